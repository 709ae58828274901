/*
 * Moves a sprite among a fixed set of reference points while clamping it to a min/max box. moveBy
 * applies each step and records the displacement actually taken as the current speed. onBounce
 * reverses that speed on any axis where the sprite has reached the edge of the points' bounding
 * box, extrapolates a position, and queues a MoveAction from the sprite's current spot to the
 * reference point nearest that position. onStart clears the sprite's actions and zeroes the speed.
 */
package talroVel.basic.dispatch;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.animation.Interpolator;

import talroVel.basic.node.Sprite;
import talroVel.basic.node.counter.Easing;
import talroVel.graphics.GraphHelper;

// 路线移动类
public final class PathMover extends Mover {
	private Interpolator interpolator;
	private float duration;
	private final Sprite target;
	private float speedX;
	private float speedY;
	/**
	 * Bounding box of the reference points in y-up form: left and right hold the smallest and
	 * largest x, top the largest y and bottom the smallest y.
	 */
	private final RectF bounds;
	// 缓存上一点
	private final PointF lastPoint;
	// 参考点位置
	private final PointF[] points;
	private final PointF min;
	private final PointF max;
	int segment = 0;
	// 移动监听
	MoveListener listener;
	// 速度外推系数
	private float scale;

	// Constructors
	public PathMover(Sprite sprite, PointF min, PointF max,
			PointF... points) {
		this.interpolator = Easing.DEFAULT;
		this.duration = 1000.0f;
		this.bounds = new RectF();
		this.lastPoint = new PointF();
		this.scale = 1.0f;
		this.min = min;
		this.max = max;
		this.points = points;
		// The box starts as the first point, so at least one point is required; with none,
		// points[0] throws.
		this.bounds.set(this.points[0].x, this.points[0].y,
				this.points[0].x, this.points[0].y);
		PointF pointF;
		for (int i = 1; i < this.points.length; ++i) {
			pointF = this.points[i];
			// An else-if suffices because left never exceeds right, so no x can lie below left and
			// above right at once; the y tests rely on the same reasoning.
			if (this.bounds.left > pointF.x) {
				this.bounds.left = pointF.x;
			} else if (this.bounds.right < pointF.x) {
				this.bounds.right = pointF.x;
			}
			if (this.bounds.top < pointF.y) {
				this.bounds.top = pointF.y;
			} else if (this.bounds.bottom > pointF.y) {
				this.bounds.bottom = pointF.y;
			}
		}
		this.target = sprite;
		this.target.setMovable(true);
		this.target.setPosition(this.points[0]);
		this.segment = 0;
	}

	public final void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public final void setListener(MoveListener listener) {
		this.listener = listener;
	}

	@Override
	protected final boolean moveBy(float dx, float dy) {
		// Each axis is clamped to [min, max] and the speed becomes the distance really moved;
		// x=90, dx=20, max.x=100 puts x at 100 and speedX at 10.
		if (target.getX() + dx > max.x) {
			this.speedX = max.x - target.getX();
			target.setX(max.x);
		} else if (target.getX() + dx < min.x) {
			this.speedX = min.x - target.getX();
			target.setX(min.x);
		} else {
			speedX = dx;
			target.moveX(dx);
		}
		if (target.getY() + dy > max.y) {
			this.speedY = max.y - target.getY();
			target.setY(max.y);
		} else if (target.getY() + dy < min.y) {
			this.speedY = min.y - target.getY();
			target.setY(min.y);
		} else {
			speedY = dy;
			target.moveY(dy);
		}
		// Always returns false, as do onStart and onBounce.
		return false;
	}

	@Override
	protected final boolean onStart() {
		target.clearActions();
		this.speedY = 0.0f;
		this.speedX = 0.0f;
		return false;
	}

	@Override
	protected final boolean onBounce() {
		final float x = target.getX();
		final float y = target.getY();
		// At or beyond a box edge the axis speed flips, so the extrapolated point turns back
		// inward.
		if (x <= this.bounds.left || x >= this.bounds.right) {
			this.speedX = -this.speedX;
		}
		if (y <= this.bounds.bottom || y >= this.bounds.top) {
			this.speedY = -this.speedY;
		}
		this.lastPoint.set(x, y);
		// With scale 1, x=50, y=0, speedX=4 and speedY=0 give (54, 0); for points (0,0) and (60,0)
		// the distances are 54 and 6, so bestI becomes 1.
		final float tx = x + this.speedX * this.scale;
		final float ty = y + this.speedY * this.scale;
		// 找出离外推位置最近的参考点
		float minDistance = GraphHelper.distance(tx, ty,
				this.points[0].x, this.points[0].y);
		int bestI = 0;
		float newDistance = 0.0f;
		for (int i = 1; i < this.points.length; ++i) {
			newDistance = GraphHelper.distance(tx, ty,
					this.points[i].x, this.points[i].y);
			// The strict comparison keeps the lower index when two points are equally near.
			if (newDistance < minDistance) {
				minDistance = newDistance;
				bestI = i;
			}
		}
		// The start point passed on is the lastPoint field itself, which the next onBounce
		// overwrites.
		target.addAction(new MoveAction(this,
				duration, duration, interpolator,
				new PointF[] { this.lastPoint, this.points[bestI], },
				bestI));
		return false;
	}

	public final void shorten() {
		// Only actions built by later onBounce calls use the shorter duration.
		duration = 800f;
	}
}
