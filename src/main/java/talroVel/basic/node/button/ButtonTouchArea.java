/*
 * Hit test and press/click state machine for one button. Touch points are mapped into the owner's
 * local, unscaled frame and tested against a rectangle centred on the origin. A down followed by
 * an up inside fires the click listener with the fixed id and may play a sound.
 */
package talroVel.basic.node.button;

import android.graphics.PointF;
import android.view.MotionEvent;

import talroVel.basic.SoundPlayer;
import talroVel.basic.dispatch.EventSink;
import talroVel.basic.dispatch.TouchPoint;
import talroVel.basic.node.ElfBasicNode;
import talroVel.extend.ClickListener;
import talroVel.graphics.HitShape;
import talroVel.graphics.PolygonShape;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ButtonTouchArea implements EventSink {

	private AtomicBoolean pressed = new AtomicBoolean();
	private boolean enabled = true;
	private int soundId = -1;
	private float volume = 1;

	private ElfBasicNode owner;

	private ClickListener clickListener;
	private final int clickId;
	private float offsetX, offsetY;
	private HitShape hitShape;

	public ButtonTouchArea(ElfBasicNode parent, int id) {
		owner = parent;
		clickId = id;
		offsetX = 0;
		offsetY = 0;
		// Starts as a zero-size rectangle, so the area has no extent until setSize is given real
		// dimensions.
		setSize(0, 0);
	}

	public final void resetOffset() {
		offsetX = 0;
		offsetY = 0;
	}

	public final void setSize(float w, float h) {
		// Corners lie at plus and minus half the size; for example, 100 by 40 gives x in [-50, 50]
		// and y in [-20, 20].
		hitShape = new PolygonShape(
				new PointF(-w * 0.5f, -h * 0.5f),
				new PointF(-w * 0.5f, +h * 0.5f),
				new PointF(+w * 0.5f, +h * 0.5f),
				new PointF(+w * 0.5f, -h * 0.5f));
	}

	public final void setSoundId(int id) {
		soundId = id;
	}

	public final void setClickListener(ClickListener l) {
		clickListener = l;
	}

	public final void setEnabled(boolean b) {
		// Enabling returns at once; disabling also drops any press in progress, so a later up
		// cannot complete a click.
		if ((enabled = b))
			return;

		pressed.set(false);
	}

	@Override
	public final boolean onTouch(TouchPoint pt) {
		if (!enabled)
			return false;

		final float x = pt.x, y = pt.y;
		PointF p = new PointF(x, y);

		owner.mapToLocal(x, y, p);
		// The owner's position and the offset are removed and the scale divided out, so the point
		// matches the unscaled hit rectangle.
		p.x -= offsetX + owner.getX();
		p.y -= offsetY + owner.getY();
		p.x /= owner.getScaleX();
		p.y /= owner.getScaleY();

		// Only a down inside starts a press. An up inside while pressed is a click. Any event
		// outside cancels the press.
		if (!pressed.get()) {
			// a press starts inside the area
			if (hitShape.contains(p.x, p.y) && pt.action == MotionEvent.ACTION_DOWN) {
				pressed.set(true);
				return true;
			}
		} else if (hitShape.contains(p.x, p.y)) {
			// a release inside the area counts as a click
			if (pt.action == MotionEvent.ACTION_UP) {
				pressed.set(false);

				if (clickListener != null) {
					clickListener.onClick(clickId);

					// A sound id of -1 means no sound, and the sound plays only when a listener is
					// set.
					if (soundId != -1)
						 SoundPlayer.play(soundId, volume);
				}
				return true;
			}
		} else {
			pressed.set(false);
		}
		// True is returned only for the down that starts a press and the up that completes a
		// click; moves and all other events give false.
		return false;
	}

	public final boolean isPressed() {
		return pressed.get();
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void resetVolume() {
		volume = 1.0f;
	}
}
