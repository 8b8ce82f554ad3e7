/*
 * Stand-in for AndEngine's SpriteBackground (GLES1 branch): the sprite a scene shows behind its
 * children.
 */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		this.mSprite = pSprite;
	}
}
