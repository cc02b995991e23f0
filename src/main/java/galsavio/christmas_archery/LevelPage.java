/*
 * Shows the level buttons a page at a time and starts the level the player taps. The constructor
 * builds the fixed parts once (background, the two page arrows and the levels node), and showPage
 * refills that node with the current page's buttons, numbers and stars on every page turn.
 * ccTouchesEnded turns a tap into a page turn or, through buttons, whose index i stands for level
 * page * PER_PAGE + i + 1, into a fade to Game. The stars come from the default shared
 * preferences, under level_N_stars.
 */
package galsavio.christmas_archery;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/**
 * The level page: levels 1 to MAX_LEVELS in pages, those above cleared_levels locked, each with
 * the stars saved for it. An unlocked level starts it.
 */
public class LevelPage extends CCLayer
{
	/**
	 * Eight buttons to a page, four across and two down, so page p holds levels 8p + 1 to 8p + 8.
	 */
	private static final int COLUMNS = 4, ROWS = 2, PER_PAGE = COLUMNS * ROWS;
	private final SharedPreferences shared;
	private final CCSprite left, right;
	/**
	 * This page's level buttons, the page's first level first.
	 */
	private final ArrayList<CCSprite> buttons = new ArrayList<CCSprite>();
	/**
	 * Parent of all that showPage builds, so one removeAllChildren clears the old page while the
	 * background and arrows stay.
	 */
	private final CCNode levels = new CCNode();
	/**
	 * Zero-based; only visible arrows react to taps, so it stays between 0 and the last page.
	 */
	private int page;
	/**
	 * Built empty here; a chosen level is added to it, and it is then swapped for its fade
	 * transition.
	 */
	CCScene scene;

	LevelPage()
	{
		// Set first so that the back key, read by GameActivity, leads from here to the main menu.
		Constants.currentState = Define.LEVELS_PAGE;
		shared = PreferenceManager.getDefaultSharedPreferences(CCDirector.sharedDirector().getActivity());
		scene = CCScene.node();
		addBackground(this);
		left = CCSprite.sprite(Constants.button_left_texture);
		left.setPosition(40 * Define.SCALE_X, Define.SCREEN_HEIGHT / 2);
		right = CCSprite.sprite(Constants.button_right_texture);
		right.setPosition(Define.SCREEN_WIDTH - 40 * Define.SCALE_X, Define.SCREEN_HEIGHT / 2);
		for (CCSprite arrow : new CCSprite[] { left, right })
		{
			arrow.setScaleX(Define.SCALE_X);
			arrow.setScaleY(Define.SCALE_Y);
			addChild(arrow);
		}
		addChild(levels);
		showPage();
		setIsTouchEnabled(true);
	}

	/**
	 * Stretches the shared background over the whole screen, behind everything else.
	 */
	static void addBackground(CCLayer layer)
	{
		CCSprite background = CCSprite.sprite(Constants.background_texture);
		background.setPosition(0, 0);
		background.setAnchorPoint(0, 0);
		// Screen size over texture size, so the image fills the screen whatever its own size; the
		// bottom-left anchor at 0,0 starts it in the corner.
		background.setScaleX(Define.SCREEN_WIDTH / background.getContentSize().getWidth());
		background.setScaleY(Define.SCREEN_HEIGHT / background.getContentSize().getHeight());
		// Z order -10 keeps it under children added at the default 0 or above.
		layer.addChild(background, -10);
	}

	/**
	 * Lays out the buttons of the current page, in rows of COLUMNS, with three stars under each.
	 */
	private void showPage()
	{
		levels.removeAllChildren(true);
		buttons.clear();
		CCTexture2D[] earned = { Constants.star_1_texture, Constants.star_2_texture, Constants.star_3_texture };
		// Stops at MAX_LEVELS, so the last page may hold fewer than eight buttons, and buttons
		// then holds only those shown.
		for (int i = 0; i < PER_PAGE && page * PER_PAGE + i < Constants.MAX_LEVELS; i++)
		{
			int level = page * PER_PAGE + i + 1;
			// Centred columns: (i % 4 - 1.5) runs from -1.5 to 1.5 steps of 150, so at 800 wide i
			// = 0 lands at 175 and i = 3 at 625.
			float x = Define.SCREEN_WIDTH / 2 + (i % COLUMNS - (COLUMNS - 1) / 2f) * 150 * Define.SCALE_X;
			// Rows likewise: (0.5 - i / 4) puts i 0 to 3 at 325 and i 4 to 7 at 155 on a 480-high
			// screen.
			float y = Define.SCREEN_HEIGHT / 2 + ((ROWS - 1) / 2f - i / COLUMNS) * 170 * Define.SCALE_Y;
			// With cleared_levels 13, levels 1 to 13 are open and 14 on are locked.
			boolean locked = level > Constants.cleared_levels;
			CCSprite button = CCSprite.sprite(locked ? Constants.button_locked_bg_texture : Constants.button_bg_texture);
			button.setPosition(x, y);
			button.setScaleX(Define.SCALE_X);
			button.setScaleY(Define.SCALE_Y);
			levels.addChild(button);
			buttons.add(button);
			if (!locked)
			{
				CCLabel number = CCLabel.makeLabel("" + level, "fonts/CooperBlackStd.otf", 36f * Define.SCALE_X);
				number.setPosition(x, y);
				number.setColor(ccColor3B.ccc3(60, 60, 60));
				levels.addChild(number, 1);
			}
			// A missing key gives 0, so a level never won shows three empty stars.
			int stars = shared.getInt("level_" + level + "_stars", 0);
			for (int s = 0; s < 3; s++)
			{
				// The first stars are filled: with stars 2, s 0 and 1 take star_1 and star_2 and s
				// 2 takes no_star.
				CCSprite star = CCSprite.sprite(s < stars ? earned[s] : Constants.no_star_texture);
				star.setPosition(x + (s - 1) * 26 * Define.SCALE_X, y - 58 * Define.SCALE_Y);
				star.setScaleX(0.3f * Define.SCALE_X);
				star.setScaleY(0.3f * Define.SCALE_Y);
				levels.addChild(star, 1);
			}
		}
		// Hidden arrows can't be tapped, since ccTouchesEnded checks visibility first.
		left.setVisible(page > 0);
		right.setVisible((page + 1) * PER_PAGE < Constants.MAX_LEVELS);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		CGPoint location = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		if (left.getVisible() && left.getBoundingBox().contains(location.x, location.y))
		{
			click();
			page--;
			showPage();
			return true;
		}
		if (right.getVisible() && right.getBoundingBox().contains(location.x, location.y))
		{
			click();
			page++;
			showPage();
			return true;
		}
		for (int i = 0; i < buttons.size(); i++)
		{
			int level = page * PER_PAGE + i + 1;
			// The same lock rule as showPage, so a tap on a locked button falls through.
			if (level <= Constants.cleared_levels && buttons.get(i).getBoundingBox().contains(location.x, location.y))
			{
				click();
				Constants.level_number = level;
				// The level goes in before the scene is wrapped, and scene then holds the
				// transition.
				scene.addChild(new Game(level));
				scene = CCFadeTransition.transition(0.5f, scene);
				CCDirector.sharedDirector().replaceScene(scene);
				return true;
			}
		}
		return super.ccTouchesEnded(event);
	}

	private void click()
	{
		if (Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.popsound);
	}
}
