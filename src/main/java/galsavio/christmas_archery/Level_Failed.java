/*
 * Builds the lost-level screen over the shared background: the failed banner, replay and menu
 * buttons, and an ad call. The banner and both buttons are shared sprites kept in Constants, so
 * each visit resets their scale, place and colour before adding them. A tap on replay sets the
 * state back to play and fades to Loading, which starts Constants.level_number again; a tap on
 * menu fades to MenuMain.
 */
package galsavio.christmas_archery;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * A lost level: retry it, or go to the menu.
 */
public class Level_Failed extends CCLayer
{
	/**
	 * Built empty; go adds the next layer to it and swaps it for its fade.
	 */
	CCScene scene;

	Level_Failed()
	{
		if (Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.gameend);
		// GAME_OVER makes the back key lead to the main menu.
		Constants.currentState = Define.GAME_OVER;
		scene = CCScene.node();
		LevelPage.addBackground(this);
		Constants.level_failed_bg.setScaleX(1.5f * Define.SCALE_X);
		Constants.level_failed_bg.setScaleY(1.5f * Define.SCALE_Y);
		Constants.level_failed_bg.setPosition(Define.SCREEN_WIDTH / 2, Define.SCREEN_HEIGHT / 2);
		addChild(Constants.level_failed_bg, 0);
		// The same places as Congratulations gives replay and menu.
		float y = Define.SCREEN_HEIGHT / 2 - 90 * Define.SCALE_Y;
		Constants.playAgain.setPosition(Define.SCREEN_WIDTH / 2 - 80 * Define.SCALE_Y, y);
		Constants.playAgain.setScaleX(0.5f * Define.SCALE_X);
		Constants.playAgain.setScaleY(0.5f * Define.SCALE_Y);
		// Reset to white, because a tap greys the button and the same sprite comes back on the
		// next visit.
		Constants.playAgain.setColor(ccColor3B.ccc3(255, 255, 255));
		addChild(Constants.playAgain);
		Constants.back.setPosition(Define.SCREEN_WIDTH / 2 + 80 * Define.SCALE_Y, y);
		Constants.back.setScaleX(0.5f * Define.SCALE_X);
		Constants.back.setScaleY(0.5f * Define.SCALE_Y);
		Constants.back.setColor(ccColor3B.ccc3(255, 255, 255));
		addChild(Constants.back);
		setIsTouchEnabled(true);
		// Called last, once the screen's own sprites are in place.
		Congratulations.AdDisplay(this);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		if (Constants.playAgain.getBoundingBox().contains(location.x, location.y))
		{
			Constants.playAgain.setColor(ccColor3B.ccGRAY);
			Constants.currentState = Define.GAME_PLAY;
			go(new Loading(1, 1));
		}
		else if (Constants.back.getBoundingBox().contains(location.x, location.y))
		{
			Constants.back.setColor(ccColor3B.ccGRAY);
			go(new MenuMain());
		}
		// Either way the event still goes on to CCLayer.
		return super.ccTouchesEnded(event);
	}

	private void go(CCLayer next)
	{
		if (Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.button_click);
		scene.addChild(next);
		scene = CCFadeTransition.transition(0.5f, scene);
		CCDirector.sharedDirector().replaceScene(scene);
	}
}
