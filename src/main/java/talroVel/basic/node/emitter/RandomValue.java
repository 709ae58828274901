/*
 * Draws a uniform float between min and max, returning min directly when they are equal.
 */
package talroVel.basic.node.emitter;

import talroVel.extend.RandomSource;

public final class RandomValue extends ValueNode {

	public RandomValue(float a, float b) {
		super(a, b);
	}

	@Override
	public final float next() {
		return min == max ? min : min + (max - min) * RandomSource.nextFloat();
	}
}
