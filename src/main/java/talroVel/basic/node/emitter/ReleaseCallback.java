/*
 * Finish callback for emitter particles. It detaches the node and lowers the emitter's spawned
 * count, so the next update spawns a replacement. It then resets the node and each of its touch
 * areas.
 */
package talroVel.basic.node.emitter;

import talroVel.basic.collections.NodeIterator;
import talroVel.basic.node.ElfBasicNode;
import talroVel.basic.node.NodeCallback;
import talroVel.basic.node.emitter.touch.TouchArea;

final class ReleaseCallback implements NodeCallback {
	
	private NodeSpawner spawner;
	
	ReleaseCallback(NodeSpawner spawner) {
		this.spawner = spawner;
	}
	
	@Override
	public final void onFinish(ElfBasicNode n) {
		n.detach();
		
		-- spawner.emitter.spawned;
		
		n.reset();

		for (NodeIterator it = n.getTouchAreas().iterator(true); it.hasNext();)
			 ((TouchArea)it.next()).reset();
	}
}
