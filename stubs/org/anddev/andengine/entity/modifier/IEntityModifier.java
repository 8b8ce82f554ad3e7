/*
 * Stand-in for AndEngine's entity modifiers (GLES1 branch), which no package registry serves.
 * No frames are drawn, so a modifier only sets its entity to the state it ends in.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {
	void finish(Entity pEntity);
}
