// Stand-in for the cocos2d-android engine, which no registry serves: runs actions one after
// another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCFiniteTimeAction {
	private final CCAction[] actions;
	private int index;

	public static CCSequence actions(CCFiniteTimeAction first, CCFiniteTimeAction... rest) {
		return new CCSequence(join(first, rest));
	}

	static CCAction[] join(CCAction first, CCAction[] rest) {
		CCAction[] all = new CCAction[rest.length + 1];
		all[0] = first;
		System.arraycopy(rest, 0, all, 1, rest.length);
		return all;
	}

	/** Copies of each action, so that every run keeps its own state. */
	static CCAction[] copies(CCAction[] actions) {
		CCAction[] copies = new CCAction[actions.length];
		for (int i = 0; i < actions.length; i++)
			copies[i] = actions[i].copy();
		return copies;
	}

	private CCSequence(CCAction[] actions) {
		this.actions = actions;
	}

	@Override
	public CCAction copy() {
		return new CCSequence(copies(actions));
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		index = 0;
		actions[0].start(node);
	}

	@Override
	public void step(float dt) {
		while (index < actions.length) {
			actions[index].step(dt);
			if (!actions[index].isDone())
				return;
			// Leftover time is dropped and the next action starts at zero, whereas cocos2d's
			// sequence splits its elapsed time, so the surplus carries over.
			dt = 0;
			if (++index < actions.length)
				actions[index].start(target);
		}
	}

	@Override
	public boolean isDone() {
		return index >= actions.length;
	}
}
