// Stand-in for the cocos2d-android engine, which no registry serves: a rectangle from its
// bottom-left corner.
package org.cocos2d.types;

public class CGRect {
	public final CGPoint origin = CGPoint.zero();
	public final CGSize size = CGSize.make(0, 0);

	public static CGRect make(float x, float y, float width, float height) {
		CGRect r = new CGRect();
		r.set(x, y, width, height);
		return r;
	}

	public void set(float x, float y, float width, float height) {
		origin.x = x;
		origin.y = y;
		size.width = width;
		size.height = height;
	}

	public boolean contains(float x, float y) {
		return x >= origin.x && x <= origin.x + size.width && y >= origin.y && y <= origin.y + size.height;
	}

	public static boolean intersects(CGRect a, CGRect b) {
		return a.origin.x < b.origin.x + b.size.width && b.origin.x < a.origin.x + a.size.width
				&& a.origin.y < b.origin.y + b.size.height && b.origin.y < a.origin.y + a.size.height;
	}
}
