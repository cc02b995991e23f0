// Stand-in for the cocos2d-android engine, which no registry serves: an image from the app's
// assets, of which only its size is kept. A missing file fails.
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class CCTexture2D {
	private final int width, height;

	public CCTexture2D(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.theApp.getAssets().open(path)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new RuntimeException("Can't load image " + path, e);
		}
		width = bounds.outWidth;
		height = bounds.outHeight;
	}

	public CGSize getContentSize() {
		return CGSize.make(width, height);
	}
}
