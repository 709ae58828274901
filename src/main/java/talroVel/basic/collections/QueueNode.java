/*
 * A pooled Deque cell holding a value and prev/next links, which also acts as the factory that
 * fills its owner's pool.
 */
package talroVel.basic.collections;

import talroVel.basic.pool.ObjectFactory;
import talroVel.basic.pool.Poolable;

final class QueueNode implements Poolable, ObjectFactory {
    Object value;
    QueueNode prev;
    QueueNode next;
    private Deque owner;

    QueueNode(Deque owner) {
        this.owner = owner;
    }

    public final void recycle() {
        owner.pool.release(this);
    }

    @Override
    public final Poolable create() {
        final QueueNode node = new QueueNode(owner);
        // This constructor does not register the node, so create() releases it here;
        // ObjectPool.obtain drops the top of the stack after create() because it expects the new
        // object to be sitting there.
        owner.pool.release(node);
        return node;
    }
}
