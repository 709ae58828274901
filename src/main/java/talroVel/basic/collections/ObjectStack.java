/*
 * Keeps items in an array from index 0 to size - 1 and doubles it when full, so the seventeenth
 * push grows it from 16 to 32.
 */
package talroVel.basic.collections;

import java.util.Arrays;

/**
 * A growable array stack. pop returns null when the stack is empty.
 */
public final class ObjectStack {
    private Object[] items = new Object[16];
    private int size;

    public final void push(Object value) {
        if (size == items.length) {
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = value;
    }

    public final Object pop() {
        if (size == 0) {
            return null;
        }
        final Object value = items[--size];
        // Clears the popped slot so the stack no longer references the value.
        items[size] = null;
        return value;
    }

    /**
     * Discards the top entry.
     */
    public final void drop() {
        pop();
    }

    public final void clear() {
        // Only the used slots can hold references, so only those are cleared.
        Arrays.fill(items, 0, size, null);
        size = 0;
    }
}
