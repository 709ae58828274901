/*
 * Drives one particle's life from thirteen sources. restart draws a value from each source.
 * update, called by Sprite.update, moves the sprite by its speed and applies acceleration. It also
 * interpolates scale, rotation and alpha from their start to their end values over the life. When
 * the life runs out, the button stops until restarted and its modifiers run on the sprite.
 */
package talroVel.basic.node.emitter.touch;

import talroVel.basic.collections.NodeIterator;
import talroVel.basic.collections.RingList;
import talroVel.basic.node.Sprite;
import talroVel.basic.node.emitter.EmitterParam;
import talroVel.basic.node.modifier.NodeModifier;

/**
 * A particle's life. The sources, in order: life (ms), speed x and y (units/s), acceleration x
 * and y (units/s²), scale x and y at the start, scale x and y at the end, rotation at the start
 * and end, alpha at the start and end. A value is drawn from each at creation and each restart.
 */
public final class TouchButton {
	private static final int LIFE = 0, SPEED_X = 1, SPEED_Y = 2, ACCEL_X = 3, ACCEL_Y = 4,
			SCALE_X = 5, SCALE_Y = 6, SCALE_X_END = 7, SCALE_Y_END = 8, ROTATION = 9, ROTATION_END = 10,
			ALPHA = 11, ALPHA_END = 12;

	private final EmitterParam[] params;
	/**
	 * One slot per source, indexed by the constants above; params must hold at least 13 sources,
	 * since restart reads one for every slot.
	 */
	private final float[] values = new float[13];
	private final RingList modifiers = new RingList();
	/**
	 * The speeds change with acceleration, so they are copied out of values and reset by restart.
	 */
	private float speedX, speedY, elapsed;
	private boolean finished;

	public TouchButton(EmitterParam... params) {
		this.params = params;
		restart();
	}

	/**
	 * A TouchButton of its own for one particle, on the same sources.
	 */
	public final TouchButton getTouch() {
		return new TouchButton(params);
	}

	public final void addModifier(NodeModifier modifier) {
		modifiers.addLast(modifier);
	}

	public final void restart() {
		for (int i = 0; i < values.length; ++i)
			values[i] = params[i].next();
		speedX = values[SPEED_X];
		speedY = values[SPEED_Y];
		elapsed = 0;
		finished = false;
	}

	/**
	 * Moves the particle and sets its scale, rotation and alpha for the time lived. When the life
	 * is over, each modifier is applied once.
	 */
	public final void update(Sprite n, float dt) {
		// A finished life leaves the sprite as the last update set it.
		if (finished)
			return;

		// dt is in ms and speeds are per second: with speed 1000 and dt 50, s is 0.05 and the
		// sprite moves 50.
		final float s = dt / 1000f;
		// The move uses the speed from before this step's acceleration.
		n.moveX(speedX * s);
		n.moveY(speedY * s);
		speedX += values[ACCEL_X] * s;
		speedY += values[ACCEL_Y] * s;

		elapsed += dt;
		// Clamped so that the last step, which can pass the life, lands exactly on the end values.
		// At 50 of 100 ms, t is 0.5 and a scale from 1 to 3 gives 2.
		final float t = Math.min(elapsed / values[LIFE], 1);
		n.setScale(lerp(SCALE_X, SCALE_X_END, t), lerp(SCALE_Y, SCALE_Y_END, t));
		n.setRotation(lerp(ROTATION, ROTATION_END, t));
		n.setAlpha(lerp(ALPHA, ALPHA_END, t));

		if (elapsed >= values[LIFE]) {
			// Set first: a modifier may restart this life.
			finished = true;
			for (NodeIterator it = modifiers.iterator(true); it.hasNext();)
				((NodeModifier) it.next()).apply(n);
		}
	}

	private float lerp(int start, int end, float t) {
		return values[start] + (values[end] - values[start]) * t;
	}
}
