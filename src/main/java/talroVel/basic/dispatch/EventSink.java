/*
 * Handlers registered with TouchManager.addDispatch get each touch in game coordinates.
 */
package talroVel.basic.dispatch;

public interface EventSink {
    /**
     * Returns true when the touch is consumed, which ends its dispatch.
     */
    boolean onTouch(TouchPoint pt);
}
