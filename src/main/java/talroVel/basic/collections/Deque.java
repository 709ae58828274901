/*
 * Keeps a circular doubly linked ring of pooled QueueNode cells in which sentinel holds the front
 * element rather than serving as an empty guard. The first push into an empty deque writes
 * straight into the sentinel. Later pushes take a node from the pool and splice it in just before
 * the sentinel, and pushFront also moves the sentinel onto the new node.
 */
package talroVel.basic.collections;

import talroVel.basic.pool.ObjectPool;

public final class Deque {
    protected final ObjectPool pool = new ObjectPool();
    private final int capacity = 32;
    protected QueueNode sentinel;

    public Deque() {
        sentinel = new QueueNode(this);
        sentinel.next = sentinel;
        sentinel.prev = sentinel;
        // The factory is a QueueNode whose create() releases each new node into this pool, so 32
        // free nodes are stocked here.
        pool.prefill(new QueueNode(this), capacity);
    }

    public final void pushFront(Object value) {
        // Emptiness means a null value in the sentinel, so pushing null into an empty deque leaves
        // it looking empty and the next push overwrites that slot.
        if (sentinel.value == null) {
            sentinel.value = value;
        } else {
            final QueueNode prev = sentinel.prev;
            final QueueNode e = (QueueNode) pool.obtain();
            e.value = value;
            e.next = sentinel;
            e.prev = prev;
            sentinel.prev = e;
            prev.next = e;
            // Example: pushBack(A), pushBack(B), pushFront(C) leaves the ring reading C, A, B from
            // the sentinel.
            sentinel = e;
        }
    }

    public final void pushBack(Object value) {
        if (sentinel.value == null) {
            sentinel.value = value;
        } else {
            final QueueNode prev = sentinel.prev;
            final QueueNode e = (QueueNode) pool.obtain();
            e.value = value;
            e.next = sentinel;
            e.prev = prev;
            sentinel.prev = e;
            prev.next = e;
        }
    }
}
