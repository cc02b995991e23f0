// Stand-in for the cocos2d-android engine, which no registry serves: a menu button that shows a
// sprite and calls a method by name, with itself as the sender, when tapped.
package org.cocos2d.menus;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCMenuItemSprite extends CCNode {
	private final CCNode normalImage;
	private final CCCallFuncN invocation;

	public static CCMenuItemSprite item(CCNode normal, CCNode selected, Object target, String selector) {
		return new CCMenuItemImage(normal, target, selector);
	}

	protected CCMenuItemSprite(CCNode normal, Object target, String selector) {
		normalImage = normal;
		normal.setAnchorPoint(0, 0);
		normal.setPosition(0, 0);
		addChild(normal);
		setAnchorPoint(0.5f, 0.5f);
		invocation = CCCallFuncN.action(target, selector);
	}

	/** As large as its sprite, whose texture may change. */
	@Override
	public CGSize getContentSize() {
		return normalImage.getContentSize();
	}

	public void activate() {
		invocation.execute(this);
	}
}
