/*
 * DEFAULT returns its input, so a MoveAction using it moves at constant speed.
 */
package talroVel.basic.node.counter;

import android.view.animation.Interpolator;

public final class Easing {
    public static final Interpolator DEFAULT = t -> t;
}
