/*
 * Shows the pause screen as its own scene: the background, a panel and resume and restart buttons,
 * all taken from the shared sprites in Constants. Building it sets the state to GAME_PAUSE and,
 * with music on, lowers the sound volume to 0.3. A touch ending on resume pops this scene and sets
 * the state back to GAME_PLAY.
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

public class Continue_Page extends CCLayer
{
	/**
	 * Empty scene made up front; restart fills it with a new Game and wraps it in a fade.
	 */
	CCScene scene;
Continue_Page()
{
	if(Constants.isMusicOn)
		SoundEngine.sharedEngine().setSoundVolume(0.3f);
	Constants.currentState = Define.GAME_PAUSE;
	CGSize s = CCDirector.sharedDirector().winSize();		
	scene=CCScene.node();
	CCSprite backgroundScreen= CCSprite.sprite(Constants.background_texture);
	backgroundScreen.setPosition(0,0);
	backgroundScreen.setAnchorPoint(0,0);
	 
	// Stretches the background to fill the screen on each axis: a 400-wide texture on an 800-wide
	// screen gets scale X 2.
	backgroundScreen.setScaleX(Define.SCREEN_WIDTH/backgroundScreen.getContentSize().getWidth());
	backgroundScreen.setScaleY(Define.SCREEN_HEIGHT/backgroundScreen.getContentSize().getHeight());
	addChild(backgroundScreen,-10);
	
	
	 Constants.normal_level_bg.setScaleX(Define.SCALE_X*1.5f);
	 Constants.normal_level_bg.setScaleY(Define.SCALE_Y*1.5f);
	Constants.normal_level_bg.setPosition(CGPoint.ccp(s.width/2, s.height/2));
		addChild( Constants.normal_level_bg,0);
		
		
	// Resume sits 50 scaled units above centre and restart 50 below, e.g. 290 and 190 on a
	// 480-high screen with SCALE_Y 1.
	float yPosition = Define.SCREEN_HEIGHT/2 + (50*Define.SCALE_Y);
	
	Constants.resume.setPosition(Define.SCREEN_WIDTH/2, yPosition);
	Constants.resume.setScaleX(Define.SCALE_X*0.6f);
	Constants.resume.setScaleY(Define.SCALE_Y*0.6f);
	addChild( Constants.resume);

	yPosition = Define.SCREEN_HEIGHT/2 - (50*Define.SCALE_Y);
	
	Constants.restart.setScaleX(Define.SCALE_X*0.6f);
	Constants.restart.setScaleY(Define.SCALE_Y*0.6f);
	
	Constants.restart.setPosition(Define.SCREEN_WIDTH/2, yPosition);	
	addChild(Constants.restart);
	
	 // Back to white, because a touch tints these shared sprites gray and they are reused the next
	 // time the page is built.
	 Constants.resume.setColor(ccColor3B.ccc3(255,255,255));		
	Constants.restart.setColor(ccColor3B.ccc3(255,255,255));
	this.setIsTouchEnabled(true);
}
@Override
public boolean ccTouchesEnded(MotionEvent event) 
{
	// Android measures touches from the top-left; convertToGL flips them into the bottom-left
	// coordinates the bounding boxes use.
	CGPoint convertedLocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));	
	if(Constants.resume.getBoundingBox().contains(convertedLocation.x,convertedLocation.y))
	{		
		Constants.resume.setColor(ccColor3B.ccGRAY);		
			if(Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_click);
		Constants.currentState=Define.GAME_PLAY;
		CCDirector.sharedDirector().popScene();
	}
	if(Constants.restart.getBoundingBox().contains(convertedLocation.x,convertedLocation.y))
	{
		Constants.restart.setColor(ccColor3B.ccGRAY);
			if(Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_click);	
		// Restart pops this page and replaces the paused level under it with a fresh Game for
		// the current level behind a 0.5s fade.
		scene.addChild(new Game(Constants.level_number));
		scene = CCFadeTransition.transition(0.5f,scene);
		CCDirector.sharedDirector().popScene();
		CCDirector.sharedDirector().replaceScene(scene);
	}
	return super.ccTouchesEnded(event);
}
	
}
