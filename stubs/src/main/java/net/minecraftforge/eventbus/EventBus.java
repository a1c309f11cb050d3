// Part of the stand-in for Minecraft/Forge (see README): the event bus: listeners by event type, priorities, cancel, receiveCanceled.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    // type == null: an addListener consumer whose event type was erased; fits remembers per event class whether it takes it
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call, Map<Class<?>, Boolean> fits) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> c = isClass ? (Class<?>) target : target.getClass();
        // by name, so that the order of one object's listeners of the same priority is fixed (Java's getMethods order is not)
        for (Method m : Arrays.stream(c.getMethods()).sorted(Comparator.comparing(Method::getName)).toList()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            m.setAccessible(true);
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(s.priority(), s.receiveCanceled(), m.getParameterTypes()[0], e -> invoke(m, receiver, e), null));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(EventPriority.NORMAL, false, null, (Consumer<Event>) listener, new HashMap<>()));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> all = List.copyOf(listeners);
        try {
            for (EventPriority p : EventPriority.values()) {
                event.setPhase(p);
                for (Listener l : all) if (l.priority == p && (l.receiveCanceled || !event.isCanceled())) call(l, event);
            }
        } finally {
            event.setPhase(null);
        }
        return event.isCanceled();
    }

    private static void call(Listener l, Event e) {
        if (l.type != null) {
            if (l.type.isInstance(e)) l.call.accept(e);
            return;
        }
        Boolean fits = l.fits.get(e.getClass());
        if (fits == Boolean.FALSE) return;
        try {
            l.call.accept(e);
            l.fits.put(e.getClass(), true);
        } catch (ClassCastException x) {
            // thrown by the lambda's own cast (no frame of the listener's body on top): the listener takes another type
            StackTraceElement top = x.getStackTrace()[0];
            if (fits != null || !(top.getClassName().equals(EventBus.class.getName()) || top.getClassName().contains("$$Lambda"))) throw x;
            l.fits.put(e.getClass(), false);
        }
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException x) {
            EventBus.<RuntimeException>sneak(x.getCause());
        } catch (IllegalAccessException x) {
            throw new IllegalStateException(x);
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> void sneak(Throwable t) throws X { throw (X) t; }

    @Override
    public void start() {}
}
