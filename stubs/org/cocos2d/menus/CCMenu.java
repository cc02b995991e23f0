// Stand-in for the cocos2d-android engine, which no registry serves: a layer of buttons; a tap
// that ends on a button activates it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItemSprite... items) {
		CCMenu menu = new CCMenu();
		for (CCMenuItemSprite item : items)
			menu.addChild(item);
		menu.setIsTouchEnabled(true);
		return menu;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		CGPoint at = getPosition();
		for (CCNode child : getChildren())
			if (child.getBoundingBox().contains(p.x - at.x, p.y - at.y)) {
				((CCMenuItemSprite) child).activate();
				return true;
			}
		return false;
	}
}
