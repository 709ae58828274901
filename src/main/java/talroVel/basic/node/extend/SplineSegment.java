/*
 * A Sprite with no layer, parented to a SplineNode.
 */
package talroVel.basic.node.extend;

import talroVel.basic.node.Sprite;

/**
 * One quad of a SplineNode's strip, a child of that node.
 */
final class SplineSegment extends Sprite {
	SplineSegment(SplineNode parent) {
		super(parent, null);
	}
}
