// Stand-in for the cocos2d-android engine, which no registry serves: an action that a node runs
// over time. A node runs a copy, so one action object can run on several nodes at once.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	/** A fresh action with the same settings and no run state. */
	public abstract CCAction copy();

	public void start(CCNode node) {
		target = node;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();
}
