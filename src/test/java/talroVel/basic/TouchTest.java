/*
 * Drives TouchManager with synthetic MotionEvents and checks what reaches the handlers. It covers
 * coordinate conversion, the layer limit and consumption, ButtonNode press and click, and
 * PathMover drag and snap. Each test dispatches and then calls flush before asserting. Sprites are
 * stepped by hand with update to run the snap moves.
 */
package talroVel.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import talroVel.basic.dispatch.EventSink;
import talroVel.basic.dispatch.PathMover;
import talroVel.basic.dispatch.TouchManager;
import talroVel.basic.frame.ElfBasicGame;
import talroVel.basic.frame.ScreenInfo;
import talroVel.basic.node.Sprite;
import talroVel.basic.node.button.ButtonNode;
import talroVel.opengl.TextureCache;
import talroVel.opengl.TextureRegion;

@RunWith(RobolectricTestRunner.class)
public class TouchTest {
    /**
     * Texture ids; only NORMAL gets a 120 by 60 region in the cache.
     */
    static final int NORMAL = 101, PRESSED = 102, DISABLED = 103;

    private int refreshes;
    private TouchManager touches;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // screen pixels are twice the game units; game y runs up from the bottom of 800
        ScreenInfo.init(960, 1600, 480, 800);
        touches = new TouchManager(new ElfBasicGame() {
            @Override
            public void refresh() {
                ++refreshes;
            }
        });
        TextureCache.put(NORMAL, new TextureRegion(120, 60));
    }

    private void touch(int action, float gameX, float gameY) {
        // Converts a game point to pixels: game (1, 1) becomes pixel (2, 1598).
        MotionEvent me = MotionEvent.obtain(0, 0, action, gameX * 2, (800 - gameY) * 2, 0);
        touches.onTouch(me);
        me.recycle();
    }

    private EventSink handler(String name, boolean consume) {
        return pt -> {
            heard.add(name + pt.action + "@" + pt.x + "," + pt.y);
            return consume;
        };
    }

    @Test
    public void touchesReachHandlersInGameCoordinatesAfterOneRefresh() {
        touches.addDispatch(handler("a", false), ElfType.BACKGROUND_AREA);
        touches.requestFlush();
        // Pixel (100, 200) is game (50, 800 - 100) = (50, 700), which the handler hears.
        touches.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        touches.flush();
        // The second flush shows that one request gives only one refresh.
        touches.flush();

        assertEquals(1, refreshes);
        assertEquals(List.of("a0@50.0,700.0"), heard);
    }

    @Test
    public void dispatchStopsAtAConsumingHandlerOrAboveTheActiveLayer() {
        EventSink consumer = handler("c", true);
        touches.addDispatch(handler("a", false), ElfType.BACKGROUND_AREA);
        touches.addDispatch(handler("m", false), ElfType.MEDIUM_SHOT);
        touches.addDispatch(consumer, ElfType.BACKGROUND_AREA);
        touches.addDispatch(handler("z", false), ElfType.BACKGROUND_AREA);

        // Action 0 is ACTION_DOWN. Under the default layer only a is heard: dispatch ends at m,
        // which sits above the layer, so c and z after it are not reached.
        touch(0, 1, 1);
        touches.flush();
        assertEquals(List.of("a0@1.0,1.0"), heard);

        touches.setLayer(ElfType.MEDIUM_SHOT);
        heard.clear();
        touch(0, 1, 1);
        touches.flush();
        // With MEDIUM_SHOT active, dispatch runs a, m and c in order and stops at c, which
        // consumes.
        assertEquals(List.of("a0@1.0,1.0", "m0@1.0,1.0", "c0@1.0,1.0"), heard);

        assertTrue(touches.removeDispatch(consumer));
        // A second removal of the same handler returns false.
        assertFalse(touches.removeDispatch(consumer));
        heard.clear();
        touch(0, 1, 1);
        touches.flush();
        assertEquals(List.of("a0@1.0,1.0", "m0@1.0,1.0", "z0@1.0,1.0"), heard);

        touches.resetLayer();
        heard.clear();
        touch(0, 1, 1);
        touches.flush();
        // resetLayer brings back the first limit, so only a is heard again.
        assertEquals(List.of("a0@1.0,1.0"), heard);
    }

    private ButtonNode button(List<Integer> clicks) {
        // a parent at (100, 600) scaled by 2 puts the button's centre at (100, 700), 240 by 120
        Sprite parent = new Sprite(null, null);
        parent.setPosition(100, 600);
        parent.setScale(2, 2);
        // 7 is the tag passed to the click listener.
        ButtonNode button = new ButtonNode(parent, null, 7);
        button.setPosition(0, 50);
        button.setTextures(NORMAL, PRESSED);
        button.setClickListener(clicks::add);
        touches.addDispatch(button, ElfType.BACKGROUND_AREA);
        return button;
    }

    @Test
    public void pressAndReleaseInsideClicksWithTheTagAndSound() {
        List<Integer> clicks = new ArrayList<>();
        ButtonNode button = button(clicks);
        button.setSoundId(SoundPlayer.load(RuntimeEnvironment.getApplication(), 42));

        // (210, 750) maps to (55, 75) in the parent, 55 right of and 25 above the button at (0,
        // 50). That is inside the texture's half sizes of 60 and 30.
        touch(MotionEvent.ACTION_DOWN, 210, 750);
        touches.flush();
        // Pressing shows the pressed texture.
        assertEquals(PRESSED, button.getResId());
        touch(MotionEvent.ACTION_UP, 210, 750);
        touches.flush();

        assertEquals(List.of(7), clicks);
        assertEquals(NORMAL, button.getResId());
        // The click also plays the sound set with setSoundId.
        assertTrue(shadowOf(SoundPlayer.pool).wasResourcePlayed(42));
    }

    @Test
    public void releaseOutsideDisabledOrBeyondTheTextureDoesNotClick() {
        List<Integer> clicks = new ArrayList<>();
        ButtonNode button = button(clicks);

        touch(MotionEvent.ACTION_DOWN, 100, 700);
        // Up at (100, 770) is 35 above the centre in local units, past the half height of 30, so
        // no click follows and the texture returns to normal.
        touch(MotionEvent.ACTION_UP, 100, 770);
        touches.flush();
        assertEquals(NORMAL, button.getResId());

        // 140 game units right is 70 local: outside the 120 wide texture, inside resetTouch's 150
        touch(MotionEvent.ACTION_DOWN, 240, 700);
        touches.flush();
        assertEquals(NORMAL, button.getResId());
        button.resetTouch();
        touch(MotionEvent.ACTION_DOWN, 240, 700);
        touches.flush();
        assertEquals(PRESSED, button.getResId());

        button.setTag(DISABLED);
        button.setEnabled(false);
        // After setTag(DISABLED) and setEnabled(false), getResId returns DISABLED at once, without
        // a flush.
        assertEquals(DISABLED, button.getResId());
        // These three events are all handled at the next flush while the button is disabled, so
        // nothing clicks.
        touch(MotionEvent.ACTION_UP, 240, 700);
        touch(MotionEvent.ACTION_DOWN, 100, 700);
        touch(MotionEvent.ACTION_UP, 100, 700);
        touches.flush();
        assertEquals(List.of(), clicks);
    }

    private PathMover strip(Sprite knob, List<Integer> snaps) {
        // The strip runs from 0 to 480 at y 400, with snap points 0, 240 and 480 at indices 0, 1
        // and 2.
        PathMover mover = new PathMover(knob, new PointF(0, 400), new PointF(480, 400),
                new PointF(0, 400), new PointF(240, 400), new PointF(480, 400));
        // Each snap reports the index of its point.
        mover.setListener(snaps::add);
        touches.addDispatch(mover, ElfType.BACKGROUND_AREA);
        return mover;
    }

    private static void run(Sprite knob, int frames) {
        // Each 100 ms update advances the knob's MoveAction.
        for (int i = 0; i < frames; ++i)
            knob.update(100);
    }

    @Test
    public void releaseSnapsToThePointNearestTheProjectedStep() {
        Sprite knob = new Sprite(null, null);
        List<Integer> snaps = new ArrayList<>();
        strip(knob, snaps).shorten();

        touch(MotionEvent.ACTION_DOWN, 0, 400);
        touch(MotionEvent.ACTION_MOVE, 70, 400);
        touch(MotionEvent.ACTION_UP, 70, 400);
        touches.flush();
        // During the drag the knob follows the touch.
        assertEquals(70, knob.getX(), 0);

        // 70 projected by its last step of 70 is 140: nearer 240 than 0, reached in 800 ms
        run(knob, 7);
        assertTrue(knob.getX() > 70 && knob.getX() < 240);
        // Seven frames make 700 ms, short of the 800 ms the move takes.
        assertEquals(List.of(), snaps);
        run(knob, 1);
        assertEquals(240, knob.getX(), 0);
        // Index 1 is the point at 240.
        assertEquals(List.of(1), snaps);
    }

    @Test
    public void dragIsClampedAndAReleaseAtTheEdgeBouncesBack() {
        Sprite knob = new Sprite(null, null);
        List<Integer> snaps = new ArrayList<>();
        strip(knob, snaps);

        touch(MotionEvent.ACTION_DOWN, 0, 400);
        touch(MotionEvent.ACTION_MOVE, 300, 400);
        // This move asks for x 700 and y 300, but x stops at 480 and y stays at 400 on the strip.
        touch(MotionEvent.ACTION_MOVE, 700, 300);
        touches.flush();
        assertEquals(480, knob.getX(), 0);
        assertEquals(400, knob.getY(), 0);

        // at the right edge the last step of 180 is reversed: 300 is nearest 240, over 1000 ms
        touch(MotionEvent.ACTION_UP, 700, 300);
        touches.flush();
        run(knob, 9);
        // 900 ms is one frame short of the 1000 ms move.
        assertEquals(List.of(), snaps);
        run(knob, 1);
        assertEquals(List.of(1), snaps);
        assertEquals(240, knob.getX(), 0);
    }
}
