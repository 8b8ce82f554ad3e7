/*
 * Stand-in for AndEngine's ParallelEntityModifier (GLES1 branch): all of its modifiers end
 * together, each leaving the property it changes.
 */
package org.anddev.andengine.entity.modifier;

public class ParallelEntityModifier extends SequenceEntityModifier {
	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		super(pModifiers);
	}
}
