package talroVel.basic.node.emitter;

import talroVel.basic.ElfType;
import talroVel.basic.node.ElfBasicNode;
import talroVel.basic.node.Sprite;
import talroVel.basic.node.emitter.touch.TouchButton;
import talroVel.basic.pool.ObjectFactory;
import talroVel.basic.pool.Poolable;

/**
 * Builds one particle sprite per pool slot, each with its own touch shape and its own recycle and
 * release hooks.
 */
final class NodeSpawner implements ObjectFactory {

	final ParticleEmitter emitter;

	NodeSpawner(ParticleEmitter emitter) {
		this.emitter = emitter;
	}

	@Override
	public final Poolable create() {
		TouchButton touch = emitter.shape.getTouch();
		touch.addModifier(new RecycleModifier(this));

		Sprite epriticle = new Sprite(emitter, ElfType.MEDIUM_SHOT);
		epriticle.setResId(emitter.layer);
		epriticle.addShape(touch);

		for (int i = 0; i < emitter.touchAreas.length; ++i)
			epriticle.addTouchArea(emitter.touchAreas[i].getTouch());

		epriticle.addCallback(new ReleaseCallback(this));
		epriticle.setRecyclable(true);
		epriticle.setBlendMode(ElfBasicNode.BlendMode.ACTIVLE);
		epriticle.setPool(emitter.pool);

		// The sprite goes into the pool as idle before it is returned.
		emitter.pool.release(epriticle);
		return epriticle;
	}
}
