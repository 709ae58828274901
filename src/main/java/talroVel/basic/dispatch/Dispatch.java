/*
 * Pairs a touch handler with the layer it listens on, drawn from one static pool shared by every
 * TouchManager. ordinal() reports the bound layer's ordinal, so TouchManager compares a dispatch
 * directly with its current layer.
 */
package talroVel.basic.dispatch;

import talroVel.basic.ordinal.Layer;
import talroVel.basic.pool.ObjectPool;
import talroVel.basic.pool.PooledObject;

// 事件执行体类
final class Dispatch extends PooledObject implements Layer {
    private static final ObjectPool pool = new ObjectPool();
    EventSink handler;
    Layer layer;

    Dispatch() {
        super(pool);
    }

    static {
        // Runs after pool is assigned because static initializers execute in textual order; the 16
        // dispatches built here each register through the PooledObject constructor.
        pool.prefill(new DispatchFactory(), 16);
    }

    public static final Dispatch obtain() {
        return (Dispatch) pool.obtain();
    }

    public final void bind(EventSink handler, Layer type) {
        this.handler = handler;
        this.layer = type;
    }

    @Override
    public final int ordinal() {
        // Needs bind() to have run first, since layer is unset on a fresh dispatch.
        return layer.ordinal();
    }
}
