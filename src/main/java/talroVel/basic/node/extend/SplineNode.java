/*
 * Renders a polyline as a chain of textured child segments. setPoints stores the points without
 * consecutive duplicates and sums their lengths. rebuild then makes the number of SplineSegment
 * children match the edges and hides the surplus. Each used child gets a texture-space quad from
 * setQuad and an outer quad from buildCurve around the edge's two ends. rebuild does nothing until
 * a texture size is known and at least two points exist.
 */
package talroVel.basic.node.extend;

import android.graphics.PointF;

import talroVel.basic.collections.NodeIterator;
import talroVel.basic.collections.RingList;
import talroVel.basic.node.ElfBasicNode;
import talroVel.basic.node.Sprite;
import talroVel.basic.ordinal.Layer;
import talroVel.graphics.GraphHelper;
import talroVel.graphics.PolygonShape;
import talroVel.opengl.TextureCache;
import talroVel.opengl.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public final class SplineNode extends Sprite {

	/**
	 * Static scratch buffer for GraphHelper.computeCurve, shared by all instances.
	 */
	private static final float[] tempBuffer = new float[4];

	private int resId;
	private boolean closed = false;
	private boolean arcLengthMode = false;
	private final ArrayList<PointF> points = new ArrayList<PointF>();
	private float[] outerX = new float[4];
	private float[] outerY = new float[4];
	private float[] innerX = new float[4];
	private float[] innerY = new float[4];
	/**
	 * -1 marks unset. The segment sizes come from the texture region, and fixedWidth replaces the
	 * texture height when the half width is computed.
	 */
	private float fixedWidth = -1, segmentWidth = -1, segmentHeight = -1;
	private float totalLength = 0;
	private PointF lastPoint = null;
	private boolean flipped = true;

	public SplineNode(ElfBasicNode parent, Layer zOrder) {
		super(parent, zOrder);
	}

	private final void buildCurve(PointF p0, PointF p1, PointF p2, PointF p3, float halfWidth) {
		// Each call yields two points in tempBuffer. The first call, around p1, fills outer
		// vertices 0 and 3; the second, around p2, fills 1 and 2, matching the u1 and u2 sides of
		// setQuad's quad.
		GraphHelper.computeCurve(p0.x, p0.y, p1.x, p1.y, p2.x, p2.y, halfWidth, tempBuffer);
		outerX[0] = tempBuffer[0];
		outerY[0] = tempBuffer[1];
		outerX[3] = tempBuffer[2];
		outerY[3] = tempBuffer[3];

		GraphHelper.computeCurve(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y, halfWidth, tempBuffer);
		outerX[1] = tempBuffer[0];
		outerY[1] = tempBuffer[1];
		outerX[2] = tempBuffer[2];
		outerY[2] = tempBuffer[3];
	}

	private final void pushSegment(NodeIterator p) {
		ElfBasicNode n = (ElfBasicNode) p.next();
		n.setVisible(true);
		n.setResId(resId);
		n.setShapes(
				new PolygonShape(innerX, innerY, 4),
				new PolygonShape(outerX, outerY, 4));
	}

	private final void setQuad(float u1, float u2) {
		// u values become x in a quad centred on the segment texture: with width 64, u1 0 and u2
		// 0.5 give x -32 and 0. flipped chooses the sign of vertex 0's y, which swaps top and
		// bottom.
		innerX[0] = (u1 - 0.5f) * segmentWidth;
		if (flipped)
			innerY[0] = +segmentHeight * 0.5f;
		else
			innerY[0] = -segmentHeight * 0.5f;
		innerX[1] = (u2 - 0.5f) * segmentWidth;
		innerY[1] = +innerY[0];
		innerX[2] = +innerX[1];
		innerY[2] = -innerY[0];
		innerX[3] = +innerX[0];
		innerY[3] = -innerY[0];
	}

	private final void rebuild() {
		if (segmentWidth < 0)
			return;

		final RingList snodes = getChildren();
		final int pointCount = points.size();

		if (pointCount < 2)
			return;

		// Children needed minus children present. Five points need 4 open or 5 closed; two points
		// need 1 either way. A positive n adds segments; a negative n means surplus to hide.
		int n = pointCount - (closed && pointCount > 2 ? 0 : 1) - snodes.size();

		// 若当前点比已有的点多则再生成
		for (int i = 0; i < n; ++i) {
			new SplineSegment(this).activate();
		}

		// Surplus children are hidden through this iterator; the fill loop uses another one, and
		// pushSegment makes each child it fills visible again.
		final NodeIterator it = snodes.iterator(false);

		for (; n < 0; ++n) {
			((ElfBasicNode) it.next()).setVisible(false);
		}

		// useFixedWidth gives a half width of 16; otherwise it is half the texture height.
		float halfWidth = (fixedWidth < 0 ? segmentHeight * 0.5f : fixedWidth * 0.5f);
		final NodeIterator p = snodes.iterator(true);

		if (pointCount == 2) {
			PointF center = points.get(0);
			PointF end = points.get(1);
			// With only two points, the missing neighbours are mirrored: centre (0,0) and end
			// (10,0) give prev (-10,0) and next (20,0).
			PointF prev = new PointF(2.0f * center.x - end.x, 2.0f * center.y - end.y);
			PointF next = new PointF(2.0f * end.x - center.x, 2.0f * end.y - center.y);

			buildCurve(prev, center, end, next, halfWidth);

			float percentage;
			// Here u is the distance over segmentHeight, capped at 1, while arc-length mode uses
			// the whole range.
			if (arcLengthMode || (percentage = GraphHelper.distance(center.x, center.y, end.x, end.y) / segmentHeight) >= 1)
				percentage = 1;
			setQuad(0, percentage);
			pushSegment(p);

			return;
		}

		float lengthBuff = 0;

		// For a closed path the closing edge is added to totalLength only for this pass and
		// removed at the end, so the stored total stays right for later rebuilds.
		if (closed) {
			PointF first = points.get(0);
			PointF last = points.get(pointCount - 1);
			lengthBuff += GraphHelper.distance(first.x, first.y, last.x, last.y);
		}

		totalLength += lengthBuff;

		float percentage = 0;
		for (int i = 1; i < pointCount; ++i) {
			PointF center = points.get(i - 1);
			PointF end = points.get(i);
			PointF prev = (i == 1 ? (closed ? points.get(pointCount - 1) : new PointF(2.0f * center.x - end.x, 2.0f * center.y - end.y)) : points.get(i - 2));
			PointF next = (i == pointCount - 1 ? (closed ? points.get(0) : new PointF(2.0f * end.x - center.x, 2.0f * end.y - center.y)) : points.get(i + 1));

			float length = GraphHelper.distance(center.x, center.y, end.x, end.y);
			// In arc-length mode u runs over the whole path. Otherwise each edge advances u by its
			// length over the texture width, so a 32-long edge on a 64-wide texture adds 0.5.
			float currPercent = percentage + (arcLengthMode ? (length / totalLength) : (length / segmentWidth));

			setQuad(percentage, currPercent);
			percentage = currPercent;

			buildCurve(prev, center, end, next, halfWidth);
			pushSegment(p);
		}

		// A closed path gets one extra segment from the last point back to the first, continuing u
		// from where the edges ended.
		if (closed) {
			PointF prev = points.get(pointCount - 2);
			PointF center = points.get(pointCount - 1);
			PointF end = points.get(0);
			PointF next = points.get(1);

			float length = GraphHelper.distance(center.x, center.y, end.x, end.y);
			float currPercent = percentage + (arcLengthMode ? (length / totalLength) : (length / segmentWidth));

			setQuad(percentage, currPercent);
			percentage = currPercent;

			buildCurve(prev, center, end, next, halfWidth);
			pushSegment(p);
		}
		totalLength -= lengthBuff;
	}

	public final void setPoints(List pp) {
		points.clear();
		totalLength = 0;
		lastPoint = null;

		for (PointF point : (List<PointF>) pp) {
			if (lastPoint == null) {
				points.add(point);
				lastPoint = point;
				continue;
			}

			// Consecutive duplicate points are dropped: (0,0), (0,0), (3,4) keeps two points with
			// totalLength 5.
			if (lastPoint.x == point.x && lastPoint.y == point.y)
				continue;

			points.add(point);
			totalLength += GraphHelper.distance(point.x, point.y, lastPoint.x, lastPoint.y);
			lastPoint = point;
		}

		rebuild();
	}

	public final void setFlipped(boolean b) {
		if (flipped != b) {
			flipped = b;
			rebuild();
		}
	}

	@Override
	public final void setResId(int resid) {
		if (resid != resId) {
			resId = resid;

			// Without a cached region the sizes become -1, and rebuild returns early until a
			// texture with a region is set. A texture of the same size only retextures the
			// existing children.
			TextureRegion r = TextureCache.getRegion(resId);

			if (r != null) {
				float w = r.getWidth();
				float h = r.getHeight();

				if (w != segmentWidth || h != segmentHeight) {
					segmentWidth = w;
					segmentHeight = h;
					rebuild();
				} else {
					final NodeIterator it = getChildren().iterator(true);
					while (it.hasNext())
						((ElfBasicNode) it.next()).setResId(resId);
				}
			} else {
				segmentWidth = segmentHeight = -1;
			}
		}
	}

	/**
	 * Closing and arc-length mode can be switched on, but this class offers no way to switch them
	 * off.
	 */
	public final void setClosed() {
		if (!closed) {
			closed = true;
			rebuild();
		}
	}

	public final void setArcLengthMode() {
		if (!arcLengthMode) {
			arcLengthMode = true;
			rebuild();
		}
	}

	public final void useFixedWidth() {
		if (fixedWidth != 32.0F) {
			fixedWidth = 32.0F;
			rebuild();
		}
	}
}
