/*
 * Tests the geometry of ElfLine, SplineNode and TextNode. textures() registers one texture size
 * per id in TextureCache, and every test relies on those sizes. Each test builds a node with null
 * for both constructor arguments and feeds it coordinates, points or text. It then checks the
 * texture and collision quads, or the letter x positions, that result. Quads are rebuilt whenever
 * a setter changes the segment, texture, thickness, align or points, so the checks after each
 * setter see the new shape.
 */
package talroVel.basic.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.PointF;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

import talroVel.basic.collections.NodeIterator;
import talroVel.basic.node.extend.ElfLine;
import talroVel.basic.node.extend.SplineNode;
import talroVel.basic.node.extend.TextNode;
import talroVel.graphics.Segment;
import talroVel.graphics.Vec2;
import talroVel.opengl.TextureCache;
import talroVel.opengl.TextureRegion;

public class ShapesTest {
    /**
     * These ids serve only as TextureCache keys, and each gets its own size in textures().
     */
    static final int LINE = 201, WIDE_LINE = 202, STRIP = 301, STRIP2 = 302, A = 401, B = 402;

    @BeforeClass
    public static void textures() {
        // LINE is 20 wide and 10 tall, so an unthickened line reaches 5 either side of its segment
        // and its texture is offset by half of 20.
        TextureCache.put(LINE, new TextureRegion(20, 10));
        TextureCache.put(WIDE_LINE, new TextureRegion(40, 30));
        TextureCache.put(STRIP, new TextureRegion(64, 20));
        TextureCache.put(STRIP2, new TextureRegion(64, 20));
        TextureCache.put(A, new TextureRegion(10, 30));
        TextureCache.put(B, new TextureRegion(20, 30));
    }

    @Test
    public void lineQuadsFollowAlignThicknessAndTheSegment() {
        ElfLine line = new ElfLine(null, null);
        line.setCoords(0, 0, 100, 0);
        // Coordinates alone build no texture quad; it appears once setResId gives the line a
        // texture.
        assertNull(line.textureShape);
        line.setResId(LINE);

        // LEFT: from the texture's left edge, -10, for the segment's length
        assertTrue(line.textureShape.contains(85, 0));
        // With a 100-long segment the quad spans x -10 to 90, so 95 falls outside although it lies
        // on the segment, and y=6 is beyond the half-height of 5.
        assertFalse(line.textureShape.contains(95, 0));
        assertFalse(line.textureShape.contains(50, 6));
        // The collision quad keeps to the segment itself, x 0 to 100 and y within ±5, and is not
        // moved by the align offset.
        assertTrue(line.collisionShape.contains(50, 4));
        assertFalse(line.collisionShape.contains(50, 6));
        assertFalse(line.collisionShape.contains(-1, 0));
        // The centre and the pivot both sit at the segment's midpoint, (50, 0).
        assertEquals(50, line.centerX, 0);
        assertEquals(50, line.pivotX, 0);

        // Thickness 20 widens the collision quad to ±10, so y=9 now falls inside.
        line.setThickness(20);
        assertTrue(line.collisionShape.contains(50, 9));
        // Each align moves the texture quad further toward negative x: CENTRE reaches -45, and
        // RIGHT reaches -85 and no longer covers x=15.
        line.setAlign(ElfLine.Align.CENTRE);
        assertTrue(line.textureShape.contains(-45, 0));
        line.setAlign(ElfLine.Align.RIGHT);
        assertTrue(line.textureShape.contains(-85, 0));
        assertFalse(line.textureShape.contains(15, 0));

        // getLine hands back a separate Segment, so moving its end leaves the line's own end at
        // x=100.
        Segment copy = line.getLine();
        copy.end.set(7, 7);
        assertEquals(100, line.getLine().end.x, 0);
        // A vertical segment keeps the thickness of 20, so (9, 50) is inside, and the centre moves
        // to its midpoint y=50.
        line.setLine(new Segment(new Vec2(0, 0), new Vec2(0, 100)));
        assertTrue(line.collisionShape.contains(9, 50));
        assertEquals(50, line.centerY, 0);
    }

    @Test
    public void lineShapesFollowTheNewestTexture() {
        ElfLine line = new ElfLine(null, null);
        line.setResId(LINE);
        line.setCoords(0, 0, 100, 0);
        // Replacing the texture after the coordinates rebuilds both quads from WIDE_LINE's 30
        // height (±15), so y=14 is now inside where LINE's ±5 left it out.
        line.setResId(WIDE_LINE);
        assertTrue(line.textureShape.contains(0, 14));
        assertTrue(line.collisionShape.contains(50, 14));
    }

    private static PointF p(float x, float y) {
        return new PointF(x, y);
    }

    /**
     * Skips i children without checking hasNext, so i must be below the child count; index 0 is
     * the first child the iterator yields.
     */
    private static Sprite segment(SplineNode spline, int i) {
        NodeIterator it = spline.getChildren().iterator(true);
        for (; i > 0; --i)
            it.next();
        return (Sprite) it.next();
    }

