/*
 * Holds static screen and game sizes. Every getter returns 0 until init has run, so init must come
 * before anything reads them.
 */
package talroVel.basic.frame;

/**
 * The screen size in pixels and the game size in game units, set once by the game.
 */
public final class ScreenInfo {
    private static int screenWidth;
    private static int screenHeight;
    private static int gameWidth;
    private static int gameHeight;

    /**
     * TouchTest passes a 960 by 1600 screen for a 480 by 800 game, a ratio of 2 pixels per unit.
     */
    public static final void init(int screenWidth, int screenHeight, int gameWidth, int gameHeight) {
        ScreenInfo.screenWidth = screenWidth;
        ScreenInfo.screenHeight = screenHeight;
        ScreenInfo.gameWidth = gameWidth;
        ScreenInfo.gameHeight = gameHeight;
    }

    public static final int getScreenWidth() {
        return screenWidth;
    }

    public static final int getScreenHeight() {
        return screenHeight;
    }

    public static final int getGameWidth() {
        return gameWidth;
    }

    public static final int getGameHeight() {
        return gameHeight;
    }
}
