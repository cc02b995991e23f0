// Stand-in for the cocos2d-android engine, which no registry serves: scales a node by a factor.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCScaleBy extends CCScaleTo {
	public static CCScaleBy action(float duration, float scale) {
		return new CCScaleBy(duration, scale);
	}

	private CCScaleBy(float duration, float scale) {
		super(duration, scale);
	}

	@Override
	public CCAction copy() {
		return new CCScaleBy(duration, scale);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		endX = node.getScaleX() * scale;
		endY = node.getScaleY() * scale;
	}
}
