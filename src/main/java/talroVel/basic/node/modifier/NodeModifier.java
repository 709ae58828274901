/*
 * TouchButton applies each modifier to its sprite once a life ends.
 */
package talroVel.basic.node.modifier;

import talroVel.basic.node.ElfBasicNode;

public interface NodeModifier {
    void apply(ElfBasicNode n);
}
