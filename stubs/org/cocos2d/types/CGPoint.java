// Stand-in for the cocos2d-android engine, which no registry serves: a point.
package org.cocos2d.types;

public class CGPoint {
	public float x, y;

	public static CGPoint ccp(float x, float y) {
		CGPoint p = new CGPoint();
		p.x = x;
		p.y = y;
		return p;
	}

	public static CGPoint zero() {
		return ccp(0, 0);
	}

	/** Turns v about pivot by angle radians, counter-clockwise. */
	public static CGPoint ccpRotateByAngle(CGPoint v, CGPoint pivot, float angle) {
		float dx = v.x - pivot.x, dy = v.y - pivot.y;
		float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		return ccp(pivot.x + dx * cos - dy * sin, pivot.y + dx * sin + dy * cos);
	}
}
