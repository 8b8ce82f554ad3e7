/*
 * Stand-in for AndEngine's RatioResolutionPolicy (GLES1 branch); the engine's view fills its
 * window here, and touches are scaled to the camera.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}
}
