/*
 * Walks the screens around play: the level page's locked buttons, stars and paging, the result
 * screens' buttons and where each leads, the loading bar between levels, and the congratulations
 * screen after level 32.
 */
package galsavio.christmas_archery;

import static galsavio.christmas_archery.GameTest.count;
import static galsavio.christmas_archery.GameTest.gifts;
import static org.junit.Assert.*;

import org.cocos2d.nodes.CCNode;
import org.junit.Test;

public class ScreensTest extends GameTestBase
{
	@Test
	public void levelPageLocksLevelsShowsStarsAndTurnsPages()
	{
		saved("cleared_level", 2);
		saved("level_1_stars", 2);
		start();
		tap(Constants.play);
		LevelPage page = (LevelPage) next(LevelPage.class);
		assertEquals(Define.LEVELS_PAGE, Constants.currentState);
		// The topmost child holds the level buttons.
		CCNode levels = page.getChildren().get(page.getChildren().size() - 1);
		// cleared_level 2 opens two of the page's eight buttons. Each button has three star slots,
		// so level 1's two stars leave 24 - 2 empty ones.
		assertEquals(2, count(levels, Constants.button_bg_texture));
		assertEquals(6, count(levels, Constants.button_locked_bg_texture));
		assertEquals(1, count(levels, Constants.star_1_texture));
		assertEquals(1, count(levels, Constants.star_2_texture));
		assertEquals(3 * 8 - 2, count(levels, Constants.no_star_texture));
		// The right edge turns to levels 9 to 16, all locked; the left edge turns back.
		tap(760, 240);
		assertEquals(8, count(levels, Constants.button_locked_bg_texture));
		tap(40, 240);
		assertEquals(2, count(levels, Constants.button_bg_texture));
		// Button 3 by startLevel's layout sits at x = 400 + 0.5 * 150 = 475 and y = 240 + 0.5 *
		// 170 = 325. It is locked, so the page stays.
		tap(475, 325);
		elapse(1);
		assertSame(page, screen());
		tap(175, 325);
		assertTrue(next(Game.class) instanceof Game);
		assertEquals(1, Constants.level_number);
	}

	@Test
	public void levelCompletedShowsStarsAndLoadsTheNextLevel()
	{
		start();
		Game game = startLevel(1);
		for (Gifts gift : gifts(game))
		{
			shootAt(gift.balloon.getPosition().x, gift.balloon.getPosition().y);
			elapse(0.8);
		}
		Level_Completed done = (Level_Completed) next(Level_Completed.class);
		elapse(3);
		assertEquals(3, count(done, Constants.star_1_texture) + count(done, Constants.star_2_texture)
				+ count(done, Constants.star_3_texture));
		assertTrue(done.getChildren().contains(Constants.playAgain));
		assertTrue(done.getChildren().contains(Constants.back));
		tap(Constants.nextLevel);
		next(Loading.class);
		// Half a second into Loading, the bar is partway and shown on that screen.
		elapse(0.5);
		assertTrue(Constants.progressBar.getPercentage() > 0 && Constants.progressBar.getPercentage() < 100);
		assertSame(Constants.progressBar.getParent(), screen());
		assertTrue(next(Game.class) instanceof Game);
		assertEquals(2, Constants.level_number);
	}

	@Test
	public void levelFailedRetriesTheLevelOrGoesToTheMenu()
	{
		saved("cleared_level", 13);
		start();
		// Fails level 13 twice: Play Again restarts it, then Back returns to the menu.
		for (int i = 0; i < 2; i++)
		{
			Game game = i == 0 ? startLevel(13) : (Game) next(Game.class);
			Santa santa = (Santa) game.santa_list.get(0);
			shootAt(santa.bomb.getPosition().x, santa.bomb.getPosition().y);
			next(Level_Failed.class);
			assertEquals(Define.GAME_OVER, Constants.currentState);
			assertEquals(13, Constants.level_number);
			tap(i == 0 ? Constants.playAgain : Constants.back);
		}
		assertTrue(next(MenuMain.class) instanceof MenuMain);
	}

	@Test
	public void lastLevelWonShowsCongratulationsAndSavesTheGameCompleted()
	{
		saved("cleared_level", 32);
		start();
		// Ten hits win with three stars and save game_completed; Play Again then replays level 32.
		playRising(startLevel(32), 10);
		assertEquals(Congratulations.class, screen().getClass());
		assertTrue(saved().getBoolean("game_completed", false));
		assertEquals(3, savedInt("level_32_stars"));
		elapse(3);
		tap(Constants.playAgain);
		assertTrue(next(Game.class) instanceof Game);
		assertEquals(32, Constants.level_number);
	}
}
