/*
 * A PointF with a constructor, used for Segment's end points.
 */
package talroVel.graphics;

import android.graphics.PointF;

public class Vec2 extends PointF {
    public Vec2(float x, float y) {
        super(x, y);
    }
}
