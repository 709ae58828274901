/*
 * Defines a single point test, contains(x, y), that shapes implement.
 */
package talroVel.graphics;

public interface HitShape {
    boolean contains(float x, float y);
}
