/*
 * The factories that pools use to build new objects through create(), a method that comes from the
 * extended Supplier.
 */
package talroVel.basic.pool;

import talroVel.basic.pool.base.Supplier;

public interface ObjectFactory extends Supplier {
}
