/*
 * Stand-in for AndEngine's AlphaModifier (GLES1 branch): leaves the entity at the end alpha.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class AlphaModifier implements IEntityModifier {
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this.mToAlpha = pToAlpha;
	}

	@Override
	public void finish(final Entity pEntity) {
		pEntity.setAlpha(this.mToAlpha);
	}
}
