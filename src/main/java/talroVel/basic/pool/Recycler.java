/*
 * Takes objects back into a pool; ObjectPool implements it, and PooledObject keeps one to return
 * itself to.
 */
package talroVel.basic.pool;

public interface Recycler {
    void release(Poolable poolable);
}
