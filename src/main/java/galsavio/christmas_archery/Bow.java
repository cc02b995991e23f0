package galsavio.christmas_archery;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * The bow at the left of the screen. Pulling back from it turns it to aim away from the pull
 * and draws it, which readies a shot; Game fires the arrow when the touch ends.
 */
public class Bow extends CCLayer
{
	/**
	 * A pull shorter than this, at the 800x480 design size, draws the bow half way.
	 */
	private static final float HALF_DRAW = 60f;
	CCSprite player;
	/**
	 * The point the bow turns about, where the arrow leaves.
	 */
	CGPoint position;
	/**
	 * The x of the drawn string, a bow's width behind the bow.
	 */
	float bow_rotate_x;
	/**
	 * The aim in degrees, clockwise as the sprite turns; 0 aims right.
	 */
	float angle;
	boolean shoot;

	Bow()
	{
		position = CGPoint.ccp(80 * Define.SCALE_X, Define.SCREEN_HEIGHT / 2);
		player = CCSprite.sprite(Constants.bow_1_texture);
		player.setScaleX(Define.SCALE_X);
		player.setScaleY(Define.SCALE_Y);
		player.setPosition(position);
		bow_rotate_x = position.x - player.getContentSize().width * Define.SCALE_X;
		addChild(player);
		setOnTouch(true);
	}

	void setOnTouch(boolean on)
	{
		setIsTouchEnabled(on);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		// No new aim while the last arrow is still flying.
		if (Constants.arrow_move_finished)
			return false;
		CGPoint touch = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		float dx = position.x - touch.x;
		float dy = position.y - touch.y;
		float pull = (float) Math.hypot(dx, dy);
		if (pull == 0)
			return false;
		angle = (float) -Math.toDegrees(Math.atan2(dy, dx));
		player.setRotation(angle);
		player.setTexture(pull < HALF_DRAW * Define.SCALE_X ? Constants.bow_2_texture : Constants.bow_3_texture);
		shoot = true;
		return true;
	}

	/**
	 * Game, which took touches first, has fired by now; the bow goes back to rest.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		shoot = false;
		angle = 0;
		player.setRotation(0);
		player.setTexture(Constants.bow_1_texture);
		return true;
	}
}
