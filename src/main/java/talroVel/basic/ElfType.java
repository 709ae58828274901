/*
 * Names the two dispatch layers; as an enum it gets Layer's ordinal, 0 and 1.
 */
package talroVel.basic;

import talroVel.basic.ordinal.Layer;

public enum ElfType implements Layer {
    BACKGROUND_AREA, MEDIUM_SHOT
}
