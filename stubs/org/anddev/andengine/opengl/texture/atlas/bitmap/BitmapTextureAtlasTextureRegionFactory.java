/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (GLES1 branch), which no
 * package registry serves. It opens the image asset under the base path and makes a region of
 * the image's size; a missing asset fails.
 */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final String assetPath = sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading asset " + assetPath, e);
		}
		final TextureRegion region = new TextureRegion(assetPath, pTexturePositionX, pTexturePositionY, options.outWidth, options.outHeight);
		// Not rejected here if past the atlas edges; AndEngine throws.
		pBitmapTextureAtlas.addTextureAtlasSource(region);
		return region;
	}
}
