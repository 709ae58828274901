/*
 * Keeps the last touch point between calls, so each move reports only the step since the previous
 * event. The subclasses' return values decide whether the touch is consumed.
 */
package talroVel.basic.dispatch;

import android.view.MotionEvent;

/**
 * Turns touches into a drag: a down starts it, a move moves by the step from the last point, an
 * up ends it.
 */
public abstract class Mover implements EventSink {
    private float lastX;
    private float lastY;

    @Override
    public boolean onTouch(TouchPoint pt) {
        switch (pt.action) {
            case MotionEvent.ACTION_DOWN:
                lastX = pt.x;
                lastY = pt.y;
                return onStart();
            case MotionEvent.ACTION_MOVE: {
                // After a down at x 0 and moves to 300 and then 700, moveBy gets 300 and then 400.
                final float dx = pt.x - lastX;
                final float dy = pt.y - lastY;
                lastX = pt.x;
                lastY = pt.y;
                return moveBy(dx, dy);
            }
            case MotionEvent.ACTION_UP:
                return onBounce();
            // Other actions, such as a cancel, are not consumed.
            default:
                return false;
        }
    }

    protected abstract boolean onStart();

    protected abstract boolean moveBy(float dx, float dy);

    protected abstract boolean onBounce();
}
