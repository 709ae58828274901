/*
 * Geometry helpers for building strips: distance measures edges, and computeCurve places a strip's
 * pair of corners at a joint.
 */
package talroVel.graphics;

public final class GraphHelper {

    public static final float distance(float x1, float y1, float x2, float y2) {
        // Math.hypot avoids overflow in the squared terms.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * The two corners of a strip of the given half width at (x1, y1), mitred on the bisector of
     * the edges in and out of it: left of the direction of travel in out[0..1], right in
     * out[2..3].
     */
    public static final void computeCurve(float x0, float y0, float x1, float y1, float x2, float y2,
            float halfWidth, float[] out) {
        final float l1 = distance(x0, y0, x1, y1);
        final float l2 = distance(x1, y1, x2, y2);
        // Left normals of the two edges.
        final float n1x = -(y1 - y0) / l1, n1y = (x1 - x0) / l1;
        final float n2x = -(y2 - y1) / l2, n2y = (x2 - x1) / l2;
        // The mitre is (n1 + n2) scaled so that its projection on either normal is halfWidth.
        final float k = halfWidth / (1 + n1x * n2x + n1y * n2y);
        // On the straight line (0,0), (1,0), (2,0) with half width 2, both normals are (0,1), k is
        // 1, and the corners are (1,2) and (1,-2). At a right-angle turn the dot product is 0, so
        // k equals the half width.
        final float mx = (n1x + n2x) * k, my = (n1y + n2y) * k;
        out[0] = x1 + mx;
        out[1] = y1 + my;
        out[2] = x1 - mx;
        out[3] = y1 - my;
    }
}
