// Stand-in for the renderer's texture cache, which is not part of this project: it loads nothing,
// and holds the regions that put registers, as the renderer would once a texture is loaded.
package talroVel.opengl;

import java.util.HashMap;
import java.util.Map;

public final class TextureCache {
    private static final Map<Integer, TextureRegion> regions = new HashMap<>();

    public static final void put(int resId, TextureRegion region) {
        regions.put(resId, region);
    }

    /**
     * The region registered for resId, or null.
     */
    public static final TextureRegion getRegion(int resId) {
        return regions.get(resId);
    }
}
