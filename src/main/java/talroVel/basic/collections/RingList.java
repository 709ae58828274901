/*
 * Doubly linked list bracketed by two guard nodes, head and tail; the real nodes come from a
 * per-list pool of RingNode cells and go back to it. head.prev and tail.next point at themselves,
 * so the list is empty exactly when head.next is tail. Iteration in either direction is handed to
 * NodeIterator.
 */
package talroVel.basic.collections;

import talroVel.basic.pool.ObjectPool;

public class RingList {
    /**
     * Assigned before the constructor body runs, which matters because the guard RingNode
     * constructors push themselves into this pool.
     */
    protected final ObjectPool pool = new ObjectPool();
    protected final RingNode head;
    protected final RingNode tail;
    private final int capacity = 32;

    public RingList() {
        head = new RingNode(this);
        tail = new RingNode(this);
        head.prev = head;
        head.next = tail;
        tail.prev = head;
        tail.next = tail;
        pool.prefill(new ListNodeFactory(this), capacity);
    }

    /**
     * Counts by walking from head to tail, one step per element; with nodes A and B the loop
     * advances twice and returns 2.
     */
    public final int size() {
        int size = 0;
        RingNode e = this.head;
        while (e.next != this.tail) {
            e = e.next;
            ++size;
        }
        return size;
    }

    public final NodeIterator iterator(boolean forward) {
        return new NodeIterator(this, forward);
    }

    public final void addFirst(Object value) {
        final RingNode first = head.next;
        final RingNode e = (RingNode) pool.obtain();
        e.value = value;
        e.next = first;
        e.prev = head;
        head.next = e;
        first.prev = e;
    }

    public final void addLast(Object value) {
        final RingNode last = tail.prev;
        final RingNode e = (RingNode) pool.obtain();
        e.value = value;
        e.next = tail;
        e.prev = last;
        tail.prev = e;
        last.next = e;
    }

    public final boolean isEmpty() {
        return head.next == tail;
    }

    /**
     * Each removed node is recycled, so clearing restocks the pool.
     */
    public final void clear() {
        while (!isEmpty()) {
            removeFirst();
        }
    }

    /**
     * On an empty list this returns the tail guard's value, which the methods here never set.
     */
    public final Object first() {
        return head.next.value;
    }

    public final Object last() {
        return tail.prev.value;
    }

    public final void removeFirst() {
        final RingNode first = head.next;
        // On an empty list first is tail, and because tail.next is tail the two link writes below
        // just set head.next to tail and tail.prev to head, leaving the list unchanged.
        if (first != tail) {
            // The value is cleared before the node returns to the pool so the pooled node no
            // longer refers to the removed element.
            first.value = null;
            first.recycle();
        }
        head.next = first.next;
        first.next.prev = head;
    }
}
