/*
 * A pooled RingList cell; constructing one releases it into its owner's pool at once, and
 * recycle() pushes it back after removal.
 */
package talroVel.basic.collections;

import talroVel.basic.pool.Poolable;

final class RingNode implements Poolable {
    Object value;
    RingNode prev;
    RingNode next;
    private RingList owner;

    RingNode(RingList owner) {
        this.owner = owner;
        owner.pool.release(this);
    }

    public final void recycle() {
        owner.pool.release(this);
    }
}
