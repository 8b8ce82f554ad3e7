/*
 * Stand-in for AndEngine's TextureRegion (GLES1 branch): an image asset's place and size on its
 * atlas.
 */
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	private final String mAssetPath;
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;

	public TextureRegion(final String pAssetPath, final int pX, final int pY, final int pWidth, final int pHeight) {
		this.mAssetPath = pAssetPath;
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public String getAssetPath() { return this.mAssetPath; }
	public int getWidth() { return this.mWidth; }
	public int getHeight() { return this.mHeight; }
}
