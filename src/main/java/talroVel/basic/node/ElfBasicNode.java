/*
 * Forms the base of the scene tree. Each node links to its parent and keeps RingLists of children
 * and touch areas, and update walks the children recursively. Positions and scales are relative to
 * the parent, and mapToLocal undoes them up the chain. A subclass attaches a node, as
 * Sprite.activate does, and detach removes it by scanning the parent's children.
 */
package talroVel.basic.node;

import android.graphics.PointF;

import talroVel.basic.collections.NodeIterator;
import talroVel.basic.collections.RingList;
import talroVel.basic.ordinal.Layer;
import talroVel.graphics.PolygonShape;

/**
 * A node of the scene tree: its parent, its children, its position and scale in the parent's
 * space, and the state the renderer draws from. The constructor does not attach the node.
 */
public abstract class ElfBasicNode {

	public enum BlendMode {
		ACTIVLE
	}

	protected final ElfBasicNode parent;
	/**
	 * The layer the node was created with; SplineSegment passes null.
	 */
	protected final Layer zOrder;
	protected final RingList children = new RingList();
	protected final RingList touchAreas = new RingList();
	protected float x = 0, y = 0;
	protected float scaleX = 1, scaleY = 1;

	// read by the renderer
	protected boolean visible = true;
	protected int resId;
	public PolygonShape textureShape, collisionShape;

	public ElfBasicNode(ElfBasicNode parent, Layer z) {
		this.parent = parent;
		this.zOrder = z;
	}

	public final float getX() {
		return x;
	}

	public final float getY() {
		return y;
	}

	public final float getScaleX() {
		return scaleX;
	}

	public final float getScaleY() {
		return scaleY;
	}

	/**
	 * Maps a game point into the space this node's position is in, its parent's, undoing the
	 * position and scale of each ancestor. A node with no parent maps the point to itself.
	 */
	public final void mapToLocal(float x, float y, PointF out) {
		if (parent == null) {
			out.set(x, y);
			return;
		}
		// Maps into the parent's own space first, then undoes the parent's offset and scale. With
		// a parent at (100, 600) scaled by 2 under a root, (210, 750) becomes (55, 75).
		parent.mapToLocal(x, y, out);
		out.set((out.x - parent.x) / parent.scaleX, (out.y - parent.y) / parent.scaleY);
	}

	/**
	 * Removes this node from its parent's children.
	 */
	public final void detach() {
		// Compares by identity and stops at the first match; if the node is not among the
		// children, the list is left as it is.
		for (NodeIterator it = parent.children.iterator(true); it.hasNext();) {
			if (it.next() == this) {
				it.remove();
				return;
			}
		}
	}

	/**
	 * Updates the children. The walk has already stepped past a child while it updates, so a
	 * child may detach itself.
	 */
	public void update(float dt) {
		for (NodeIterator it = children.iterator(true); it.hasNext();) {
			((ElfBasicNode) it.next()).update(dt);
		}
	}

	/**
	 * Resets only the transform and visibility; children, touch areas, resId and shapes stay as
	 * they are.
	 */
	public void reset() {
		x = y = 0;
		scaleX = scaleY = 1;
		visible = true;
	}

	public abstract void recycle();

	public final RingList getTouchAreas() {
		return touchAreas;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public final void setShapes(PolygonShape texture, PolygonShape collision) {
		textureShape = texture;
		collisionShape = collision;
	}
}
