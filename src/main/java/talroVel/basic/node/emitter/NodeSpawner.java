/*
 * Pool factory that builds each particle sprite for a ParticleEmitter. It attaches a TouchButton
 * from the emitter's shape, carrying a RecycleModifier, and adds the emitter's extra touch areas.
 * It also adds a ReleaseCallback that lowers the emitter's count when the particle finishes.
 */
package talroVel.basic.node.emitter;

import talroVel.basic.ElfType;
import talroVel.basic.node.ElfBasicNode;
import talroVel.basic.node.Sprite;
import talroVel.basic.node.emitter.touch.TouchButton;
import talroVel.basic.pool.ObjectFactory;
import talroVel.basic.pool.Poolable;

final class NodeSpawner implements ObjectFactory {

	final ParticleEmitter emitter;

	NodeSpawner(ParticleEmitter emitter) {
		this.emitter = emitter;
	}

	@Override
	public final Poolable create() {
		TouchButton touch = emitter.shape.getTouch();
		touch.addModifier(new RecycleModifier(this));

		Sprite particle = new Sprite(emitter, ElfType.MEDIUM_SHOT);
		particle.setResId(emitter.particleResId);
		particle.addShape(touch);

		// Each TouchArea of the emitter supplies its own touch object for this particle.
		for (int i = 0; i < emitter.touchAreas.length; ++i)
			particle.addTouchArea(emitter.touchAreas[i].getTouch());

		particle.addCallback(new ReleaseCallback(this));
		particle.setRecyclable(true);
		particle.setBlendMode(ElfBasicNode.BlendMode.ACTIVLE);
		particle.setPool(emitter.pool);

		emitter.pool.release(particle);
		return particle;
	}
}
