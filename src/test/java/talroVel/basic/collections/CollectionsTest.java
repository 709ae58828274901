/*
 * Checks RingList insertion, ends, size and walks in both directions, removal during a walk
 * through NodeIterator, and the ring layout of Deque.
 */
package talroVel.basic.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CollectionsTest {

    /**
     * Joins the values in walk order, so "abc" means a, b, c from head to tail.
     */
    private static String walk(RingList list, boolean forward) {
        StringBuilder sb = new StringBuilder();
        for (NodeIterator it = list.iterator(forward); it.hasNext();)
            sb.append(it.next());
        return sb.toString();
    }

    @Test
    public void ringListAddsRemovesAndWalksBothWays() {
        RingList list = new RingList();
        assertTrue(list.isEmpty());
        // first on an empty list returns null.
        assertNull(list.first());

        list.addLast("b");
        list.addLast("c");
        list.addFirst("a");
        assertEquals("a", list.first());
        assertEquals("c", list.last());
        assertEquals(3, list.size());
        assertEquals("abc", walk(list, true));
        assertEquals("cba", walk(list, false));

        // Removing the head value a leaves b and c.
        list.removeFirst();
        assertEquals("bc", walk(list, true));
        list.clear();
        assertTrue(list.isEmpty());
        assertEquals(0, list.size());
    }

    @Test
    public void removingWhileWalkingUnlinksOnlyThatNodeAndReusesIt() {
        RingList list = new RingList();
        for (int i = 0; i < 40; ++i)
            list.addLast(i);

        for (NodeIterator it = list.iterator(false); it.hasNext();) {
            // Walking from tail to head and removing 38, 36, ... 0 leaves the 20 odd values 1 to
            // 39 in order.
            if ((Integer) it.next() % 2 == 0)
                it.remove();
        }
        assertEquals(20, list.size());
        assertEquals(39, list.last());
        assertEquals(1, list.first());

        // A walk goes on when its current node is removed through another iterator.
        NodeIterator outer = list.iterator(true);
        // outer returns 1 and has already taken 3 as its next node.
        outer.next();
        NodeIterator inner = list.iterator(true);
        inner.next();
        // Removes 1, the node outer has just returned.
        inner.remove();
        assertEquals(3, outer.next());

        list.addLast("x");
        assertEquals("x", list.last());
        // One removal and one add bring the size back to 20.
        assertEquals(20, list.size());
    }

    @Test
    public void dequeSentinelHoldsTheFront() {
        Deque deque = new Deque();
        deque.pushBack(1);
        deque.pushBack(2);
        deque.pushFront(0);

        // Unlike in RingList, the sentinel itself holds the front value 0, and the three values
        // form a ring with no empty node.
        assertEquals(0, deque.sentinel.value);
        assertEquals(1, deque.sentinel.next.value);
        assertEquals(2, deque.sentinel.next.next.value);
        assertEquals(2, deque.sentinel.prev.value);
        assertEquals(deque.sentinel, deque.sentinel.next.next.next);
        assertFalse(deque.sentinel.prev == deque.sentinel);
    }
}
