// Stand-in for the cocos2d-android engine, which no registry serves. It draws nothing; a node
// keeps its place in the tree, its geometry, its actions and its scheduled methods, and the
// director advances the running scene's nodes each frame.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	private CCNode parent;
	private final List<CCNode> children = new ArrayList<>();
	private int zOrder;
	private final CGPoint position = CGPoint.zero();
	private final CGPoint anchorPoint = CGPoint.zero();
	private float scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true;
	private final CGSize contentSize = CGSize.make(0, 0);
	private final List<CCAction> actions = new ArrayList<>();
	private final List<String> scheduled = new ArrayList<>();

	public CCNode addChild(CCNode child) {
		return addChild(child, 0);
	}

	/** Children stay sorted by z order; a child that has a parent leaves it first. */
	public CCNode addChild(CCNode child, int z) {
		if (child.parent != null)
			child.parent.removeChild(child, false);
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		child.zOrder = z;
		children.add(i, child);
		child.parent = this;
		return this;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || !children.remove(child))
			return;
		child.parent = null;
		if (cleanup)
			child.cleanup();
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null)
			parent.removeChild(this, cleanup);
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<>(children))
			removeChild(child, cleanup);
	}

	/** Stops the actions and scheduled methods of this node and all below it. */
	public void cleanup() {
		actions.clear();
		scheduled.clear();
		for (CCNode child : children)
			child.cleanup();
	}

	public CCNode getParent() {
		return parent;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint.x = x;
		anchorPoint.y = y;
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	/** Degrees, clockwise. */
	public void setRotation(float r) {
		rotation = r;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	protected void setContentSize(float width, float height) {
		contentSize.width = width;
		contentSize.height = height;
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	/** The scaled box in the parent's space, placed by the anchor point. */
	public CGRect getBoundingBox() {
		CGSize s = getContentSize();
		float w = s.width * scaleX, h = s.height * scaleY;
		return CGRect.make(position.x - anchorPoint.x * w, position.y - anchorPoint.y * h, w, h);
	}

	public CCAction runAction(CCAction action) {
		CCAction run = action.copy();
		run.start(this);
		actions.add(run);
		return run;
	}

	/** Calls the public method of that name, taking the frame's seconds, every frame. */
	public void schedule(String selector) {
		if (!scheduled.contains(selector))
			scheduled.add(selector);
	}

	public void unschedule(String selector) {
		scheduled.remove(selector);
	}

	/** One frame: scheduled methods, then actions, then the children. */
	public void tick(float dt) {
		for (String selector : new ArrayList<>(scheduled))
			if (scheduled.contains(selector))
				CCCallFuncN.call(this, selector, float.class, dt);
		for (CCAction action : new ArrayList<>(actions)) {
			if (!actions.contains(action))
				continue;
			action.step(dt);
			if (action.isDone())
				actions.remove(action);
		}
		for (CCNode child : new ArrayList<>(children))
			if (child.parent == this)
				child.tick(dt);
	}
}
