/*
 * Lays out a string as one child sprite per character. Each character is looked up in a table that
 * pairs characters with texture ids, whose widths are cached at construction. setText rebuilds the
 * children whenever the text changes, and alignment or scale changes force a relayout of the
 * current text.
 */
package talroVel.basic.node.extend;

import android.graphics.Paint;

import talroVel.basic.node.ElfBasicNode;
import talroVel.basic.node.Sprite;
import talroVel.basic.ordinal.Layer;
import talroVel.opengl.TextureCache;
import talroVel.opengl.TextureRegion;

public final class TextNode extends Sprite {
	private Paint.Align align = Paint.Align.LEFT;
	private final String charTable;
	private final int[] resIds;
	private final float[] charWidths;
	private float textWidth = 0;
	private String text;
	private float scale = 1;

	public TextNode(ElfBasicNode parent, Layer z, String tab, int[] resids) {
		super(parent, z);
		charTable = tab;
		resIds = resids;

		if (charTable == null)
			throw new IllegalArgumentException("string tab = null!");
		if (resIds == null)
			throw new IllegalArgumentException("resids = null!");
		if (charTable.length() != resIds.length)
			throw new IllegalArgumentException("resids.length != tab.length!");

		final int n = resids.length;
		charWidths = new float[n];

		// A character whose texture has no cached region gets width 0.
		for (int i = 0; i < n; ++i) {
			TextureRegion r = TextureCache.getRegion(resIds[i]);

			if (r != null)
				charWidths[i] = r.getWidth();
			else
				charWidths[i] = 0;
		}

		if (charWidths.length != resids.length)
			throw new IllegalArgumentException("resids.length != widths.length!");
	}

	public final void setAlign(Paint.Align a) {
		if (align != a) {
			align = a;
			// clear the cached text so the same text is laid out again
			String current = text;
			text = null;
			setText(current);
		}
	}

	public final void setText(String text) {
		// Null or unchanged text leaves the current children untouched.
		if (text == null || text.equals(this.text))
			return;

		this.text = text;
		clearChildren();

		final int n = this.text.length();

		Sprite[] letters = new Sprite[n];

		textWidth = 0;

		for (int i = 0; i < n; ++i) {
			letters[i] = new Sprite(this, null);

			final char c = this.text.charAt(i);
			// An unknown character throws after the text is stored and the earlier letters have
			// been added.
			int idx = charTable.indexOf(c);

			if (idx == -1) {
				throw new IllegalArgumentException("char:" + c + " is not in string tab!");
			}

			float width = charWidths[idx] * scale;
			int rid = resIds[idx];

			letters[i].setResId(rid);
			// Letters are placed by their centres: widths 10 and 20 give centres 5 and 20 and a
			// total width of 30.
			letters[i].setPosition(textWidth + width * 0.5f, 0);
			letters[i].activate();

			textWidth += width;
		}

		// LEFT needs no shift. With a total width of 30, CENTER moves those centres to -10 and 5,
		// and RIGHT moves them to -25 and -10.
		switch (align) {
			case CENTER: {
				float dx = -textWidth * 0.5f;
				for (int i = 0; i < n; ++i)
					letters[i].moveX(dx);
			}
			break;
			case RIGHT: {
				float dx = -textWidth;
				for (int i = 0; i < n; ++i)
					letters[i].moveX(dx);
			}
			break;
		}
	}

	/**
	 * The 1.2 scale widens letter spacing in the layout; the letter sprites themselves get no
	 * scale here.
	 */
	public final void setLargeScale() {
		if (1.2F != scale) {
			scale = 1.2F;
			// clear the cached text so the same text is laid out again
			String current = text;
			text = null;
			setText(current);
		}
	}
}
