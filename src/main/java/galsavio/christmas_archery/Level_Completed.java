package galsavio.christmas_archery;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * A won level below the last: Congratulations' stars, replay and menu over the level-complete
 * banner, with a button on to the next level.
 */
public class Level_Completed extends Congratulations
{
	Level_Completed(int got_stars)
	{
		super(got_stars, Constants.level_success_bg);
	}

	/**
	 * The next-level button stands in the row of replay and menu, to the right.
	 */
	@Override
	public void createFields(Object sender)
	{
		super.createFields(sender);
		Constants.nextLevel.setPosition(Define.SCREEN_WIDTH / 2 + 240 * Define.SCALE_Y, Define.SCREEN_HEIGHT / 2 - 90 * Define.SCALE_Y);
		Constants.nextLevel.setScaleX(0.5f * Define.SCALE_X);
		Constants.nextLevel.setScaleY(0.5f * Define.SCALE_Y);
		Constants.nextLevel.setColor(ccColor3B.ccc3(255, 255, 255));
		addChild(Constants.nextLevel);
	}

	/**
	 * Congratulations has already moved level_number on, so Loading starts the next level.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		if (Constants.nextLevel.getBoundingBox().contains(location.x, location.y))
		{
			Constants.nextLevel.setColor(ccColor3B.ccGRAY);
			if (Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_click);
			Constants.currentState = Define.GAME_PLAY;
			scene.addChild(new Loading(1, 1));
			scene = CCFadeTransition.transition(0.5f, scene);
			CCDirector.sharedDirector().replaceScene(scene);
			return true;
		}
		return super.ccTouchesEnded(event);
	}
}
