/*
 * Robolectric tests that drive GameActivity through GameTestBase helpers such as start, tap, back,
 * elapse, next, saved, startLevel and shootAt. Each test first stores preferences or score rows,
 * then calls start, then acts on the shared sprites in Constants. It checks the results in
 * Constants, the SoundEngine, the activity and the director's scene stack. They cover the menu and
 * its dialogs and links, the back key in each state, leaving in the middle of a level, and the ad
 * timer.
 */
package galsavio.christmas_archery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.ccColor3B;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class GameActivityTest extends GameTestBase
{
	/** Also the start command: it prints what the player sees first. */
	@Test
	public void startOpensTheMenu()
	{
		start();
		System.out.println("GameActivity started: " + screen().getClass().getSimpleName() + " shows "
				+ screen().getChildren().size() + " sprites on " + Define.SCREEN_WIDTH + "x" + Define.SCREEN_HEIGHT);
		assertTrue(screen() instanceof MenuMain);
		for (Object button : new Object[] { Constants.entrance_bg, Constants.play, Constants.credits, Constants.howToPlay, Constants.rate_us })
			assertTrue(screen().getChildren().contains(button));
		assertEquals(R.raw.background, SoundEngine.sharedEngine().music);
		assertTrue(SoundEngine.sharedEngine().looping);
		assertFalse(SoundEngine.sharedEngine().musicPaused);
		assertTrue(SoundEngine.sharedEngine().preloaded.contains(R.raw.bomb));
	}

	@Test
	public void menuKeepsSavedSoundAndReadsTheLowestScore()
	{
		// Stored before start, so the menu reads them as it opens.
		saved("music", false);
		saved("sound", false);
		GameDatabase scores = new GameDatabase(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = scores.getWritableDatabase();
		long[] ids = new long[2];
		// Inserted as 70 then 40, so the lowest score is in the second row and rowId must match
		// ids[1], not the first insert.
		int[] values = { 70, 40 };
		for (int i = 0; i < 2; i++)
		{
			ContentValues row = new ContentValues();
			row.put("score", values[i]);
			ids[i] = db.insert("scores", null, row);
		}
		// Closes this helper before the game opens the same database.
		scores.close();
		start();
		assertFalse(Constants.isMusicOn);
		assertFalse(Constants.isSoundOn);
		assertTrue(SoundEngine.sharedEngine().musicPaused);
		assertEquals(0f, SoundEngine.sharedEngine().volume, 0);
		assertEquals(40, Constants.lowScore);
		assertEquals(ids[1], Constants.rowId);
	}

	@Test
	public void creditsDialogShowsFourLinesAndWhitensTheButtonWhenClosed()
	{
		start();
		tap(Constants.credits);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		for (int id : new int[] { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4 })
		{
			TextView line = dialog.findViewById(id);
			assertTrue(line instanceof CustomText);
			assertFalse(line.getText().toString().isEmpty());
		}
		// Greyed while the dialog is open; once back is pressed and a short elapse passes, the
		// button is white again, with g back at 255.
		assertSame(ccColor3B.ccGRAY, Constants.credits.getColor());
		dialog.onBackPressed();
		elapse(0.1);
		assertFalse(dialog.isShowing());
		assertEquals(255, Constants.credits.getColor().g);
	}

	@Test
	public void howToPlayDialogClosesWithOkOrBack()
	{
		start();
		tap(Constants.howToPlay);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.description)).getText().toString().startsWith("1. Pull back"));
		assertSame(ccColor3B.ccGRAY, Constants.howToPlay.getColor());
		// OK closes the dialog straight away, while the back path below needs an elapse first.
		dialog.findViewById(R.id.ok).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(255, Constants.howToPlay.getColor().g);
		tap(Constants.howToPlay);
		dialog = ShadowDialog.getLatestDialog();
		dialog.onBackPressed();
		elapse(0.1);
		assertFalse(dialog.isShowing());
		assertEquals(255, Constants.howToPlay.getColor().g);
	}

	@Test
	public void rateUsAndLikeOpenTheirLinks()
	{
		start();
		tap(Constants.rate_us);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertTrue(rate.getDataString().endsWith("id=galsavio.christmas_archery"));
		tap(((MenuMain) screen()).facebookLike);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/"));
		// Once a package of this name is installed, the like button opens the app's own page link
		// in place of the web one.
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		tap(((MenuMain) screen()).facebookLike);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("fb://page/"));
	}

	@Test
	public void backWhilePlayingPausesTheLevel()
	{
		start();
		Game game = startLevel(1);
		back();
		assertTrue(next(PauseGame.class) instanceof PauseGame);
		tap(Constants.resume);
		assertSame(game, next(Game.class));
		assertEquals(Define.GAME_PLAY, Constants.currentState);
		back();
		next(PauseGame.class);
		tap(Constants.exit);
		assertTrue(next(MenuMain.class) instanceof MenuMain);
	}

	@Test
	public void leavingWhilePlayingShowsTheContinuePageOnReturn() throws Exception
	{
		start();
		Game game = startLevel(1);
		// A full leave and return; the pause pushes Continue_Page over the running level, so it is
		// on top when the player comes back.
		controller.pause().stop().restart().start().resume();
		assertTrue(next(Continue_Page.class) instanceof Continue_Page);
		tap(Constants.resume);
		assertSame(game, next(Game.class));
		controller.pause().stop().restart().start().resume();
		next(Continue_Page.class);
		tap(Constants.restart);
		// Lets the change of scene finish before it is checked.
		elapse(0.6);
		assertNotSame(game, next(Game.class));
		assertTrue(screen() instanceof Game);
		// The paused level is dropped, not kept under the new one.
		java.lang.reflect.Field scenes = CCDirector.class.getDeclaredField("scenes");
		scenes.setAccessible(true);
		assertEquals(1, ((java.util.List<?>) scenes.get(CCDirector.sharedDirector())).size());
	}

	@Test
	public void backElsewhereGoesToTheMenuOrCloses()
	{
		// With 13 cleared, level 13 is open for loseLevel13.
		saved("cleared_level", 13);
		start();
		tap(Constants.play);
		next(LevelPage.class);
		back();
		assertTrue(next(MenuMain.class) instanceof MenuMain);
		loseLevel13();
		back();
		assertTrue(next(MenuMain.class) instanceof MenuMain);
		back();
		// Back on the main menu finishes the activity.
		assertTrue(activity.isFinishing());
	}

	private void loseLevel13()
	{
		Game game = startLevel(13);
		// Hitting the level's first santa loses the level, which brings up Level_Failed.
		Santa santa = (Santa) game.santa_list.get(0);
		shootAt(santa.bomb.getPosition().x, santa.bomb.getPosition().y);
		next(Level_Failed.class);
	}

	@Test
	public void adShowsFirstThenOnlyAfterTheTimer()
	{
		saved("cleared_level", 13);
		start();
		loseLevel13();
		// The first loss shows an ad at once; a second loss before the timer runs shows none.
		assertEquals(1, activity.adCount);
		back();
		next(MenuMain.class);
		loseLevel13();
		assertEquals(1, activity.adCount);
		// AD_INTERVAL_MILLIS over 1000 gives 60 seconds, long enough for adTimer to run and allow
		// the third ad.
		elapse(GameActivity.AD_INTERVAL_MILLIS / 1000.0);
		back();
		next(MenuMain.class);
		loseLevel13();
		assertEquals(2, activity.adCount);
	}
}
