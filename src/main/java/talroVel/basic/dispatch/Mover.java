package talroVel.basic.dispatch;

/**
 * Turns touches into a drag: action 0 starts it, action 2 moves by the step from the last point,
 * action 1 ends it.
 */
public abstract class Mover implements EventSink {
    private float lastX;
    private float lastY;

    @Override
    public boolean onTouch(TouchPoint pt) {
        switch (pt.action) {
            case 0:
                lastX = pt.x;
                lastY = pt.y;
                return onStart();
            case 2: {
                final float dx = pt.x - lastX;
                final float dy = pt.y - lastY;
                lastX = pt.x;
                lastY = pt.y;
                return moveBy(dx, dy);
            }
            case 1:
                return onBounce();
            default:
                return false;
        }
    }

    protected abstract boolean onStart();

    protected abstract boolean moveBy(float dx, float dy);

    protected abstract boolean onBounce();
}
