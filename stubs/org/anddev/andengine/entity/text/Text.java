/*
 * Stand-in for AndEngine's Text (GLES1 branch), which no package registry serves.
 * Its size is measured with its font: the widest line by the number of lines.
 */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends Entity {
	private final String mText;
	private final HorizontalAlign mHorizontalAlign;

	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		super(pX, pY);
		this.mText = pText;
		this.mHorizontalAlign = pHorizontalAlign;
		final String[] lines = pText.split("\n", -1);
		for (final String line : lines) {
			this.mWidth = Math.max(this.mWidth, pFont.getStringWidth(line));
		}
		this.mHeight = lines.length * pFont.getLineHeight();
	}

	public String getText() {
		return this.mText;
	}
}
