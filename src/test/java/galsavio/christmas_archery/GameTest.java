/*
 * Plays levels through GameTestBase's touch and clock helpers and judges them by what the game
 * leaves behind: the running screen, sprites on the game layer counted by texture, sounds the
 * SoundEngine recorded and saved preferences. Each test seeds progress with saved() before start()
 * and reaches its level with startLevel(). Time passes only through elapse(), so every assertion
 * depends on the delays chosen.
 */
package galsavio.christmas_archery;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class GameTest extends GameTestBase
{
	@Test
	public void levelWonByHittingEveryGift()
	{
		start();
		Game game = startLevel(1);
		// Level 1 starts with three gifts and five arrow icons, so two icons remain after three
		// hits.
		assertEquals(3, game._targets.size());
		assertEquals(5, count(game, Constants.arrow_icon));
		for (Gifts gift : gifts(game))
		{
			shootAt(gift.balloon.getPosition().x, gift.balloon.getPosition().y);
			assertTrue(count(game, Constants.dot_1_texture) + count(game, Constants.dot_2_texture) > 10);
			// 0.8 s is long enough for the arrow to reach the gift and for the game to drop it
			// from _targets.
			elapse(0.8);
			assertFalse(game._targets.contains(gift));
		}
		assertTrue(SoundEngine.sharedEngine().played.contains(R.raw.gain_coin));
		assertEquals(2, count(game, Constants.arrow_icon));
		elapse(0.6);
		assertTrue(screen() instanceof Level_Completed);
		// No arrow missed, so three stars, and cleared_level moves to 2, opening the next level.
		assertEquals(3, savedInt("level_1_stars"));
		assertEquals(2, savedInt("cleared_level"));
	}

	@Test
	public void levelLostOnASanta()
	{
		saved("cleared_level", 13);
		start();
		Game game = startLevel(13);
		// Shooting the bomb this santa carries ends the level: the bomb leaves the layer within
		// 0.5 s, one blast sprite appears, and Level_Failed follows 1.5 s later.
		Santa santa = (Santa) game.santa_list.get(0);
		shootAt(santa.bomb.getPosition().x, santa.bomb.getPosition().y);
		elapse(0.5);
		assertNull(santa.bomb.getParent());
		assertTrue(SoundEngine.sharedEngine().played.contains(R.raw.bomb));
		assertEquals(1, count(game, Constants.bomb_blast));
		elapse(1.5);
		assertTrue(screen() instanceof Level_Failed);
	}

	@Test
	public void santasGoToAndFroFromTheEndTheirDirectionLeadsAway()
	{
		saved("cleared_level", 28);
		start();
		Game game = startLevel(28);
		// Level 28's santas run round a rectangle, each along one side.
		float[][] corners = { { 400, 120 }, { 400, 360 }, { 640, 360 }, { 640, 120 } };
		for (int i = 0; i < 4; i++)
			assertAt(corners[i], (Santa) game.santa_list.get(i));
		// Each side takes 2.5 s. After 2.5 s santa i is at the next corner, and after another 2.5
		// s santa 0 is back at its start, so they turn rather than circle.
		elapse(2.5);
		for (int i = 0; i < 4; i++)
			assertAt(corners[(i + 1) % 4], (Santa) game.santa_list.get(i));
		elapse(2.5);
		assertAt(corners[0], (Santa) game.santa_list.get(0));
	}

	private void assertAt(float[] corner, Santa santa)
	{
		CGPoint p = santa.bomb.getPosition();
		assertEquals(corner[0], p.x, 3);
		assertEquals(corner[1], p.y, 3);
	}

	@Test
	public void risingGiftsWinWithTwoMisses()
	{
		saved("cleared_level", 25);
		start();
		Game game = startLevel(25);
		CGPoint before = gifts(game).get(0).balloon.getPosition();
		elapse(1);
		assertTrue(gifts(game).get(0).balloon.getPosition().y > before.y);
		// Eight hits are enough on level 25, while with seven the next test expects Level_Failed.
		playRising(game, 8);
		assertTrue(screen() instanceof Level_Completed);
	}

	@Test
	public void risingGiftsLoseWithThreeMisses()
	{
		saved("cleared_level", 25);
		start();
		playRising(startLevel(25), 7);
		assertTrue(screen() instanceof Level_Failed);
	}

	@Test
	public void musicAndSoundButtonsToggleAndSave()
	{
		start();
		startLevel(1);
		// (755, 431) is the music button and (665, 431) the sound button; each tap flips the flag
		// and saves it.
		tap(755, 431);
		assertFalse(Constants.isMusicOn);
		assertTrue(SoundEngine.sharedEngine().musicPaused);
		assertFalse(saved().getBoolean("music", true));
		tap(755, 431);
		assertTrue(saved().getBoolean("music", false));
		assertFalse(SoundEngine.sharedEngine().musicPaused);
		tap(665, 431);
		assertFalse(Constants.isSoundOn);
		assertFalse(saved().getBoolean("sound", true));
		// Clearing the log first means only this shot's sounds are checked.
		SoundEngine.sharedEngine().played.clear();
		shootAt(400, 470);
		assertTrue(SoundEngine.sharedEngine().played.isEmpty());
		tap(665, 431);
		assertTrue(saved().getBoolean("sound", false));
	}

	@Test
	public void threeStarsGiveTwoBonusArrowsOnTheNextLevel()
	{
		saved("cleared_level", 2);
		saved("level_1_stars", 3);
		start();
		Game game = startLevel(2);
		// Three stars on level 1 show two bonus arrows on level 2. The first shot spends a bonus
		// arrow, so the seven arrow icons stay and one bonus is left.
		assertEquals(7, count(game, Constants.arrow_icon));
		assertEquals(2, count(game, Constants.arrow_bonus));
		shootAt(400, 470);
		elapse(0.5);
		assertEquals(7, count(game, Constants.arrow_icon));
		assertEquals(1, count(game, Constants.arrow_bonus));
	}

	@Test
	public void lastGiftPoppedWithBonusArrowsLeftWinsTheLevel()
	{
		saved("cleared_level", 2);
		saved("level_1_stars", 3);
		start();
		Game game = startLevel(2);
		// As if one arrow had popped four gifts in a line.
		for (Gifts gift : gifts(game).subList(1, 5))
		{
			// Removed from _targets and from the layer, so the game neither counts nor shows them.
			game._targets.remove(gift);
			game.removeChild(gift.balloon, true);
		}
		Gifts last = gifts(game).get(0);
		shootAt(last.balloon.getPosition().x, last.balloon.getPosition().y);
		elapse(1.5);
		assertTrue(screen() instanceof Level_Completed);
	}

	@Test
	public void starsCountTheArrowsLeft()
	{
		start();
		winLevelOneMissing(1);
		assertEquals(2, savedInt("level_1_stars"));
		elapse(3);
		// Play Again restarts level 1, so winLevelOneMissing finds a Game running and skips the
		// menu.
		tap(Constants.playAgain);
		elapse(2);
		winLevelOneMissing(2);
		assertEquals(1, savedInt("level_1_stars"));
	}

	private void winLevelOneMissing(int misses)
	{
		if (screen() instanceof MenuMain)
			startLevel(1);
		Game game = (Game) screen();
		for (int i = 0; i < misses; i++)
		{
			shootAt(400, 470);
			elapse(0.8);
		}
		for (Gifts gift : gifts(game))
		{
			shootAt(gift.balloon.getPosition().x, gift.balloon.getPosition().y);
			elapse(0.8);
		}
		elapse(0.6);
		assertTrue(screen() instanceof Level_Completed);
	}

	/**
	 * A copy, so a test can loop over it while the game removes popped gifts from _targets; every
	 * target is cast to Gifts.
	 */
	static List<Gifts> gifts(Game game)
	{
		List<Gifts> gifts = new ArrayList<Gifts>();
		for (Object gift : game._targets)
			gifts.add((Gifts) gift);
		return gifts;
	}

	/**
	 * Counts direct children only, matching a texture by identity.
	 */
	static int count(CCNode layer, Object texture)
	{
		int n = 0;
		for (CCNode child : layer.getChildren())
			if (child instanceof CCSprite && ((CCSprite) child).getTexture() == texture)
				n++;
		return n;
	}
}
