// Stand-in for the cocos2d-android engine, which no registry serves: runs an action again and
// again until the node stops it.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCFiniteTimeAction other;
	private CCAction current;

	public static CCRepeatForever action(CCFiniteTimeAction action) {
		return new CCRepeatForever(action);
	}

	private CCRepeatForever(CCFiniteTimeAction action) {
		other = action;
	}

	@Override
	public CCAction copy() {
		return new CCRepeatForever(other);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		current = other.copy();
		current.start(node);
	}

	@Override
	public void step(float dt) {
		current.step(dt);
		if (current.isDone())
			start(target);
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
