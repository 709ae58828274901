/*
 * Produces Poolable objects through create.
 */
package talroVel.basic.pool.base;

import talroVel.basic.pool.Poolable;

public interface Supplier {
    Poolable create();
}
