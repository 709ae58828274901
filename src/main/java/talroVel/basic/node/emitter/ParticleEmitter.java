/*
 * A sprite that keeps up to capacity particles alive, drawing them from a pool prefilled through
 * NodeSpawner and placing each where the PointSetter says. update tops the spawned count back up
 * on every frame. ReleaseCallback lowers the count when a particle finishes, so finished particles
 * are replaced on the next update. pause stops spawning, while the base sprite update still runs.
 */
package talroVel.basic.node.emitter;

import talroVel.basic.node.ElfBasicNode;
import talroVel.basic.node.Sprite;
import talroVel.basic.node.emitter.source.PointSetter;
import talroVel.basic.node.emitter.touch.TouchArea;
import talroVel.basic.node.emitter.touch.TouchButton;
import talroVel.basic.ordinal.Layer;
import talroVel.basic.pool.ObjectPool;
import talroVel.basic.pool.TempArrays;

public class ParticleEmitter extends Sprite {

	ObjectPool pool = new ObjectPool();
	/**
	 * Decremented by ReleaseCallback; update raises it only while it is below capacity.
	 */
	int spawned = 0;

	private int capacity = 0;
	private float delay = -1, elapsed = 0;
	private boolean paused = false;
	private EmitterListener finishCallback = null;
	private PointSetter positionSetter;

	int particleResId;
	final TouchButton shape;
	final TouchArea[] touchAreas;

	public ParticleEmitter(ElfBasicNode parent, Layer zOrder, PointSetter positionSetter, int resId, EmitterParam life, EmitterParam speedX, EmitterParam speedY, EmitterParam accelX, EmitterParam accelY, EmitterParam scaleXStart, EmitterParam scaleYStart, EmitterParam scaleXEnd, EmitterParam scaleYEnd, EmitterParam rotationStart, EmitterParam rotationEnd, EmitterParam alphaStart, EmitterParam alphaEnd, TouchArea... areas) {
		super(parent, zOrder);

		this.positionSetter = positionSetter;
		this.particleResId = resId;
		this.capacity = 32;
		this.delay = -1;
		this.shape = new TouchButton(life, speedX, speedY, accelX, accelY, scaleXStart, scaleYStart, scaleXEnd, scaleYEnd, rotationStart, rotationEnd, alphaStart, alphaEnd);
		this.touchAreas = areas;

		pool.prefill(new NodeSpawner(this), capacity);
	}

	@Override
	public final void reset() {
		super.reset();
		elapsed = 0;
	}

	@Override
	public final void update(float dt) {
		super.update(dt);

		if (paused)
			return;

		// with a positive delay, spawning only happens while the elapsed time is below it
		if (delay > 0) {
			// Example with delay 2 and dt 0.5: frames see elapsed 0, 0.5, 1.0 and 1.5 and spawn.
			// After that elapsed is 2.0, and every later frame returns until reset or resume sets
			// it back to 0.
			if (delay > elapsed) {
				elapsed += dt;
			} else {
				return;
			}
		}

		while (spawned < capacity) {
			Sprite node = (Sprite) pool.obtain();

			// A shared scratch buffer; its two values are read right after setPosition fills it.
			float[] pt = TempArrays.floats2;
			positionSetter.setPosition(pt);
			node.setResId(particleResId);
			node.setPosition(pt[0], pt[1]);
			node.activate();
			++spawned;
		}
	}

	/**
	 * Changes the texture only for particles placed from now on, because update sets the resource
	 * on each node it obtains.
	 */
	public final void setLayer(int resid) {
		particleResId = resid;
	}

	public final PointSetter getPositionSetter() {
		return positionSetter;
	}

	public final void pause() {
		paused = true;
	}

	public final void resume() {
		elapsed = 0;
		paused = false;
	}

	public final boolean isPaused() {
		return paused;
	}
}
