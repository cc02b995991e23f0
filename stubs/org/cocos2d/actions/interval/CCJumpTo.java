// Stand-in for the cocos2d-android engine, which no registry serves: moves a node to a point in
// a number of parabolic jumps of a given height.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCJumpTo extends CCIntervalAction {
	private final CGPoint end;
	private final float height;
	private final int jumps;
	private CGPoint from;

	public static CCJumpTo action(float duration, CGPoint position, float height, int jumps) {
		return new CCJumpTo(duration, position, height, jumps);
	}

	private CCJumpTo(float duration, CGPoint position, float height, int jumps) {
		super(duration);
		end = CGPoint.ccp(position.x, position.y);
		this.height = height;
		this.jumps = jumps;
	}

	@Override
	public CCAction copy() {
		return new CCJumpTo(duration, end, height, jumps);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		from = node.getPosition();
	}

	@Override
	protected void update(float t) {
		float frac = (t * jumps) % 1f;
		float y = height * 4 * frac * (1 - frac);
		target.setPosition(from.x + (end.x - from.x) * t, from.y + (end.y - from.y) * t + y);
	}
}
