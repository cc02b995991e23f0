package galsavio.christmas_archery;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

/**
 * A gift to shoot, of a random colour. From level 25 gifts rise from below the screen.
 */
public class Gifts
{
	CCSprite balloon;
	float width, height;
	int color;
	boolean isblasted;
	boolean removedfromparent;
	boolean balloon_out_of_the_screen;

	Gifts()
	{
		color = Define.rand.nextInt(5);
		balloon = CCSprite.sprite(texture(color));
		balloon.setScaleX(Define.SCALE_X);
		balloon.setScaleY(Define.SCALE_Y);
		width = balloon.getContentSize().width * Define.SCALE_X;
		height = balloon.getContentSize().height * Define.SCALE_Y;
	}

	private static CCTexture2D texture(int color)
	{
		switch (color)
		{
		case Constants.Color_Gift_Red:
			return Constants.red_balloon_texture;
		case Constants.Color_Gift_Green:
			return Constants.green_balloon_texture;
		case Constants.Color_Gift_Blue:
			return Constants.blue_balloon_texture;
		case Constants.Color_Gift_Pink:
			return Constants.pink_balloon_texture;
		default:
			return Constants.yellow_balloon_texture;
		}
	}

	void setPosition(CGPoint position)
	{
		balloon.setPosition(position);
	}

	/**
	 * Rises to the top of the screen in time seconds, and is then out of the screen.
	 */
	void setAnimationUp(float time)
	{
		balloon.runAction(CCSequence.actions(
				CCMoveTo.action(time, CGPoint.ccp(balloon.getPosition().x, Define.SCREEN_HEIGHT)),
				CCCallFuncN.action(this, "outOfScreen")));
	}

	public void outOfScreen(Object sender)
	{
		balloon_out_of_the_screen = true;
	}
}
