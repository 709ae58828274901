/*
 * A sprite button whose touch handling lives in a ButtonTouchArea. Every touch and every enable
 * change is passed to that area, and then the shown texture is chosen again from the area's
 * enabled and pressed state. The normal texture also sizes the hit rectangle to its texture
 * region, so a button needs setNormalResId or setTextures before it can be hit.
 */
package talroVel.basic.node.button;

import talroVel.basic.dispatch.EventSink;
import talroVel.basic.dispatch.TouchPoint;
import talroVel.basic.node.ElfBasicNode;
import talroVel.basic.node.Sprite;
import talroVel.basic.ordinal.Layer;
import talroVel.extend.ClickListener;
import talroVel.opengl.TextureCache;
import talroVel.opengl.TextureRegion;

public class ButtonNode extends Sprite implements EventSink {

	private int disabledResId;
	protected int pressedResId;
	protected int normalResId;
	protected final ButtonTouchArea touch;

	public ButtonNode(ElfBasicNode parent, Layer z, int tag) {
		super(parent, z);
		touch = new ButtonTouchArea(this, tag);
	}

	/**
	 * When disabled, the button shows disabledResId, which only setTag sets.
	 * Otherwise it shows the pressed or normal texture.
	 */
	private final void updateTexture() {
		if (!touch.isEnabled())
			setResId(disabledResId);
		else {
			if (touch.isPressed())
				setResId(pressedResId);
			else
				setResId(normalResId);
		}
	}

	/**
	 * The normal id is stored first, so the texture refresh inside setNormalResId still uses the
	 * previous pressed id; the new one shows from the next touch or enable change.
	 */
	public final void setTextures(int normalId, int pressedId) {
		setNormalResId(normalId);
		pressedResId = pressedId;
	}

	public final void setClickListener(ClickListener l) {
		touch.setClickListener(l);
	}

	public final void setEnabled(boolean b) {
		touch.setEnabled(b);
		updateTexture();
	}

	@Override
	public final boolean onTouch(TouchPoint pt) {
		final boolean handled = touch.onTouch(pt);

		updateTexture();

		return handled;
	}

	public final void setNormalResId(int resId) {
		normalResId = resId;

		TextureRegion region;
		// Without a cached region for the id, the hit size stays as it was.
		if ((region = TextureCache.getRegion(normalResId)) != null)
			touch.setSize(region.getWidth(), region.getHeight());

		updateTexture();
	}

	public final void resetTouch() {
		touch.resetOffset();
		touch.setSize(150, 150);
	}

	public final void setPressedResId(int resId) {
		pressedResId = resId;
	}

	public final void setTag(int tag) {
		disabledResId = tag;
	}

	public final void setSoundId(int soundId) {
		touch.setSoundId(soundId);
		touch.resetVolume();
	}
}
