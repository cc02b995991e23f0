// Stand-in for the cocos2d-android engine, which no registry serves: runs actions together.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCFiniteTimeAction {
	private final CCAction[] actions;

	public static CCSpawn actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
		return new CCSpawn(CCSequence.join(first, rest));
	}

	private CCSpawn(CCAction[] actions) {
		this.actions = actions;
	}

	@Override
	public CCAction copy() {
		return new CCSpawn(CCSequence.copies(actions));
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		for (CCAction a : actions)
			a.start(node);
	}

	@Override
	public void step(float dt) {
		for (CCAction a : actions)
			if (!a.isDone())
				a.step(dt);
	}

	@Override
	public boolean isDone() {
		for (CCAction a : actions)
			if (!a.isDone())
				return false;
		return true;
	}
}
