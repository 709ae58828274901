/*
 * Keeps a min and a max for subclasses, which supply next.
 */
package talroVel.basic.node.emitter;

public abstract class ValueNode implements EmitterParam {
	protected final float min;
	protected final float max;

	public ValueNode(float min, float max) {
		this.min = min;
		this.max = max;
	}
}
