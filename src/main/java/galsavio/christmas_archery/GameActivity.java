package galsavio.christmas_archery;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.Random;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

import ads.InterstitialAd;

/**
 * The launcher. It sets up the engine and opens the main menu, turns the back key into the
 * screen's own back step and keeps the interstitial ad and its timer.
 */
public class GameActivity extends Activity
{
	/**
	 * After an ad is shown, the next one waits this long.
	 */
	static final long AD_INTERVAL_MILLIS = 60000;
	boolean timeCompleted;
	int adCount;
	InterstitialAd gameInterstitial;
	private CCGLSurfaceView mGLSurfaceView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable adTimer = new Runnable() {
		@Override
		public void run()
		{
			timeCompleted = true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mGLSurfaceView = new CCGLSurfaceView(this);
		setContentView(mGLSurfaceView);
		// CustomText reads the font only when a view is built, so it is set before any dialog.
		CustomText.textViewFont = Typeface.createFromAsset(getAssets(), "fonts/CooperBlackStd.otf");
		gameInterstitial = new InterstitialAd(new Runnable() {
			@Override
			public void run()
			{
				adShown();
			}
		});
		gameInterstitial.load();

		CCDirector.sharedDirector().attachInView(mGLSurfaceView);
		// The layouts are made for 800x480 and scaled to the screen.
		CGSize size = CCDirector.sharedDirector().winSize();
		Define.SCREEN_WIDTH = size.width;
		Define.SCREEN_HEIGHT = size.height;
		Define.SCALE_X = size.width / 800f;
		Define.SCALE_Y = size.height / 480f;
		Define.rand = new Random();
		if (!Constants.notloaded)
			loadImages();
		CCScene scene = CCScene.node();
		scene.addChild(new MenuMain());
		CCDirector.sharedDirector().runWithScene(scene);
	}

	/**
	 * The sprites and textures of the menu, pause and level screens; Game.loadImages loads the
	 * rest.
	 */
	private void loadImages()
	{
		Constants.entrance_bg = CCSprite.sprite("entrance_bg.png");
		Constants.play = CCSprite.sprite("play.png");
		Constants.credits = CCSprite.sprite("credits.png");
		Constants.howToPlay = CCSprite.sprite("how_to_play.png");
		Constants.rate_us = CCSprite.sprite("rate_us.png");
		Constants.normal_level_bg = CCSprite.sprite("normal_level_bg.png");
		Constants.resume = CCSprite.sprite("resume.png");
		Constants.restart = CCSprite.sprite("restart.png");
		Constants.exit = CCSprite.sprite("exit.png");
		CCTextureCache cache = CCTextureCache.sharedTextureCache();
		Constants.background_texture = cache.addImage("background.png");
		Constants.button_bg_texture = cache.addImage("level_button.png");
		Constants.button_locked_bg_texture = cache.addImage("level_locked.png");
		Constants.button_left_texture = cache.addImage("left.png");
		Constants.button_right_texture = cache.addImage("right.png");
		Constants.no_star_texture = cache.addImage("no_star.png");
		Constants.star_1_texture = cache.addImage("star_1.png");
		Constants.star_2_texture = cache.addImage("star_2.png");
		Constants.star_3_texture = cache.addImage("star_3.png");
		Constants.notloaded = true;
	}

	/**
	 * An ad was shown: it counts, the timer starts again and the next ad loads.
	 */
	private void adShown()
	{
		adCount++;
		timeCompleted = false;
		handler.removeCallbacks(adTimer);
		handler.postDelayed(adTimer, AD_INTERVAL_MILLIS);
		gameInterstitial.load();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		switch (Constants.currentState)
		{
		case Define.GAME_PLAY:
			pushScene(new PauseGame());
			break;
		case Define.LEVELS_PAGE:
		case Define.GAME_OVER:
			CCScene scene = CCScene.node();
			scene.addChild(new MenuMain());
			CCDirector.sharedDirector().replaceScene(scene);
			break;
		case Define.MAIN_MENU:
			finish();
			break;
		default:
			break;
		}
		return true;
	}

	private void pushScene(CCLayer layer)
	{
		CCScene scene = CCScene.node();
		scene.addChild(layer);
		CCDirector.sharedDirector().pushScene(scene);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The level waits under the continue page until the player comes back.
		if (Constants.currentState == Define.GAME_PLAY)
			pushScene(new Continue_Page());
		CCDirector.sharedDirector().onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		CCDirector.sharedDirector().onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		handler.removeCallbacks(adTimer);
		CCDirector.sharedDirector().end();
		Constants.clear_all();
	}
}
