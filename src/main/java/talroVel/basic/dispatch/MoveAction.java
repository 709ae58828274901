/*
 * Runs one step of a path move, driven by Sprite.update each frame. update adds to the elapsed
 * time and places the target by interpolating between the two ends. On completion it records the
 * segment on the PathMover and calls its listener. Only the first and last points are used.
 */
package talroVel.basic.dispatch;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import talroVel.basic.node.Sprite;

/**
 * Moves a sprite from the first point towards the last, x over durationX and y over durationY
 * (ms). When both are done it reports the segment to the mover and its listener.
 */
public final class MoveAction {
    private final PathMover mover;
    private final float durationX;
    private final float durationY;
    private final Interpolator interpolator;
    private final PointF[] points;
    private final int segment;
    private float elapsed = 0;

    public MoveAction(PathMover mover, float durationX, float durationY,
            Interpolator interpolator, PointF[] points, int segment) {
        this.mover = mover;
        this.durationX = durationX;
        this.durationY = durationY;
        this.interpolator = interpolator;
        this.points = points;
        this.segment = segment;
    }

    /**
     * Returns true once the move is finished.
     */
    public final boolean update(Sprite target, float dt) {
        elapsed += dt;
        final PointF from = points[0];
        final PointF to = points[points.length - 1];
        // Each axis clamps at 1, so with durationX 800 and dt 100, x arrives on the eighth update
        // while y may still be moving.
        final float tx = Math.min(elapsed / durationX, 1);
        final float ty = Math.min(elapsed / durationY, 1);
        target.setPosition(from.x + (to.x - from.x) * interpolator.getInterpolation(tx),
                from.y + (to.y - from.y) * interpolator.getInterpolation(ty));
        // The position is set before this check, so the final update also places the target.
        if (tx < 1 || ty < 1) {
            return false;
        }
        // Sprite.update removes the action once this returns true, so the report happens only
        // once.
        mover.segment = segment;
        if (mover.listener != null) {
            mover.listener.onMoved(segment);
        }
        return true;
    }
}
