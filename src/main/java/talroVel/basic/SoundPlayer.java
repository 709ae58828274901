/*
 * Shares one static SoundPool, capped at eight streams; load must come first to get the id that
 * play takes.
 */
package talroVel.basic;

import android.content.Context;
import android.media.SoundPool;

/**
 * One SoundPool for all the game's short sounds.
 */
public final class SoundPlayer {
    /**
     * Package-private, which lets TouchTest inspect which resources were played.
     */
    static final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();

    /**
     * Loads a sound resource and returns the id that play takes.
     */
    public static final int load(Context context, int resId) {
        return pool.load(context, resId, 1);
    }

    public static final void play(int soundId, float volume) {
        // Plays at the same volume on both channels, with priority 1, no loop and normal rate.
        pool.play(soundId, volume, volume, 1, 0, 1.0f);
    }
}
