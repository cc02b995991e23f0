// Stand-in for the cocos2d-android engine, which no registry serves: fades a sprite in from 0 to
// full opacity.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCSprite;

public class CCFadeIn extends CCIntervalAction {
	public static CCFadeIn action(float duration) {
		return new CCFadeIn(duration);
	}

	private CCFadeIn(float duration) {
		super(duration);
	}

	@Override
	public CCAction copy() {
		return new CCFadeIn(duration);
	}

	@Override
	protected void update(float t) {
		((CCSprite) target).setOpacity((int) (255 * t));
	}
}
