/*
 * Receives the segment a finished MoveAction records; in TouchTest a snap to 240 reports 1.
 */
package talroVel.basic.dispatch;

public interface MoveListener {
    void onMoved(int segment);
}
