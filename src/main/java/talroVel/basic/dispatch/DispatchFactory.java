/*
 * Builds Dispatch objects for the static Dispatch pool; each new instance enters that pool through
 * the PooledObject constructor.
 */
package talroVel.basic.dispatch;

import talroVel.basic.pool.ObjectFactory;
import talroVel.basic.pool.Poolable;

final class DispatchFactory implements ObjectFactory {
    @Override
    public final Poolable create() {
        return new Dispatch();
    }
}
