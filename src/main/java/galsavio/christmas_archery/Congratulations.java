/*
 * Shows the level-won screen: it records the earned stars, advances the saved level progress,
 * slides a banner in, then animates up to three stars and offers replay and back buttons. The
 * constructor saves at once and starts the banner move, whose end calls createFields. createFields
 * lays out empty star slots and the buttons, then setStars brings in the earned stars one by one.
 * Each star's end callback counts into star_incr, and touches are switched on only when that count
 * reaches got_stars, so the buttons handled in ccTouchesEnded respond only after the last star
 * lands.
 */
package galsavio.christmas_archery;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Congratulations extends CCLayer
{
	/**
	 * Stars earned for the level; also the number of star animations that must finish before
	 * touches are enabled.
	 */
	private int got_stars;
	/** The level just won, taken before the constructor moves level_number on. */
	private final int finished_level = Constants.level_number;
	/**
	 * Empty scene that a button press fills with the next layer and then wraps in a fade
	 * transition.
	 */
	CCScene scene;

	/**
	 * Counts finished star animations; each animationFinished method compares it against
	 * got_stars.
	 */
	int star_incr = 0;
	/**
	 * posX and posY start at the screen centre and are moved by createFields as it lays out the
	 * star slots and buttons.
	 */
	private float posX;
	private float posY;
	private float overall_scale;

	/**
	 * Uses the shared game_over sprite as the banner.
	 */
	Congratulations(int got_stars)
	{
		this(got_stars, Constants.game_over);
	}

	/**
	 * banner slides in from above; Level_Completed gives its own.
	 */
	Congratulations(int got_stars, CCSprite banner)
	{
		this.got_stars = got_stars;
		posX = Define.SCREEN_WIDTH / 2;
		posY = Define.SCREEN_HEIGHT / 2;
		// The larger of the two screen factors keeps the stars round and equally spaced on both
		// axes. For SCALE_X 1.5 and SCALE_Y 1.2 it is 1.5, so the side stars sit 195 units from
		// the centre.
		overall_scale = Math.max(Define.SCALE_X, Define.SCALE_Y);

		if (Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.fly);


		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity());
		SharedPreferences.Editor editor = preferences.edit();

		// The stars are stored under the level being finished, before the increment below. A
		// replay that scores again overwrites the earlier value.
		editor.putInt("level_"+Constants.level_number+"_stars", got_stars).commit();

		// Progress moves to the next level; past MAX_LEVELS the number is held at the last level
		// and completion is recorded instead.
		Constants.level_number++;
		if(Constants.level_number > Constants.MAX_LEVELS)
		{
			//All levels completed
			Constants.level_number = Constants.MAX_LEVELS;
			editor.putBoolean("game_completed", true).commit();
		}

		// cleared_levels only grows here, so replaying an earlier level never lowers the saved
		// progress.
		if (Constants.level_number > Constants.cleared_levels)
		{
			Constants.cleared_levels = Constants.level_number;
			editor.putInt("cleared_level", Constants.cleared_levels).commit();
		}
		if (Constants.isMusicOn)
			SoundEngine.sharedEngine().setSoundVolume(0.3f);

		// GAME_OVER is set here, and GAME_PLAY when replay is pressed.
		Constants.currentState = Define.GAME_OVER;
		scene = CCScene.node();
		CCCallFuncN actionMoveDone1 = CCCallFuncN.action(this, "createFields");
		CCSprite background = CCSprite.sprite(Constants.background_texture);
		background.setPosition(0, 0);
		background.setAnchorPoint(0, 0);
		background.setScaleX(Define.SCREEN_WIDTH / background.getContentSize().getWidth());
		background.setScaleY(Define.SCREEN_HEIGHT / background.getContentSize().getHeight());
		this.addChild(background, -10);

		banner.setScaleX(1.5f * Define.SCALE_X);
		banner.setScaleY(1.5f * Define.SCALE_Y);
		// The banner starts half a screen above the top edge and moves to the centre in 0.5 s.
		// createFields runs only when that move ends, so the stars and buttons appear after the
		// banner lands.
		banner.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH / 2, (Define.SCREEN_HEIGHT * 1.5f)));
		this.addChild(banner, 0);
		banner.runAction(CCSequence.actions(CCMoveTo.action(0.5f, CGPoint.ccp(Define.SCREEN_WIDTH / 2, (Define.SCREEN_HEIGHT / 2))), actionMoveDone1));
		// The 0.5 s delay matches the banner move; AdDisplay is static and ignores its sender.
		this.runAction(CCSequence.actions(CCDelayTime.action(0.5f),CCCallFuncN.action(this, "AdDisplay")));
	}
	public static void AdDisplay(Object sender)
	{
		// Showing the interstitial is posted to the activity's UI thread rather than run directly
		// from the action callback.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run()
			{
				GameActivity gaActivity=(GameActivity)CCDirector.sharedDirector().getActivity();

				// Show the interstitial on the first display before the timer runs out, or whenever the timer has completed
				if((!gaActivity.timeCompleted && gaActivity.adCount==0)
						|| (gaActivity.timeCompleted && gaActivity.adCount>0))
				{
					if(gaActivity.gameInterstitial.isLoaded())
					{
						gaActivity.gameInterstitial.show();
					}
				}
				
			}
		});

	}
	/**
	 * The three end callbacks differ only in their sound; whichever one brings star_incr to
	 * got_stars turns touches on. Example: with two stars, star1 ends at about 0.6 s (count 1) and
	 * star2 at about 1.1 s (count 2), which enables touch.
	 */
	public void animationFinished1(Object sender) {
		star_incr++;
		if (Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.jump);
		if (got_stars == star_incr)
			this.setIsTouchEnabled(true);
	}

	public void animationFinished2(Object sender) {
		star_incr++;
		if (Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.popsound);
		if (got_stars == star_incr)
			this.setIsTouchEnabled(true);
	}

	public void animationFinished3(Object sender) {
		star_incr++;
		if (Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.theApp, R.raw.powerup);
		if (got_stars == star_incr)
			this.setIsTouchEnabled(true);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		// Touches arrive in view coordinates with y pointing down; convertToGL flips them into the
		// space that the button bounding boxes use.
		CGPoint touchLocation = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));

		// Each button is tested on its own, and each adds its layer to the same scene field before
		// replacing the running scene.
		if(Constants.playAgain.getBoundingBox().contains(touchLocation.x, touchLocation.y) ){
			Constants.playAgain.setColor(ccColor3B.ccGRAY);
			// Goes back to the level just finished, so Loading replays it, the last level too.
			Constants.level_number = finished_level;
			if(Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_click);
			Constants.currentState = Define.GAME_PLAY;

			scene.addChild(new Loading(1, 1));
			scene = CCFadeTransition.transition(0.5f, scene);

			CCDirector.sharedDirector().replaceScene(scene);			

		}
		if(Constants.back.getBoundingBox().contains(touchLocation.x, touchLocation.y) ){
			Constants.back.setColor(ccColor3B.ccGRAY);
			if(Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.button_click);
			// Back leaves level_number at the already advanced value, unlike replay.
			scene.addChild(new MenuMain());

			scene = CCFadeTransition.transition(0.5f, scene);

			CCDirector.sharedDirector().replaceScene(scene);			

		}


		return super.ccTouchesEnded(event);
	}

	public void createFields(Object sender)
	{
		// The first empty slot sits at the centre; posX is then moved to the left and right
		// positions for the next two slots.
		CCSprite star1 = CCSprite.sprite("no_star.png");
		star1.setPosition(posX, posY);
		star1.setAnchorPoint(0.5f, 0.5f);
		star1.setScaleX(overall_scale * 0.80f);
		star1.setScaleY(overall_scale * 0.80f);
		this.addChild(star1, 1);
		posX = Define.SCREEN_WIDTH / 2 - (130 * overall_scale);

		CCSprite star2 = CCSprite.sprite("no_star.png");
		star2.setPosition(posX, posY);
		star2.setAnchorPoint(0.5f, 0.5f);
		star2.setScaleX(overall_scale * 0.80f);
		star2.setScaleY(overall_scale * 0.80f);
		this.addChild(star2, 1);
		posX = (Define.SCREEN_WIDTH / 2 + (130 * overall_scale));

		CCSprite star3 = CCSprite.sprite("no_star.png");
		star3.setPosition(posX, posY);
		star3.setAnchorPoint(0.5f, 0.5f);
		star3.setScaleX(overall_scale * 0.80f);
		star3.setScaleY(overall_scale * 0.80f);
		this.addChild(star3, 1);
		// The buttons go on a row 90 * SCALE_Y below the centre, 80 * SCALE_Y to either side of
		// it.
		posY = (Define.SCREEN_HEIGHT / 2 - (90 * Define.SCALE_Y));



		posX = (Define.SCREEN_WIDTH / 2) - (80 * Define.SCALE_Y);
		Constants.playAgain.setPosition(posX, posY);
		Constants.playAgain.setScaleX(0.5f * Define.SCALE_X);
		Constants.playAgain.setScaleY(0.5f * Define.SCALE_Y);	
		// playAgain and back are sprites held in Constants, and this layer adds them as its
		// children.
		this.addChild(Constants.playAgain);
		posX = (Define.SCREEN_WIDTH / 2) + (80 * Define.SCALE_Y);
		Constants.back.setScaleX(0.5f * Define.SCALE_X);
		Constants.back.setScaleY(0.5f * Define.SCALE_Y);
		Constants.back.setPosition(posX,posY);		
		this.addChild(Constants.back);
		// The colours are reset to white because the touch handler tints a pressed button gray.
		Constants.playAgain.setColor(ccColor3B.ccc3(255, 255, 255));
		Constants.back.setColor(ccColor3B.ccc3(255, 255, 255));		

		setStars(got_stars);

	}
	public void setStars(int star_count)
	{
		CCSprite star1 = null;
		CCSprite star2 = null;
		CCSprite star3 = null;
		// With zero stars no sprite or animation is created.
		if(star_count != 0)
		{
			float scale_time = 0.5f;
			float posX = (Define.SCREEN_WIDTH / 2 - (130 * overall_scale));
			float posY = Define.SCREEN_HEIGHT / 2;
			CGPoint fStarPos = CGPoint.ccp(posX, posY);
			if (star_count >= 1) {
				star1 = CCSprite.sprite(Constants.star_1_texture);
				// Star one starts off the left edge at x = -130 * overall_scale and star three off
				// the right edge. Both fly to the side slots, while star two appears in place at
				// the centre.
				star1.setPosition(-130 * overall_scale, posY);
				star1.setAnchorPoint(0.5f, 0.5f);
				// Each star starts transparent at 15 times the final scale and shrinks to 0.80 *
				// overall_scale over 0.5 s while fading in over 0.06 s, so it ends at the size of
				// the empty slots.
				star1.setScale(15 * overall_scale);
				star1.setOpacity(0);
				this.addChild(star1, 1);				
			}
			posX = (Define.SCREEN_WIDTH / 2);
			if (star_count >= 2) {
				star2 = CCSprite.sprite(Constants.star_2_texture);
				star2.setPosition(posX, posY);
				star2.setAnchorPoint(0.5f, 0.5f);
				star2.setScale(15 * overall_scale);
				star2.setOpacity(0);
				this.addChild(star2, 1);

			}
			posX = (Define.SCREEN_WIDTH / 2 + (130 * overall_scale));
			CGPoint lStarPos = CGPoint.ccp(posX, posY);			
			if (star_count >= 3) {
				star3 = CCSprite.sprite(Constants.star_3_texture);
				star3.setPosition((Define.SCREEN_WIDTH + (130 * overall_scale)), posY);
				star3.setAnchorPoint(0.5f, 0.5f);
				star3.setScale(15 * overall_scale);
				star3.setOpacity(0);
				this.addChild(star3, 1);
			}
			CCMoveTo actionMoveFStar = CCMoveTo.action( .5f ,fStarPos );
			CCMoveTo actionMoveLStar = CCMoveTo.action( .5f ,lStarPos );
			CCCallFuncN actionMoveDone1 = CCCallFuncN.action(this, "animationFinished1");
			CCCallFuncN actionMoveDone2 = CCCallFuncN.action(this, "animationFinished2");
			CCCallFuncN actionMoveDone3 = CCCallFuncN.action(this, "animationFinished3");
			CCSpawn actionParallel1 = CCSpawn.actions(CCFadeIn.action(0.06f), CCScaleTo.action(scale_time, 0.80f * overall_scale),
					actionMoveFStar);
			CCSpawn actionParallel2 = CCSpawn.actions(CCFadeIn.action(0.06f), CCScaleTo.action(scale_time, 0.80f * overall_scale));
			CCSpawn actionParallel3 = CCSpawn.actions(CCFadeIn.action(0.06f), CCScaleTo.action(scale_time, 0.80f * overall_scale),
					actionMoveLStar);
			
			// Stars appear one after another
			if (star1 != null)
				star1.runAction(CCSequence.actions(CCDelayTime.action(0.1f), actionParallel1, actionMoveDone1));
			if (star2 != null)
				star2.runAction(CCSequence.actions(CCDelayTime.action(0.6f), actionParallel2, actionMoveDone2));
			if (star3 != null)
				star3.runAction(CCSequence.actions(CCDelayTime.action(1.1f), actionParallel3, actionMoveDone3));
		}
	}	

}
