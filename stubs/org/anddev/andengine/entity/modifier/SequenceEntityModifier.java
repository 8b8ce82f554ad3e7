/*
 * Stand-in for AndEngine's SequenceEntityModifier (GLES1 branch): its modifiers end one after
 * the other, so the last one's end state wins.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	@Override
	public void finish(final Entity pEntity) {
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.finish(pEntity);
		}
	}
}
