/*
 * Builds the main menu layer and handles its taps. The constructor loads saved progress and the
 * audio switches from default shared preferences into Constants, starts or mutes the background
 * loop, and reads the first stored score record. It then lays out the button sprites held in
 * Constants around the screen centre. ccTouchesEnded hit-tests each sprite's bounding box in GL
 * coordinates and does one of three things: opens an external view intent, shows the help or
 * credits Dialog on the UI thread, or wobbles the play button and moves on to the level page. The
 * buttons live in Constants rather than in this layer, so their gray tint is set back to white
 * when the menu is built and when each dialog closes.
 */
package galsavio.christmas_archery;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MenuMain extends CCLayer {
	 
	CCSprite facebookLike;
	CCRotateBy left;
	CCRotateBy right;
	SharedPreferences shared;
	Dialog dialog;
	Typeface font;
	CCScene scene;
	Cursor result;
	/**
	 * These two rotations make up the button wobble: +5 degrees over 0.05 s, then -10 over 0.1 s.
	 * The sequence actionBy1, actionAnotherMove, actionBy1 adds up to 5 - 10 + 5 = 0, so a button
	 * shakes and ends at its starting angle.
	 */
	private final CCRotateBy actionBy1,actionAnotherMove;
	MenuMain()
	{
	
		// PauseGame sets GAME_PAUSE and its resume sets GAME_PLAY.
		Constants.currentState = Define.MAIN_MENU;
		shared = PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity());
		left = CCRotateBy.action(0.1f, -15);
		right = CCRotateBy.action(0.1f, 15);
		facebookLike = CCSprite.sprite("facebook_like.png");
		facebookLike.setScaleX(Define.SCALE_X*0.7f);
		facebookLike.setScaleY(Define.SCALE_Y*0.7f);
		addChild(facebookLike,0);
		facebookLike.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH - 55*Define.SCALE_X, Define.SCREEN_HEIGHT - 30*Define.SCALE_Y));
		// Missing keys fall back to level 1, one cleared level, and music and sound both on, which
		// is what a first launch reads.
		Constants.level_number = shared.getInt("level", 1);
		Constants.cleared_levels = shared.getInt("cleared_level", 1);
		Constants.isMusicOn = shared.getBoolean("music", true);
		Constants.isSoundOn = shared.getBoolean("sound", true);
		// soundloaded is a static flag, and soundsLoadFinished sets it true. Effects are therefore
		// preloaded at most once per process, and later menu rebuilds skip the step.
		if(!Constants.soundloaded)
	    {
			Constants.soundloaded = soundsLoadFinished();
	    }
        // The third argument true makes the background track loop, here at 0.4 volume. When music
        // is off the track is paused and the volume is set to zero instead.
        if(Constants.isMusicOn)
        {
        	SoundEngine.sharedEngine().playSound(CCDirector.theApp, R.raw.background, true);
        	SoundEngine.sharedEngine().setSoundVolume(0.4f);
        }
        else
        {
        	SoundEngine.sharedEngine().pauseSound();
        	SoundEngine.sharedEngine().setSoundVolume(0.0f);
        }
        if(Constants.menuIntroAddValue != 0)
        {
        	Constants.menuIntroAddValue = 0;
        }
        scene = CCScene.node();
        // lowScore is cleared before the query so that an empty table gives 0 rather than a value
        // left from an earlier game.
        Constants.lowScore = 0;
		// The cursor and database are closed once read. With no rows, lowScore stays 0 and rowId
		// keeps its earlier value.
		Constants.st = new GameDatabase(CCDirector.theApp);
		Constants.st.openDatabase();
		result = Constants.st.getAllRecords();
		result.moveToFirst();
		if(result.getCount() > 0)
		{
			result.moveToPosition(0);
			// Only the first row of getAllRecords is read, taking column 2 as the score and column
			// 0 as the row id. Which record counts as the low score therefore depends on that
			// query's ordering.
			Constants.lowScore = result.getInt(2);
			Constants.rowId = result.getInt(0);
		}
		result.close();
		Constants.st.close();
		setIsTouchEnabled(true);
        actionBy1 = CCRotateBy.action(0.05f, 5);
		actionAnotherMove = CCRotateBy.action(0.1f, -10);
		// The backdrop is anchored at its bottom-left corner and scaled on each axis to fill the
		// screen. For example, a 480-wide image on an 800-wide screen gets scaleX 800/480 ≈ 1.67.
		// Its z of -10 keeps it behind the buttons.
		Constants.entrance_bg.setPosition(0, 0);
    	Constants.entrance_bg.setAnchorPoint(0, 0);
		Constants.entrance_bg.setScaleX(Define.SCREEN_WIDTH/Constants.entrance_bg.getContentSize().getWidth());
		Constants.entrance_bg.setScaleY(Define.SCREEN_HEIGHT/Constants.entrance_bg.getContentSize().getHeight());
        addChild(Constants.entrance_bg,-10);
		// The four buttons form a 2x2 grid around the centre. play and howToPlay hang from their
		// top-right corner 30 scaled units left of centre. credits and rate_us hang from their
		// top-left corner 30 units right of centre, which leaves a 60-unit gap. The lower row sits
		// 90 units below the upper one (-100 against -10).
		Constants.play.setScaleX(Define.SCALE_X*0.7f);
		Constants.play.setScaleY(Define.SCALE_Y*0.7f);
		Constants.play.setPosition(Define.SCREEN_WIDTH/2 - 30*Define.SCALE_X, Define.SCREEN_HEIGHT/2 - 10*Define.SCALE_Y);
		Constants.play.setAnchorPoint(1, 1);
		addChild(Constants.play);
		Constants.play.setColor(ccColor3B.ccc3(255,255,255));
		Constants.credits.setScaleX(Define.SCALE_X*0.7f);
		Constants.credits.setScaleY(Define.SCALE_Y*0.7f);
		Constants.credits.setPosition(Define.SCREEN_WIDTH/2 + 30*Define.SCALE_X, Define.SCREEN_HEIGHT/2 - 10*Define.SCALE_Y);
		Constants.credits.setAnchorPoint(0, 1);
		addChild(Constants.credits);
		Constants.credits.setColor(ccColor3B.ccc3(255,255,255));
		Constants.howToPlay.setScaleX(Define.SCALE_X*0.7f);
		Constants.howToPlay.setScaleY(Define.SCALE_Y*0.7f);
		Constants.howToPlay.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2 - 30*Define.SCALE_X,
					Define.SCREEN_HEIGHT/2 - 100*Define.SCALE_Y));
		Constants.howToPlay.setAnchorPoint(1, 1);
		addChild(Constants.howToPlay);
		Constants.howToPlay.setColor(ccColor3B.ccc3(255,255,255));
		setIsTouchEnabled(true);
		Constants.rate_us.setScaleX(Define.SCALE_X*0.7f);
		Constants.rate_us.setScaleY(Define.SCALE_Y*0.7f);
		Constants.rate_us.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH/2 + 30*Define.SCALE_X,
					Define.SCREEN_HEIGHT/2 - 100*Define.SCALE_Y));
		Constants.rate_us.setAnchorPoint(0,1);
		addChild(Constants.rate_us);
		Constants.rate_us.setColor(ccColor3B.ccc3(255,255,255));
		setIsTouchEnabled(true);
	}
	
	/**
	 * getPackageInfo throws when the named package is not installed, and the catch then builds the
	 * web address instead. Either way a VIEW intent is returned, never null.
	 */
	public static Intent getOpenFacebookIntent(Context context) {
		Intent i;
        try
        {
           context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
           i = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
        } 
        catch (Exception e)
       {  
        	 i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/ExampleStudio/000000000000000?sk=likes"));
        } 
        return i;
    }
	
	/**
	 * Builds a plain-text SEND intent with a subject and the store link. A non-null resolveInfo
	 * pins it to that exact activity; a null one leaves the choice to the system. Any exception
	 * from startActivity, such as no handler being found, is swallowed.
	 */
	private void share(ResolveInfo resolveInfo) {
		   try {
		    Intent share = new Intent(Intent.ACTION_SEND);
		    share.setType("text/plain");
		    share.putExtra(Intent.EXTRA_SUBJECT,
		      "Hey Download this nice shooting game");

		    if (resolveInfo != null) {
		     share.setComponent(new ComponentName(
		       resolveInfo.activityInfo.packageName,
		       resolveInfo.activityInfo.name));
		    }

		    share.putExtra(
		      Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=galsavio.christmas_archery");
		    CCDirector.sharedDirector().getActivity().startActivity(share);

		   } catch (Exception e) {
		   }
 }

	
	/**
	 * CCCallFuncN calls gotogame by its name string on this layer once the wobble ends. Renaming
	 * that method would stop the scene change without any compile error.
	 */
	public void Playlabel(Object sender) {
    	CCCallFuncN actionMoveDone = CCCallFuncN.action(this, "gotogame");
    	if(Constants.isSoundOn)
    	{
    		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popsound);
    	}
		((CCNode) sender).runAction( CCSequence.actions(actionBy1, actionAnotherMove, actionBy1,actionMoveDone) );
	}


	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		// Touch events arrive with a top-left origin, and convertToGL flips them into the
		// bottom-left GL space that the sprite bounding boxes use.
		CGPoint location = CCDirector.sharedDirector().convertToGL( CGPoint.ccp( event.getX(), event.getY() ) );
		// Each button is tested separately with no early return, so a tap inside two overlapping
		// boxes triggers both.
		if(facebookLike.getBoundingBox().contains(location.x, location.y))
		{
			Intent i = getOpenFacebookIntent(CCDirector.sharedDirector().getActivity());
			  
		     CCDirector.sharedDirector().getActivity().startActivity(i);
		}
		if(Constants.rate_us.getBoundingBox().contains(location.x, location.y))
		{
			Constants.rate_us.setColor(ccColor3B.ccGRAY);
			Constants.rate_us.runAction( CCSequence.actions(actionBy1, actionAnotherMove, actionBy1));
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=galsavio.christmas_archery");
		    Intent intent = new Intent(Intent.ACTION_VIEW);
		    intent.setData(uri);
			CCDirector.sharedDirector().getActivity().startActivity(intent);
			Constants.rate_us.setColor(ccColor3B.ccc3(255,255,255));
		}
		if(Constants.howToPlay.getBoundingBox().contains(location.x, location.y))
		{
			Constants.howToPlay.runAction( CCSequence.actions(actionBy1, actionAnotherMove, actionBy1));
			Constants.howToPlay.setColor(ccColor3B.ccGRAY);
			if(Constants.isSoundOn)
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popsound);
			}
			showAlertForHelp();
		}
		// Only the gray tint is set here. Playlabel plays the sound, runs the wobble and changes
		// the scene.
		if(Constants.play.getBoundingBox().contains(location.x, location.y))
		{
			
			Constants.play.setColor(ccColor3B.ccGRAY);

				Playlabel(Constants.play);
		}
		if(Constants.credits.getBoundingBox().contains(location.x, location.y))
		{
			Constants.credits.runAction( CCSequence.actions(actionBy1, actionAnotherMove, actionBy1));
			Constants.credits.setColor(ccColor3B.ccGRAY);
			if(Constants.isSoundOn)
			{
				SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popsound);
			}
			Constants.credits.setColor(ccColor3B.ccGRAY);
			showAlertForCredits();
		}
		return super.ccTouchesEnded(event);
	}
	
	public void gotoPlayStore(Object sender) {
    
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=galsavio.funny_photo_editor");
	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    intent.setData(uri);
		CCDirector.sharedDirector().getActivity().startActivity(intent);
	}
	/**
	 * Adds a new LevelPage to this layer's scene and shows it. It then wraps that same scene in a
	 * 0.5-second fade transition and replaces the running scene with the transition.
	 */
	public void gotogame(Object sender) {
	    
		scene.addChild(new LevelPage());
		CCDirector.sharedDirector().replaceScene(scene);
		scene = CCFadeTransition.transition(0.5f, scene);
		CCDirector.sharedDirector().replaceScene(scene);
	}
	/**
	 * Follows the same pattern as Playlabel, but CCCallFuncN calls gotoPlayStore by name after the
	 * wobble, which opens a different store listing.
	 */
	public void rate_us(Object sender) {

		if(Constants.isSoundOn)
		{
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popsound);
		}
    	CCCallFuncN actionMoveDone = CCCallFuncN.action(this, "gotoPlayStore");
		((CCNode) sender).runAction( CCSequence.actions(actionBy1, actionAnotherMove, actionBy1,actionMoveDone) );
	}
	
	/**
	 * Android dialogs and views must be created on the UI thread, so the whole dialog is built
	 * inside runOnUiThread. The dialog field is overwritten on each call.
	 */
	public void showAlertForCredits() {
		
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
				dialog = new Dialog(CCDirector.sharedDirector().getActivity());

				        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				        dialog.getWindow().getDecorView().setBackgroundColor(CCDirector.sharedDirector().getActivity().getResources().getColor(R.color.black));
				        dialog.setContentView(R.layout.creditspopup);
				        // The window's current attributes are copied and then resized to 75% of
				        // the screen on each axis and centred. On an 800x480 screen, for example,
				        // that gives 600x360.
				        WindowManager.LayoutParams params=new WindowManager.LayoutParams();
				        params.copyFrom(dialog.getWindow().getAttributes());
				        params.width   =  (int) ( Define.SCREEN_WIDTH*0.75);
				        params.height =  (int) ( Define.SCREEN_HEIGHT*0.75);
				        params.gravity  = Gravity.CENTER;
				        dialog.getWindow().setAttributes(params);
				        TextView textview1 = dialog.findViewById(R.id.textView1);//instantiate your widget by id 
				        TextView textview2 = dialog.findViewById(R.id.textView2);//instantiate your widget by id 
				        TextView textview3 = dialog.findViewById(R.id.textView3);//instantiate your widget by id 
				        TextView textview4 = dialog.findViewById(R.id.textView4);//instantiate your widget by id 
				        font = Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(),  "fonts/CooperBlackStd.otf");
				        textview1.setTypeface(font);
				        textview2.setTypeface(font);
				        textview3.setTypeface(font);
				        textview4.setTypeface(font);
				        textview1.setShadowLayer(0.5f, -1.5f, 1, Color.rgb(60,60,60));
				        textview2.setShadowLayer(0.5f, -1.5f, 1, Color.rgb(60,60,60));
				        textview3.setShadowLayer(0.5f, -1.5f, 1, Color.rgb(60,60,60));
				        textview4.setShadowLayer(0.5f, -1.5f, 1, Color.rgb(60,60,60));
				        // Cancelling, by the back key or by touching outside, turns the credits
				        // sprite back to white after the touch handler grayed it.
				        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
				        {
				        	
				        	public void onCancel(DialogInterface dialog)
				        	{
				        		Constants.credits.setColor(ccColor3B.ccc3(255,255,255));
				        	}
				        });
				        dialog.show();
					}	
			});
	   
	    }
	public void showAlertForHelp() {

		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				dialog = new Dialog(CCDirector.sharedDirector().getActivity());

						        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						        dialog.getWindow().getDecorView().setBackgroundColor(CCDirector.sharedDirector().getActivity().getResources().getColor(R.color.black));
						        dialog.setContentView(R.layout.helppopup);
						        WindowManager.LayoutParams params=new WindowManager.LayoutParams();
						        // The y offset is written into the window's live attributes before
						        // copyFrom, so params carries it over. Width and height then
						        // become 90% of the screen.
						        dialog.getWindow().getAttributes().y = (int) (Define.SCREEN_HEIGHT - 100*Define.SCALE_Y);
						        params.copyFrom(dialog.getWindow().getAttributes());
						        params.width   =  (int) ( Define.SCREEN_WIDTH*0.9);
						        params.height =  (int) ( Define.SCREEN_HEIGHT*0.9);
						        params.gravity  = Gravity.CENTER;
						        dialog.getWindow().setAttributes(params);
						        TextView textview1 = dialog.findViewById(R.id.description);//instantiate your widget by id 
						        Button ok = dialog.findViewById(R.id.ok);
						        font = Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(),  "fonts/CooperBlackStd.otf");
						        textview1.setText("1. Pull back the arrow and release it towards a Christmas gift. \n\n2. you will get two bonus " +
						        		"arrows if you get 3 stars on level completion.\n\n3. After few levels completion, you will have a santa claus" +
						        		" which you should avoid to hit.\n\n4. After few more levels, gifts animate from their position. " +
						        		"\n\n 5. After some more levels, both gifts and santa claus animate from their postion. which makes you need to concentrate more on the game.  " +
						        		"\n\n \t\t\t\t Enjoy this game....");
						        textview1.setTextColor(Color.WHITE);
						        textview1.setTextSize(15);
						        // cancel() also fires the cancel listener set below, so the
						        // howToPlay tint is reset whether the user taps OK or backs out.
						        ok.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Constants.howToPlay.setColor(ccColor3B.ccc3(255,255,255));
										dialog.cancel();
									}
								});
						        
						       
						        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
						        {
						        	
						        	public void onCancel(DialogInterface dialog)
						        	{
						        		Constants.howToPlay.setColor(ccColor3B.ccc3(255,255,255));
						        	}
						        });
						        dialog.show();
							}
		});

	}
	/**
	 * Preloads eight effects through the shared SoundEngine and always returns true. The return
	 * value only serves to set the static soundloaded flag.
	 */
	public boolean soundsLoadFinished()
	{
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.jump);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.bomb);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.powerup);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.screen_pop);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.arrow);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.gain_coin);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.gameend);
		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity(), R.raw.fly);
		return true;
	}
}
