// Stand-in for the cocos2d-android engine, which no registry serves: a screen-sized node that can
// take touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCLayer extends CCNode {
	private static int enabledCount;
	private int touchOrder;

	public CCLayer() {
		CGSize size = CCDirector.sharedDirector().winSize();
		setContentSize(size.width, size.height);
	}

	public void setIsTouchEnabled(boolean enabled) {
		if (enabled != isTouchEnabled())
			touchOrder = enabled ? ++enabledCount : 0;
	}

	public boolean isTouchEnabled() {
		return touchOrder > 0;
	}

	/** Layers get touches in the order they were enabled. */
	public int getTouchOrder() {
		return touchOrder;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
