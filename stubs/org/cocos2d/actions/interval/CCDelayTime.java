// Stand-in for the cocos2d-android engine, which no registry serves: waits.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

public class CCDelayTime extends CCIntervalAction {
	public static CCDelayTime action(float duration) {
		return new CCDelayTime(duration);
	}

	private CCDelayTime(float duration) {
		super(duration);
	}

	@Override
	public CCAction copy() {
		return new CCDelayTime(duration);
	}

	@Override
	protected void update(float t) {
	}
}
