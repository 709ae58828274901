/*
 * Modifier that recycles whatever node it is applied to; NodeSpawner attaches one to each
 * particle's TouchButton.
 */
package talroVel.basic.node.emitter;

import talroVel.basic.node.ElfBasicNode;
import talroVel.basic.node.modifier.NodeModifier;

final class RecycleModifier implements NodeModifier {

	private NodeSpawner spawner;

	RecycleModifier(NodeSpawner spawner) {
		this.spawner = spawner;
	}

	@Override
	public final void apply(ElfBasicNode n) {
		n.recycle();
	}
}