    @Test
    public void splineBuildsOneSegmentPerEdge() {
        SplineNode spline = new SplineNode(null, null);
        spline.setResId(STRIP);
        // The repeated (0,0) gives a zero-length edge that makes no segment, so four points yield
        // two children.
        spline.setPoints(List.of(p(0, 0), p(0, 0), p(100, 0), p(100, 100)));
        assertEquals(2, spline.getChildren().size());

        Sprite first = segment(spline, 0);
        // STRIP is 20 tall, so the collision quad reaches ±10: y=9 is inside and y=11 outside.
        assertTrue(first.collisionShape.contains(50, 9));
        assertFalse(first.collisionShape.contains(50, 11));
        // The second edge runs (100,0) to (100,100), so its midpoint (100,50) is covered.
        assertTrue(segment(spline, 1).collisionShape.contains(100, 50));
        // u runs 0 to 100/64 across the 64 wide texture: x from -32 to 68
        assertTrue(first.textureShape.contains(60, 0));
        // toString lists the corners; the first is at y=10, half of the 20 texture height.
        assertTrue(first.textureShape.toString().startsWith("(-32.0, 10.0)"));

        spline.setArcLengthMode();
        first = segment(spline, 0);
        assertFalse(first.textureShape.contains(10, 0));
        // With fixed width the collision quad covers y=15, past the ±10 taken from the texture
        // height.
        spline.useFixedWidth();
        assertTrue(segment(spline, 0).collisionShape.contains(50, 15));
        // Turning flip off moves the first corner from y=+10 to y=-10.
        spline.setFlipped(false);
        assertTrue(segment(spline, 0).textureShape.toString().startsWith("(-32.0, -10.0)"));

        // A new resId reaches the segments that already exist, not only ones built later.
        spline.setResId(STRIP2);
        assertEquals(STRIP2, segment(spline, 1).getResId());

        // With two points only the first segment is rebuilt (0 to 10); the second stays a child
        // but is hidden rather than removed.
        spline.setPoints(List.of(p(0, 0), p(10, 0)));
        assertTrue(segment(spline, 0).collisionShape.contains(5, 0));
        assertFalse(segment(spline, 0).collisionShape.contains(50, 0));
        assertFalse(segment(spline, 1).visible);
    }

    @Test
    public void closedSplineAddsTheClosingEdgeAndHidesSurplusSegments() {
        SplineNode spline = new SplineNode(null, null);
        spline.setResId(STRIP);
        spline.setClosed();
        // Closed, five points give five edges; the fifth joins (0,100) back to (0,0), passing
        // (0,50).
        spline.setPoints(List.of(p(0, 0), p(100, 0), p(100, 100), p(50, 150), p(0, 100)));
        assertEquals(5, spline.getChildren().size());
        assertTrue(segment(spline, 4).collisionShape.contains(0, 50));

        // Three points use the first three children, the third being the closing edge
        // (100,100)-(0,0) through (50,50); children 3 and 4 are kept but hidden.
        spline.setPoints(List.of(p(0, 0), p(100, 0), p(100, 100)));
        assertTrue(segment(spline, 0).visible && segment(spline, 1).visible && segment(spline, 2).visible);
        assertFalse(segment(spline, 3).visible || segment(spline, 4).visible);
        assertTrue(segment(spline, 2).collisionShape.contains(50, 50));

        spline.setPoints(List.of(p(0, 0), p(10, 0)));
        assertTrue(segment(spline, 0).visible);
        assertFalse(segment(spline, 1).visible || segment(spline, 2).visible);
    }

    /**
     * Joins each child's x in iteration order, so "5.0 20.0" means the first letter is centred at
     * 5 and the second at 20.
     */
    private static String xs(TextNode text) {
        StringBuilder sb = new StringBuilder();
        for (NodeIterator it = text.getChildren().iterator(true); it.hasNext();)
            sb.append(((Sprite) it.next()).getX()).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void textLaysOutOneLetterPerCharacterByAlign() {
        // The third argument lists the characters and the array gives the texture of each by
        // position: 'a' uses A (10 wide) and 'b' uses B (20 wide).
        TextNode text = new TextNode(null, null, "ab", new int[] {A, B});
        text.setText("ab");
        // With the default align, 'a' is centred at half its width, 5, and 'b' at 10 + 10 = 20.
        assertEquals("5.0 20.0", xs(text));
        assertEquals(B, ((Sprite) text.getChildren().last()).getResId());
        // CENTER shifts both letters by half the total width of 30: 5-15 = -10 and 20-15 = 5.
        text.setAlign(Paint.Align.CENTER);
        assertEquals("-10.0 5.0", xs(text));
        // RIGHT shifts by the full 30: -25 and -10.
        text.setAlign(Paint.Align.RIGHT);
        assertEquals("-25.0 -10.0", xs(text));
        // Large scale multiplies the positions by 1.2: -25 becomes -30 and -10 becomes -12.
        text.setLargeScale();
        assertEquals("-30.0 -12.0", xs(text));
    }

    @Test
    public void textRejectsBadTablesAndUnknownCharacters() {
        // A null character list, a null table and a table shorter than the list are all rejected,
        // and so is a character outside the list when it reaches setText.
        assertThrows(IllegalArgumentException.class, () -> new TextNode(null, null, null, new int[0]));
        assertThrows(IllegalArgumentException.class, () -> new TextNode(null, null, "a", null));
        assertThrows(IllegalArgumentException.class, () -> new TextNode(null, null, "ab", new int[] {A}));
        TextNode text = new TextNode(null, null, "ab", new int[] {A, B});
        assertThrows(IllegalArgumentException.class, () -> text.setText("abc"));
    }
}
