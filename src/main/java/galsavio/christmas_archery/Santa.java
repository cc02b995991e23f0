package galsavio.christmas_archery;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * A santa that must not be hit. It stands, goes to and fro between two points, or rises from
 * below with the gifts.
 */
public class Santa
{
	/**
	 * Seconds for one way to and fro, unless setTime gives another.
	 */
	private static final float DEFAULT_TIME = 2f;
	CCSprite bomb;
	float width, height;
	private float time = DEFAULT_TIME;

	Santa()
	{
		bomb = CCSprite.sprite(Constants.bomb);
		bomb.setScaleX(Define.SCALE_X);
		bomb.setScaleY(Define.SCALE_Y);
		width = bomb.getContentSize().width * Define.SCALE_X;
		height = bomb.getContentSize().height * Define.SCALE_Y;
	}

	void setTime(float time)
	{
		this.time = time;
	}

	/**
	 * Stands at the end of a-b from which direction (one of Game's MOVING_ values) leads to the
	 * other end; when moving, goes there and back again and again.
	 */
	void setPosition(boolean moving, CGPoint a, CGPoint b, int direction)
	{
		boolean fromA;
		switch (direction)
		{
		case Game.MOVING_UP:
			fromA = a.y <= b.y;
			break;
		case Game.MOVING_DOWN:
			fromA = a.y >= b.y;
			break;
		case Game.MOVING_RIGHT:
			fromA = a.x <= b.x;
			break;
		default:
			fromA = a.x >= b.x;
			break;
		}
		CGPoint start = fromA ? a : b;
		CGPoint end = fromA ? b : a;
		bomb.setPosition(start);
		if (moving)
			bomb.runAction(CCRepeatForever.action(CCSequence.actions(CCMoveTo.action(time, end), CCMoveTo.action(time, start))));
	}

	/**
	 * Rises from start to the top of the screen in time seconds, as the gifts do.
	 */
	void setAnimation(float time, CGPoint start)
	{
		bomb.setPosition(start);
		bomb.runAction(CCMoveTo.action(time, CGPoint.ccp(start.x, Define.SCREEN_HEIGHT)));
	}
}
