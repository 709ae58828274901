/*
 * A pair of Vec2 end points whose length comes from GraphHelper.distance. The first constructor
 * keeps the caller's points, so later changes to them show in the segment.
 */
package talroVel.graphics;

public final class Segment {
    public final Vec2 start;
    public final Vec2 end;

    public Segment(Vec2 start, Vec2 end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Copies the points, so the new segment shares nothing with the old one.
     */
    public Segment(Segment other) {
        this(new Vec2(other.start.x, other.start.y), new Vec2(other.end.x, other.end.y));
    }

    public final float length() {
        return GraphHelper.distance(start.x, start.y, end.x, end.y);
    }
}
