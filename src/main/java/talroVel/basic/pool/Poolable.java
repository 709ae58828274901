/*
 * Marker type with no methods for objects that pools store and hand out; callers cast what obtain
 * returns back to the concrete type.
 */
package talroVel.basic.pool;

public interface Poolable {
}
