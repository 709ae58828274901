/*
 * Holds a polygon as parallel x and y arrays, built from points or from the first n entries of two
 * arrays. It answers hit tests and can print its vertices.
 */
package talroVel.graphics;

import android.graphics.PointF;

import java.util.Arrays;

/**
 * A polygon in local coordinates. The vertices are copied, since callers reuse their arrays.
 */
public final class PolygonShape implements HitShape {
    private final float[] xs;
    private final float[] ys;

    public PolygonShape(PointF... points) {
        xs = new float[points.length];
        ys = new float[points.length];
        for (int i = 0; i < points.length; ++i) {
            xs[i] = points[i].x;
            ys[i] = points[i].y;
        }
    }

    public PolygonShape(float[] xs, float[] ys, int n) {
        // Arrays.copyOf takes the first n entries and pads with zeros if n exceeds the array
        // length.
        this.xs = Arrays.copyOf(xs, n);
        this.ys = Arrays.copyOf(ys, n);
    }

    /**
     * Even-odd rule: a ray from the point crosses the edges an odd number of times when inside.
     */
    @Override
    public final boolean contains(float x, float y) {
        boolean inside = false;
        // j trails i, so each pass tests the edge from vertex j to vertex i, starting with the
        // closing edge from the last vertex to the first.
        for (int i = 0, j = xs.length - 1; i < xs.length; j = i++) {
            // Only edges that straddle the point's y count, which also keeps ys[i] - ys[j] from
            // being zero. The ray runs towards +x. In the square (0,0), (2,0), (2,2), (0,2), the
            // point (1,1) crosses only the edge at x 2, so it is inside.
            if ((ys[i] > y) != (ys[j] > y)
                    && x < xs[j] + (y - ys[j]) * (xs[i] - xs[j]) / (ys[i] - ys[j])) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < xs.length; ++i) {
            // Gives, for example, "(0.0, 0.0) (2.0, 0.0)".
            sb.append(i == 0 ? "" : " ").append('(').append(xs[i]).append(", ").append(ys[i]).append(')');
        }
        return sb.toString();
    }
}
