/*
 * Builds TouchPoint objects for TouchPoint's static pool; each new instance enters that pool from
 * its own constructor.
 */
package talroVel.basic.dispatch;

import talroVel.basic.pool.ObjectFactory;
import talroVel.basic.pool.Poolable;

final class TouchPointFactory implements ObjectFactory {
    @Override
    public final Poolable create() {
        return new TouchPoint();
    }
}
