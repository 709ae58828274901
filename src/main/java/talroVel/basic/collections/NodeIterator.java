/*
 * Iterates a RingList between its head and tail nodes, which hold no values and mark the two ends.
 * remove only relinks the neighbours and leaves the removed node's own links as they were.
 */
package talroVel.basic.collections;

/**
 * Walks a RingList head to tail, or tail to head. The following node is taken before a value is
 * returned, so removing the node last returned, here or through another iterator, keeps the walk
 * going.
 */
public final class NodeIterator {
    private final RingList list;
    private final boolean forward;
    private RingNode next;
    private RingNode last;

    NodeIterator(RingList list, boolean forward) {
        this.list = list;
        this.forward = forward;
        // Starts beside the head when going forward, or beside the tail when going back.
        this.next = forward ? list.head.next : list.tail.prev;
    }

    public final boolean hasNext() {
        return next != list.tail && next != list.head;
    }

    public final Object next() {
        last = next;
        next = forward ? next.next : next.prev;
        return last.value;
    }

    /**
     * Unlinks the node last returned, clears its value and puts it back into the list's pool.
     */
    public final void remove() {
        // last keeps its prev and next, and next was already read from it, so the walk continues.
        last.prev.next = last.next;
        last.next.prev = last.prev;
        last.value = null;
        last.recycle();
    }
}
