/*
 * Stand-in for AndEngine's Scene (GLES1 branch), which no package registry serves.
 * A touch goes to the front-most child, in drawing order, that is a registered touch area and
 * holds the point; the area gets it with coordinates local to itself.
 */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private SpriteBackground mBackground;

	public Scene() {
		super(0, 0);
	}

	public void setBackground(final SpriteBackground pBackground) {
		this.mBackground = pBackground;
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for (int i = this.mChildren.size() - 1; i >= 0; i--) {
			final Entity child = this.mChildren.get(i);
			// Only registered areas that are children get touches here; AndEngine walks its touch
			// area list.
			if (this.mTouchAreas.contains(child)) {
				final ITouchArea touchArea = (ITouchArea) child;
				if (touchArea.contains(x, y) && touchArea.onAreaTouched(pSceneTouchEvent, x - child.getX(), y - child.getY())) {
					return true;
				}
			}
		}
		return false;
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
