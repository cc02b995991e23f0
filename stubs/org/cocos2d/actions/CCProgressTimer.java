// Stand-in for the cocos2d-android engine, which no registry serves: an image shown in part, as
// far as its percentage.
package org.cocos2d.actions;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class CCProgressTimer extends CCSprite {
	private float percentage;

	public static CCProgressTimer progress(String file) {
		return new CCProgressTimer(file);
	}

	private CCProgressTimer(String file) {
		super(CCTextureCache.sharedTextureCache().addImage(file));
	}

	public void setPercentage(float percentage) {
		this.percentage = Math.max(0, Math.min(100, percentage));
	}

	public float getPercentage() {
		return percentage;
	}
}
