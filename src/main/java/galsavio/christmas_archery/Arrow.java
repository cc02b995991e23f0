package galsavio.christmas_archery;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * One shot. It flies from the bow along the aim at Define.ARROW_SPEED until it has left the
 * screen, and then lets the next shot be taken.
 */
public class Arrow
{
	CCSprite arrow;
	float width, height;
	/**
	 * Where the flight ends, just past the screen's edge, and how long it takes.
	 */
	float realX, realY, realMoveDuration;
	boolean finished;
	boolean isScoreUpdated;
	int no_of_gifts_blasted;

	Arrow(float x, float y)
	{
		arrow = CCSprite.sprite(Constants.arrow_texture);
		arrow.setScaleX(Define.SCALE_X);
		arrow.setScaleY(Define.SCALE_Y);
		arrow.setPosition(x, y);
		width = arrow.getContentSize().width * Define.SCALE_X;
		height = arrow.getContentSize().height * Define.SCALE_Y;
	}

	/**
	 * Turns the arrow to angle and sends it along the line through (x, y) until it is an arrow's
	 * length past the screen's edge.
	 */
	void setPos(float x, float y, float angle)
	{
		arrow.setRotation(angle);
		CGPoint from = arrow.getPosition();
		float length = (float) Math.hypot(x - from.x, y - from.y);
		float dx = (x - from.x) / length;
		float dy = (y - from.y) / length;
		float distance = Math.min(distanceOut(from.x, dx, Define.SCREEN_WIDTH), distanceOut(from.y, dy, Define.SCREEN_HEIGHT));
		realX = from.x + dx * distance;
		realY = from.y + dy * distance;
		realMoveDuration = distance / Define.ARROW_SPEED;
		arrow.runAction(CCSequence.actions(CCMoveTo.action(realMoveDuration, CGPoint.ccp(realX, realY)),
				CCCallFuncN.action(this, "moveFinished")));
	}

	/**
	 * How far from start along one axis, moving d per unit, until past 0 or size by the arrow's
	 * length.
	 */
	private float distanceOut(float start, float d, float size)
	{
		if (d > 0)
			return (size + width - start) / d;
		if (d < 0)
			return (-width - start) / d;
		return Float.MAX_VALUE;
	}

	public void moveFinished(Object sender)
	{
		finished = true;
		Constants.arrow_move_finished = false;
	}
}
