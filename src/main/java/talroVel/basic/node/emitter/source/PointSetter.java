/*
 * ParticleEmitter reads each spawn position back from the two-element buffer it passes to the
 * array form.
 */
package talroVel.basic.node.emitter.source;

public interface PointSetter {

	void setPosition(float x, float y);
	void setPosition(float[] v);
}
