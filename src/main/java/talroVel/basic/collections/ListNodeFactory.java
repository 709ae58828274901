/*
 * Supplies RingNode cells for one RingList's pool; each node built here pushes itself into that
 * list's pool from its own constructor, so create() both builds and stocks.
 */
package talroVel.basic.collections;

import talroVel.basic.pool.ObjectFactory;
import talroVel.basic.pool.Poolable;

final class ListNodeFactory implements ObjectFactory {
    private RingList owner;

    ListNodeFactory(RingList owner) {
        this.owner = owner;
    }

    @Override
    public final Poolable create() {
        return new RingNode(owner);
    }
}
