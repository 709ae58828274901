/*
 * Checks ObjectPool's hand-out and take-back. prefill stocks the pool through a factory, obtain
 * takes one object out, and recycle returns it to the pool it was built with, so the same object
 * comes out next. TouchPoint does the same through its static obtain. With nothing prefilled,
 * obtain builds a fresh object on every call.
 */
package talroVel.basic.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import talroVel.basic.dispatch.TouchPoint;

public class PoolTest {

    @Test
    public void prefilledPoolHandsOutAndTakesBackItsObjects() {
        ObjectPool pool = new ObjectPool();
        pool.prefill(() -> new PooledObject(pool), 2);
        assertEquals(2, pool.size());

        PooledObject a = (PooledObject) pool.obtain();
        assertEquals(1, pool.size());
        a.recycle();
        assertEquals(2, pool.size());
        assertSame(a, pool.obtain());

        TouchPoint p = TouchPoint.obtain();
        p.recycle();
        assertSame(p, TouchPoint.obtain());
    }

    @Test
    public void emptyPoolBuildsThroughItsFactoryWithoutKeepingTheNewObject() {
        ObjectPool pool = new ObjectPool();
        pool.prefill(() -> new PooledObject(pool), 0);

        Poolable a = pool.obtain();
        Poolable b = pool.obtain();
        assertNotSame(a, b);
    }
}
