/*
 * A sprite drawn along a segment. Whenever the segment, alignment, thickness or texture changes,
 * it rebuilds two quads: a texture quad whose length is the segment length, and a collision quad
 * laid along the segment itself. It then centres and pivots the sprite on the segment midpoint.
 * Nothing is rebuilt while the current resource has no cached region.
 */
package talroVel.basic.node.extend;

import talroVel.basic.node.ElfBasicNode;
import talroVel.basic.node.Sprite;
import talroVel.basic.ordinal.Layer;
import talroVel.graphics.PolygonShape;
import talroVel.graphics.Segment;
import talroVel.graphics.Vec2;
import talroVel.opengl.TextureCache;
import talroVel.opengl.TextureRegion;

public class ElfLine extends Sprite {
	// line data
	private final Segment line = new Segment(new Vec2(0.0F, 0.0F), new Vec2(10, 10));
	private ElfLine.Align align = ElfLine.Align.LEFT;
	private float thickness = -1.0F;

	public ElfLine(ElfBasicNode parent, Layer zOrder) {
		super(parent, zOrder);
		setShapeEnabled(true);
	}

	/** 更新形状 */
	private final void updateShape() {
		TextureRegion region;
		float w, h, len;

		if ((region = TextureCache.getRegion(getResId())) == null)
			return;

		w = region.getWidth();
		h = region.getHeight();
		len = line.length();

		PolygonShape textureShape = null;
		// LEFT keeps the texture's left edge fixed and extends to the right: with w 100 and length
		// 40, x runs from -50 to -10. RIGHT gives 10 to 50, and CENTRE gives -20 to 20 whatever
		// the width.
		if (align == ElfLine.Align.LEFT) {
			textureShape = new PolygonShape(
					new Vec2[]{
							new Vec2(-w * 0.5F, -h * 0.5F),
							new Vec2(-w * 0.5F, +h * 0.5f),
							new Vec2(-w * 0.5F + len, +h * 0.5F),
							new Vec2(-w * 0.5F + len, -h * 0.5f)});
		} else if (align == ElfLine.Align.CENTRE) {
			textureShape = new PolygonShape(
					new Vec2[]{
							new Vec2(-len * 0.5F, -h * 0.5F),
							new Vec2(-len * 0.5F, +h * 0.5f),
							new Vec2(len * 0.5F, +h * 0.5F),
							new Vec2(len * 0.5F, -h * 0.5f)});
		} else if (align == ElfLine.Align.RIGHT) {
			textureShape = new PolygonShape(
					new Vec2[]{
							new Vec2(+w * 0.5F - len, -h * 0.5F),
							new Vec2(+w * 0.5F - len, +h * 0.5f),
							new Vec2(+w * 0.5F, +h * 0.5F),
							new Vec2(+w * 0.5F, -h * 0.5f)});
		}

		// The angle points from end to start, and (dx, dy) is perpendicular to the segment with
		// half the thickness as its length. For a line from (0,0) to (10,0) the angle is pi, so dx
		// is 0 and dy is -h/2, giving corners at y = +h/2 and -h/2 around both ends.
		float rotation = (float) Math.atan2(line.start.y - line.end.y, line.start.x - line.end.x);
		if (thickness >= 0)
			h = thickness;
		float dx = h * 0.5F * (float) Math.sin(rotation);
		float dy = h * 0.5F * (float) Math.cos(rotation);
		PolygonShape collisionShape = new PolygonShape(
				new Vec2[]{
						new Vec2(line.start.x + dx, line.start.y - dy),
						new Vec2(line.start.x - dx, line.start.y + dy),
						new Vec2(line.end.x - dx, line.end.y + dy),
						new Vec2(line.end.x + dx, line.end.y - dy)});

		setShapes(textureShape, collisionShape);

		float midX = (line.start.x + line.end.x) * 0.5F,
				midY = (line.start.y + line.end.y) * 0.5F;

		setCenter(midX, midY);
		setPivot(midX, midY);
	}

	/**
	 * 设置对齐方式
	 *
	 * @param align 具体见{@link ElfLine.Align}
	 */
	public final void setAlign(ElfLine.Align align) {
		if (align != this.align) {
			this.align = align;
			updateShape();
		}
	}

	/**
	 * Sets the collision quad's width; a negative value keeps the texture height.
	 */
	public final void setThickness(float thickness) {
		if (thickness != this.thickness) {
			this.thickness = thickness;
			updateShape();
		}
	}

	/**
	 * 设置直线
	 *
	 * @param line 直线
	 */
	public final void setLine(Segment line) {
		// Only the endpoint values are taken into the internal segment, and the shape is rebuilt
		// without checking for a change.
		this.line.start.set(line.start);
		this.line.end.set(line.end);
		updateShape();
	}

	/**
	 * 设置直线坐标
	 *
	 * @param coords 坐标，顺序为x0,y0,x1,y1
	 */
	public final void setCoords(float... coords) {
		// Four values are read; a change in any one triggers a rebuild, and identical coordinates
		// do nothing.
		final float x0 = coords[0], y0 = coords[1];
		final float x1 = coords[2], y1 = coords[3];

		if (line.start.x != x0 || line.start.y != y0
				|| line.end.x != x1 || line.end.y != y1) {
			line.start.x = x0;
			line.start.y = y0;
			line.end.x = x1;
			line.end.y = y1;
			updateShape();
		}
	}

	@Override
	public final void setResId(int resId) {
		if (resId != getResId()) {
			super.setResId(resId);
			updateShape();
		}
	}

	public final Segment getLine() {
		return new Segment(line);
	}

	/**
	 * 对齐方式
	 */
	public enum Align {

		LEFT, CENTRE, RIGHT
	}
}
