/*
 * Declares a public class with no members, so instances carry no state or behaviour.
 */
package com.teltavel.woh.heaven_block.item.ring_related;

public class DuplicatorItem {
}
