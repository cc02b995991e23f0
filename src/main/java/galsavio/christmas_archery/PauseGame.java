/*
 * Shows a pause screen meant to sit on top of a running level scene, since resume simply pops it.
 * The constructor lowers music to 0.3 volume when music is on, sets the state to GAME_PAUSE, and
 * places the resume and exit sprites from Constants over a full-screen background. A tap on resume
 * pops back to the level and restores GAME_PLAY. A tap on exit builds a fresh MenuMain inside a
 * fade transition.
 */
package galsavio.christmas_archery;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class PauseGame extends CCLayer{

	CCScene scene;
	PauseGame()
	{
		// When music is off the volume is left as it is.
		if(Constants.isMusicOn)
		{
			SoundEngine.sharedEngine().setSoundVolume(0.3f);
		}
		Constants.currentState = Define.GAME_PAUSE;
		CGSize size = CCDirector.sharedDirector().winSize();
		scene = CCScene.node();
		CCSprite background = CCSprite.sprite(Constants.background_texture);
		background.setPosition(0, 0);
		background.setAnchorPoint(0,0);
		// The background is scaled on each axis to screen size, the same way as the menu backdrop.
		background.setScaleX(Define.SCREEN_WIDTH/background.getContentSize().getWidth());
		background.setScaleY(Define.SCREEN_HEIGHT/background.getContentSize().getHeight());
		addChild(background,-10);
		Constants.game_paused.setScaleX(Define.SCALE_X*1.5f);
		Constants.game_paused.setScaleY(Define.SCALE_Y*1.5f);
		Constants.game_paused.setPosition(CGPoint.ccp(size.width/2,size.height/2));
		addChild(Constants.game_paused,0);
		float x = Define.SCREEN_WIDTH/2;
		// resume sits 10 scaled units above centre and exit 80 below, so the two are 90 units
		// apart.
		float y = Define.SCREEN_HEIGHT/2 + 10*Define.SCALE_Y;
		Constants.resume.setPosition(x,y);
		Constants.resume.setScaleX(Define.SCALE_X*0.7f);
		Constants.resume.setScaleY(Define.SCALE_Y*0.7f);
		addChild(Constants.resume);
		
		 x = Define.SCREEN_WIDTH/2;
		 y = Define.SCREEN_HEIGHT/2 - 80*Define.SCALE_Y;
		 Constants.exit.setScaleX(Define.SCALE_X*0.7f);
		Constants.exit.setScaleY(Define.SCALE_Y*0.7f);
		 Constants.exit.setPosition(x,y);
		
		 addChild(Constants.exit);
		 // A tap on an earlier pause screen may have left these sprites gray, so their tint is
		 // reset to white.
		 Constants.resume.setColor(ccColor3B.ccc3(255, 255, 255));
		 Constants.exit.setColor(ccColor3B.ccc3(255, 255, 255));
		setIsTouchEnabled(true);
	}
	
	
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		CGPoint location = CCDirector.sharedDirector().convertToGL( CGPoint.ccp( event.getX(), event.getY() ) );
		if(Constants.resume.getBoundingBox().contains(location.x, location.y))
		{
			Constants.resume.setColor(ccColor3B.ccGRAY);
			if(Constants.isSoundOn)
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popsound);
			}
			Constants.currentState = Define.GAME_PLAY;
			CCDirector.sharedDirector().popScene();
		}
		
		if(Constants.exit.getBoundingBox().contains(location.x, location.y))
		{
			Constants.exit.setColor(ccColor3B.ccGRAY);
			if(Constants.isSoundOn)
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popsound);
			}
			// MenuMain is built before the transition, so its constructor has already set
			// currentState to MAIN_MENU and restarted or muted the music.
			scene.addChild(new MenuMain());
			scene = CCFadeTransition.transition(0.5f, scene);
			// The paused level under this screen goes too.
			CCDirector.sharedDirector().popScene();
			CCDirector.sharedDirector().replaceScene(scene);
		}
		return super.ccTouchesEnded(event);
	}
}
