// Part of the stand-in for Minecraft/Forge (see README): base of all events: cancel state and the priority being dispatched.
package net.minecraftforge.eventbus.api;

public abstract class Event {
    private boolean canceled;
    private EventPriority phase;

    public Event() {}

    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) if (c.isAnnotationPresent(Cancelable.class)) return true;
        return false;
    }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Not cancelable: " + getClass().getName());
        canceled = cancel;
    }

    public EventPriority getPhase() { return phase; }

    public void setPhase(EventPriority phase) { this.phase = phase; }
}
