// Stand-in for the renderer's texture region, which is not part of this project: it keeps only
// the size of a loaded texture.
package talroVel.opengl;

public final class TextureRegion {
    private final int width;
    private final int height;

    public TextureRegion(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
