/*
 * A concrete scene node: its owner appends it to the parent with activate and drives it with
 * update. Each frame it advances its MoveActions, then its TouchButtons, then its children.
 * recycle ends its use: it tells the callbacks and, if the node is marked recyclable, returns it
 * to the pool given by setPool. reset restores the defaults a reused node starts from. The
 * remaining fields hold rotation, alpha, centre, pivot and blend mode for drawing.
 */
package talroVel.basic.node;

import android.graphics.PointF;

import talroVel.basic.collections.NodeIterator;
import talroVel.basic.collections.RingList;
import talroVel.basic.dispatch.MoveAction;
import talroVel.basic.node.emitter.touch.TouchArea;
import talroVel.basic.node.emitter.touch.TouchButton;
import talroVel.basic.ordinal.Layer;
import talroVel.basic.pool.ObjectPool;
import talroVel.basic.pool.Poolable;

/**
 * A node that runs actions and TouchButtons each update, and that can be recycled into a pool.
 */
public class Sprite extends ElfBasicNode implements Poolable {

	/**
	 * MoveActions, each removed once it reports that it has finished.
	 */
	private final RingList actions = new RingList();
	/**
	 * TouchButtons; reset keeps them and restarts them.
	 */
	private final RingList shapes = new RingList();
	private final RingList callbacks = new RingList();
	/**
	 * False by default, so recycle only notifies callbacks until setRecyclable(true) and setPool
	 * have been called.
	 */
	private boolean recyclable = false;
	private ObjectPool pool;

	// read by the renderer
	protected float rotation = 0, alpha = 1;
	protected float centerX, centerY, pivotX, pivotY;
	protected boolean shapeEnabled, movable;
	protected BlendMode blendMode;

	public Sprite(ElfBasicNode parent, Layer z) {
		super(parent, z);
	}

	/**
	 * Appends this node to its parent's children.
	 */
	public final void activate() {
		// This is what puts the node into the parent's update walk.
		parent.children.addLast(this);
	}

	public final RingList getChildren() {
		return children;
	}

	public final void clearChildren() {
		children.clear();
	}

	/**
	 * Runs the actions, dropping finished ones, then the TouchButtons, then the children.
	 */
	@Override
	public void update(float dt) {
		for (NodeIterator it = actions.iterator(true); it.hasNext();) {
			// Actions run first, so a TouchButton's offsets are added after this frame's move has
			// placed the sprite.
			if (((MoveAction) it.next()).update(this, dt))
				it.remove();
		}
		for (NodeIterator it = shapes.iterator(true); it.hasNext();) {
			((TouchButton) it.next()).update(this, dt);
		}
		// Children update after this node's own state is set for the frame.
		super.update(dt);
	}

	/**
	 * Tells each callback, then releases a recyclable node into its pool.
	 */
	@Override
	public final void recycle() {
		// Neither this method nor reset clears the callbacks, so they are called at every recycle.
		for (NodeIterator it = callbacks.iterator(true); it.hasNext();) {
			((NodeCallback) it.next()).onFinish(this);
		}
		if (recyclable)
			pool.release(this);
	}

	@Override
	public void reset() {
		super.reset();
		rotation = 0;
		alpha = 1;
		// Pending moves are dropped, and each TouchButton draws fresh values and starts its life
		// again.
		actions.clear();
		for (NodeIterator it = shapes.iterator(true); it.hasNext();) {
			((TouchButton) it.next()).restart();
		}
	}

	public final void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public final void setPosition(PointF p) {
		setPosition(p.x, p.y);
	}

	public final void setX(float x) {
		this.x = x;
	}

	public final void setY(float y) {
		this.y = y;
	}

	public final void moveX(float dx) {
		x += dx;
	}

	public final void moveY(float dy) {
		y += dy;
	}

	public final void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public final void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public final void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public final void addAction(MoveAction action) {
		actions.addLast(action);
	}

	public final void clearActions() {
		actions.clear();
	}

	public final void addShape(TouchButton touch) {
		shapes.addLast(touch);
	}

	public final void addTouchArea(TouchArea area) {
		touchAreas.addLast(area);
	}

	public final void addCallback(NodeCallback callback) {
		callbacks.addLast(callback);
	}

	public final void setRecyclable(boolean recyclable) {
		this.recyclable = recyclable;
	}

	public final void setPool(ObjectPool pool) {
		this.pool = pool;
	}

	public final int getResId() {
		return resId;
	}

	public final void setShapeEnabled(boolean enabled) {
		shapeEnabled = enabled;
	}

	public final void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}

	public final void setPivot(float x, float y) {
		pivotX = x;
		pivotY = y;
	}

	public final void setBlendMode(BlendMode mode) {
		blendMode = mode;
	}

	public final void setMovable(boolean movable) {
		this.movable = movable;
	}
}
