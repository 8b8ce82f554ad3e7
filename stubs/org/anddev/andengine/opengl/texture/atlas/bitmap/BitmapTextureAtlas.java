/*
 * Stand-in for AndEngine's BitmapTextureAtlas (GLES1 branch): the regions placed on it.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlas {
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;
	private final List<TextureRegion> mTextureAtlasSources = new ArrayList<TextureRegion>();

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	/**
	 * Unlike AndEngine, which throws for a region outside the atlas bounds, this stub adds any
	 * region without checking it.
	 */
	void addTextureAtlasSource(final TextureRegion pTextureRegion) {
		this.mTextureAtlasSources.add(pTextureRegion);
	}

	public void clearTextureAtlasSources() {
		this.mTextureAtlasSources.clear();
	}
}
