/*
 * Stand-in for AndEngine's MoveModifier (GLES1 branch): leaves the entity at the end position.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveModifier implements IEntityModifier {
	private final float mToX;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this.mToX = pToX;
		this.mToY = pToY;
	}

	@Override
	public void finish(final Entity pEntity) {
		pEntity.setPosition(this.mToX, this.mToY);
	}
}
