// Stand-in for the cocos2d-android engine, which no registry serves: a menu button made from
// images.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItemImage extends CCMenuItemSprite {
	CCMenuItemImage(CCNode normal, Object target, String selector) {
		super(normal, target, selector);
	}
}
