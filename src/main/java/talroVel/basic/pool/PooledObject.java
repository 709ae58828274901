/*
 * Base for pooled objects that register in their recycler when constructed and go back to the same
 * recycler through recycle().
 */
package talroVel.basic.pool;

public class PooledObject implements Poolable {
    private final Recycler pool;

    public PooledObject(Recycler pool) {
        // Runs before any subclass fields are set, so the pool receives the object while it is
        // still being built.
        pool.release(this);
        this.pool = pool;
    }

    public final void recycle() {
        pool.release(this);
    }
}
