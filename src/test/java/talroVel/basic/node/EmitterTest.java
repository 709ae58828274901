/*
 * Runs a ParticleEmitter with constant sources. It checks that 32 particles spawn and live out a
 * 100 ms life with interpolated position, scale and alpha. They are then respawned, or left to die
 * while the emitter is paused.
 */
package talroVel.basic.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import talroVel.basic.ElfType;
import talroVel.basic.collections.NodeIterator;
import talroVel.basic.node.emitter.EmitterParam;
import talroVel.basic.node.emitter.ParticleEmitter;
import talroVel.basic.node.emitter.RandomValue;
import talroVel.basic.node.emitter.source.PointSetter;
import talroVel.basic.node.emitter.touch.TouchArea;

public class EmitterTest {
    /**
     * Counts resets on the shared area, one for each respawned particle.
     */
    private int areaResets;

    private final TouchArea area = new TouchArea() {
        @Override
        public TouchArea getTouch() {
            // Returning itself makes every particle share this area.
            return this;
        }

        @Override
        public void reset() {
            ++areaResets;
        }
    };

    private static final PointSetter AT_5_6 = new PointSetter() {
        @Override
        public void setPosition(float x, float y) {
        }

        @Override
        public void setPosition(float[] v) {
            // Every particle starts at (5, 6).
            v[0] = 5;
            v[1] = 6;
        }
    };

    private static EmitterParam v(float value) {
        // Equal bounds give a constant source.
        return new RandomValue(value, value);
    }

    /** Life 100 ms, moving right at 1000 units/s, scale 1 to 3, rotation 0 to 90, alpha 1 to 0. */
    private ParticleEmitter emitter() {
        // 9 is the resId each particle gets; the 13 sources follow in TouchButton's order.
        return new ParticleEmitter(null, ElfType.MEDIUM_SHOT, AT_5_6, 9,
                v(100), v(1000), v(0), v(0), v(0), v(1), v(1), v(3), v(3), v(0), v(90), v(1), v(0), area);
    }

    private static void assertAllAt(ParticleEmitter emitter, float x, float scale, float alpha, int resId) {
        // The emitter keeps 32 particles as its children.
        assertEquals(32, emitter.getChildren().size());
        for (NodeIterator it = emitter.getChildren().iterator(true); it.hasNext();) {
            Sprite p = (Sprite) it.next();
            assertEquals(x, p.getX(), 1e-3);
            assertEquals(6, p.getY(), 0);
            assertEquals(scale, p.getScaleX(), 1e-3);
            assertEquals(alpha, p.alpha, 1e-3);
            assertEquals(resId, p.getResId());
        }
    }

    @Test
    public void particlesLiveOutTheirLifeAndAreReplaced() {
        ParticleEmitter emitter = emitter();
        emitter.update(16);
        // Particles spawned by this update have not moved yet: x is 5, scale 1 and alpha 1.
        assertAllAt(emitter, 5, 1, 1, 9);

        emitter.update(50);
        // After 50 ms, x is 5 + 1000 × 0.05 = 55 and t is 0.5, so scale is 1 + 2 × 0.5 = 2 and
        // alpha is 0.5.
        assertAllAt(emitter, 55, 2, 0.5f, 9);

        // every particle ends its life within the emitter's walk, is recycled, and respawned
        emitter.update(50);
        // The next 50 ms reach the 100 ms life.
        assertAllAt(emitter, 5, 1, 1, 9);
        assertEquals(32, areaResets);
    }

    @Test
    public void pausedEmitterLetsParticlesDieAndResumeRefillsWithTheNewLayer() {
        ParticleEmitter emitter = emitter();
        emitter.update(16);
        emitter.pause();
        // While paused, the 100 ms update ends every life and no particle replaces them.
        emitter.update(100);
        assertEquals(0, emitter.getChildren().size());

        emitter.setLayer(12);
        emitter.resume();
        emitter.update(16);
        // The respawned particles carry resId 12 from setLayer.
        assertAllAt(emitter, 5, 1, 1, 12);
    }

    @Test
    public void randomValueStaysWithinItsBounds() {
        RandomValue value = new RandomValue(-2, 3);
        for (int i = 0; i < 200; ++i) {
            float f = value.next();
            assertTrue(f >= -2 && f <= 3);
        }
        assertEquals(4, new RandomValue(4, 4).next(), 0);
    }
}
