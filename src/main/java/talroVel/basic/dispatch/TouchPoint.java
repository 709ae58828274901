/*
 * A pooled point that stores a MotionEvent's position and action for later handling. All instances
 * share one static pool prefilled with 8; each constructor releases the new point into it, and
 * recycle() returns a point without clearing its fields.
 */
package talroVel.basic.dispatch;

import android.graphics.PointF;
import android.view.MotionEvent;

import talroVel.basic.pool.ObjectPool;
import talroVel.basic.pool.Poolable;

public final class TouchPoint extends PointF implements Poolable {
	private static final ObjectPool pool = new ObjectPool();
	public int action;

	static {
		// Placed after the pool field so the pool already exists when the factory's new points
		// register themselves.
		pool.prefill(new TouchPointFactory(), 8);
	}

	TouchPoint() {
		pool.release(this);
	}

	public static final TouchPoint obtain() {
		return (TouchPoint) pool.obtain();
	}

	public final void copyFrom(MotionEvent from) {
		this.x = from.getX();
		this.y = from.getY();
		this.action = from.getAction();
	}

	public final void recycle() {
		pool.release(this);
	}
}
