/*
 * Runs a small scene under Robolectric and prints what it builds. The screen scale and texture
 * sizes are set first, since the button, letters, line and spline take their sizes and quads from
 * TextureCache. Every node hangs off one root, and the button and path mover are registered with a
 * TouchManager. Touches go in through onTouch, then each of the 80 frames calls flush before
 * root.update, which moves the knob and runs the particle emitter.
 */
package talroVel.example;

import android.graphics.PointF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import talroVel.basic.ElfType;
import talroVel.basic.SoundPlayer;
import talroVel.basic.collections.NodeIterator;
import talroVel.basic.dispatch.PathMover;
import talroVel.basic.dispatch.TouchManager;
import talroVel.basic.frame.ElfBasicGame;
import talroVel.basic.frame.ScreenInfo;
import talroVel.basic.node.ElfBasicNode;
import talroVel.basic.node.Sprite;
import talroVel.basic.node.button.ButtonNode;
import talroVel.basic.node.emitter.ParticleEmitter;
import talroVel.basic.node.emitter.RandomValue;
import talroVel.basic.node.emitter.source.PointSetter;
import talroVel.basic.node.extend.ElfLine;
import talroVel.basic.node.extend.SplineNode;
import talroVel.basic.node.extend.TextNode;
import talroVel.opengl.TextureCache;
import talroVel.opengl.TextureRegion;

/**
 * Plays a small game's part: builds one of each node, sends a few touches and runs some frames.
 * Run it with: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * The ids only key TextureCache; the ten digits take DIGITS to DIGITS+9.
     */
    static final int BUTTON = 1, BUTTON_DOWN = 2, SPARK = 3, LINE = 4, STRIP = 5, DIGITS = 10;

    @Test
    public void run() {
        // a 960x1600 screen showing a 480x800 game
        ScreenInfo.init(960, 1600, 480, 800);
        TouchManager touches = new TouchManager(new ElfBasicGame() {
            @Override
            public void refresh() {
                System.out.println("game refreshed");
            }
        });

        // the texture sizes, as the renderer registers them once loaded
        TextureCache.put(BUTTON, new TextureRegion(120, 60));
        TextureCache.put(BUTTON_DOWN, new TextureRegion(120, 60));
        TextureCache.put(SPARK, new TextureRegion(8, 8));
        TextureCache.put(LINE, new TextureRegion(16, 10));
        TextureCache.put(STRIP, new TextureRegion(64, 32));
        // Digit 1 is 10 wide and the rest 20, so "2016" gives letter centres 10, 30, 45 and 60
        // with the default align.
        int[] digits = new int[10];
        for (int i = 0; i < 10; ++i) {
            digits[i] = DIGITS + i;
            TextureCache.put(digits[i], new TextureRegion(i == 1 ? 10 : 20, 30));
        }

        Sprite root = new Sprite(null, ElfType.BACKGROUND_AREA);

        ButtonNode button = new ButtonNode(root, ElfType.BACKGROUND_AREA, 7);
        button.setTextures(BUTTON, BUTTON_DOWN);
        button.setPosition(100, 700);
        button.setClickListener(id -> System.out.println("clicked: button " + id));
        button.setSoundId(SoundPlayer.load(RuntimeEnvironment.getApplication(), 42));
        button.activate();
        touches.addDispatch(button, ElfType.BACKGROUND_AREA);

        TextNode score = new TextNode(root, ElfType.BACKGROUND_AREA, "0123456789", digits);
        score.setText("2016");
        score.activate();
        StringBuilder letters = new StringBuilder();
        for (NodeIterator it = score.getChildren().iterator(true); it.hasNext();)
            letters.append(' ').append(((ElfBasicNode) it.next()).getX());
        // The last letter's centre plus half its width gives the text width: 60 + 10 = 70.
        Sprite last = (Sprite) score.getChildren().last();
        System.out.println("text letters at x =" + letters + ", width "
                + (last.getX() + TextureCache.getRegion(last.getResId()).getWidth() * 0.5f));

        // The array is shared with the setter: setPosition(x, y) writes it and
        // setPosition(float[]) copies it out. The emitter therefore spawns from whatever point was
        // written last, starting at (240, 100).
        float[] origin = {240, 100};
        ParticleEmitter sparks = new ParticleEmitter(root, ElfType.MEDIUM_SHOT, new PointSetter() {
            @Override
            public void setPosition(float x, float y) {
                origin[0] = x;
                origin[1] = y;
            }

            @Override
            public void setPosition(float[] v) {
                v[0] = origin[0];
                v[1] = origin[1];
            }
        }, SPARK,
                new RandomValue(300, 600),
                new RandomValue(-50, 50), new RandomValue(80, 120),
                new RandomValue(0, 0), new RandomValue(-100, -100),
                new RandomValue(1, 1), new RandomValue(1, 1), new RandomValue(0.2f, 0.2f), new RandomValue(0.2f, 0.2f),
                new RandomValue(0, 0), new RandomValue(0, 360),
                new RandomValue(1, 1), new RandomValue(0, 0));
        sparks.activate();

        Sprite knob = new Sprite(root, ElfType.BACKGROUND_AREA);
        knob.activate();
        PathMover mover = new PathMover(knob, new PointF(0, 400), new PointF(480, 400),
                new PointF(0, 400), new PointF(240, 400), new PointF(480, 400));
        mover.setListener(i -> System.out.println("strip snapped to point " + i + " at x = " + knob.getX()));
        touches.addDispatch(mover, ElfType.BACKGROUND_AREA);

        ElfLine line = new ElfLine(root, ElfType.BACKGROUND_AREA);
        line.setResId(LINE);
        line.setCoords(0, 0, 100, 0);
        line.activate();
        System.out.println("line texture quad: " + line.textureShape);
        System.out.println("line collision quad: " + line.collisionShape);

        SplineNode spline = new SplineNode(root, ElfType.BACKGROUND_AREA);
        spline.setResId(STRIP);
        // Three points give two segments, each reaching ±16 from the 32-tall STRIP.
        spline.setPoints(Arrays.asList(new PointF(0, 0), new PointF(100, 0), new PointF(100, 100)));
        spline.activate();
        for (NodeIterator it = spline.getChildren().iterator(true); it.hasNext();)
            System.out.println("spline segment corners: " + ((ElfBasicNode) it.next()).collisionShape);

        // screen pixels: the button sits at (200, 200), the strip's knob at (0, 800)
        touches.requestFlush();
        // Screen (210,190) maps to game (105,705), inside the 120 by 60 button centred at
        // (100,700).
        touch(touches, MotionEvent.ACTION_DOWN, 210, 190);
        touch(touches, MotionEvent.ACTION_UP, 210, 190);
        touch(touches, MotionEvent.ACTION_DOWN, 0, 800);
        // The drag ends at screen x=140, which is game x=70 on the knob's path at y=400.
        touch(touches, MotionEvent.ACTION_MOVE, 140, 800);
        touch(touches, MotionEvent.ACTION_UP, 140, 800);

        // 80 frames of 16 give 1280 in total passed to update.
        for (int frame = 0; frame < 80; ++frame) {
            touches.flush();
            root.update(16);
        }
        System.out.println("particles alive: " + sparks.getChildren().size());
    }

    /**
     * The event uses 0 for its down and event times and its meta state, and is recycled as soon as
     * onTouch returns, so only what onTouch takes from it survives.
     */
    private static void touch(TouchManager touches, int action, float x, float y) {
        MotionEvent me = MotionEvent.obtain(0, 0, action, x, y, 0);
        touches.onTouch(me);
        me.recycle();
    }
}
