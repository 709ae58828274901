/*
 * All callers of nextFloat share one static Random.
 */
package talroVel.extend;

import java.util.Random;

public final class RandomSource {
    private static final Random random = new Random();

    /**
     * A value in [0, 1).
     */
    public static final float nextFloat() {
        return random.nextFloat();
    }
}
