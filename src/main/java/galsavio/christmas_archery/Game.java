/*
 * Runs one level of a bow-and-arrow game as a cocos2d layer. The constructor loads the shared
 * images once, lays out the level's gifts (the targets) and santas (which fail the level when hit)
 * through selectLevel, draws one icon per arrow and schedules update to run every frame.
 * ccTouchesEnded arms the bow and, once the bow reports a shot, fires an Arrow toward a point set
 * by the bow angle and the touch distance, uses up an arrow and draws a dotted trajectory. update
 * tests each flying arrow's box against gifts and santas, pops the gifts it hits, removes finished
 * arrows and gifts, and decides the outcome. The level ends when update is unscheduled and a
 * delayed callback replaces the scene with a failure, completion or final screen, passing a star
 * rating based on the arrows left.
 */
package galsavio.christmas_archery;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

/**
 * Several public methods here (update, remove_icon, bg_sound_options, sound_options,
 * gameOverWIthFail, gameOverWithSuccess) are reached only through cocos2d string selectors, so
 * renaming any of them silently breaks the call that names it.
 */
public class Game extends CCLayer {

	static final int MOVING_DOWN = 1;
	static final int MOVING_LEFT = 3;
	static final int MOVING_RIGHT = 2;
	static final int MOVING_UP = 0;
	
	/**
	 * Base arrow count for the level, without the bonus. selectLevel sets it equal to arrow_count
	 * before the bonus is added, and the success rule compares arrow_count with this plus the
	 * bonus to tell whether any arrow has been shot.
	 */
	int no_of_arrows = 0;
	/**
	 * Arrow icons in the order they were drawn, from the top down. A shot shrinks and removes the
	 * icon at the new arrow_count index, so icons disappear from the bottom of the stack upward.
	 */
	private ArrayList arrow_icon_list;
	/**
	 * Santas placed by selectLevel. Any arrow that touches one ends the level in failure, and a
	 * hit santa stays in this list after its sprite is removed.
	 */
	protected ArrayList santa_list;
	/**
	 * _targets holds the Gifts still in play. A gift leaves it when hit or, from level 25, when it
	 * rises off the screen, and an empty list is what success requires. arrows_list holds every
	 * fired Arrow until update sees that it has finished and removes it.
	 */
	protected ArrayList _targets, arrows_list;
	/**
	 * Gifts queued for removal from the layer and from _targets. The list is never cleared, so
	 * entries stay for the life of the layer, and every later pass over it must cope with gifts
	 * that are already gone.
	 */
	ArrayList targetsToDelete = new ArrayList();
	/**
	 * Number of gifts placed at level start. Levels 25 and up subtract balloons_hitted from it to
	 * count the gifts that were missed.
	 */
	private int balloon_count;
	/**
	 * Arrows the player still has, bonus included. It drops by one per shot, is clamped to zero
	 * when the last arrow lands, and is read at the end for the star rating.
	 */
	private int arrow_count;
	private final Bow bow;
	private Explosion explosion;
	/**
	 * Three rectangles that update refills with set() on every check, so collision tests allocate
	 * nothing per frame.
	 */
	CGRect arrow_rect = new CGRect();
	CGRect balloon_rect = new CGRect();
	CGRect bomb_rect = new CGRect();
	/**
	 * Set when an arrow touches a santa. It blocks success and triggers game_end_Fail at the end
	 * of the same update call.
	 */
	private boolean bomb_hitted = false;
	/**
	 * Outcome flags written by update. They persist across frames, and update reads them at its
	 * end to choose which ending to run.
	 */
	private boolean gamesuccess;
	private boolean gamefail;
	/**
	 * Callback built when the level ends; it calls the named end method after a delay.
	 */
	private CCCallFuncN gameOver;
	private Activity context;
	/**
	 * Default shared preferences of the activity. They hold the "music" and "sound" switches and
	 * the "level_N_stars" ratings read for the bonus.
	 */
	private final SharedPreferences shared;
	/**
	 * A single CCCallFuncN bound to remove_icon. It is appended to every icon's shrink sequence,
	 * so an icon leaves the layer once it reaches scale zero.
	 */
	private final CCCallFuncN remove_arrow;
	/**
	 * Trajectory dots from shots; the next touch removes them from the layer.
	 */
	private ArrayList smoke_sprite_list = new ArrayList();
	public static boolean mango_bunch_visible = false;
	/**
	 * Two when the previous level was saved with three stars, otherwise zero. It is added to
	 * arrow_count only.
	 */
	private int bonus_arrows_for_3stars = 0;
	/**
	 * Gifts hit by arrows. A gift counts once, because the first hit sets isblasted and later
	 * checks skip it.
	 */
	private int balloons_hitted = 0;

	/**
	 * Order matters here. loadImages must run before any line that reads the Constants textures or
	 * labels, and selectLevel must run before the icon loop because it sets arrow_count with the
	 * bonus. The final schedule call starts the per-frame update.
	 */
	protected Game(int level) {
		context = CCDirector.sharedDirector().getActivity();

		Constants.currentState = Define.GAME_PLAY;
		mango_bunch_visible = false;
		// This flag is global. Starting it at false lets ccTouchesEnded accept the first shot of
		// the new level.
		Constants.arrow_move_finished = false;
		// One screen width divided by 0.6, so an 800-pixel-wide screen gives about 1333.3.
		Define.ARROW_SPEED = (Define.SCREEN_WIDTH / 0.6f);
		shared = PreferenceManager.getDefaultSharedPreferences(CCDirector
				.sharedDirector().getActivity());
		// Images are loaded into static Constants fields only for the first Game, and the flag
		// keeps them for later levels. Everything below that reads Constants.arrow_icon,
		// LevelText1 or LevelText2, or the sound sprites, depends on this having run.
		if (!Constants.second_images_load)
			loadImages();

		// The else pairs with the inner if. When level_number is above zero, the stars saved for
		// the previous level decide the bonus, with 1 used when none is saved. For example, level
		// 5 reads "level_4_stars", and a stored 3 grants two extra arrows. For level_number zero
		// or below, the field keeps its initial zero. This reads Constants.level_number, not the
		// level argument.
		if (Constants.level_number > 0)
			if (shared.getInt(
					"level_" + (Constants.level_number - 1) + "_stars", 1) == 3)
				bonus_arrows_for_3stars = 2;
			else
				bonus_arrows_for_3stars = 0;

		_targets = new ArrayList();
		santa_list = new ArrayList();
		arrows_list = new ArrayList();
		arrow_icon_list = new ArrayList();
		// When music is on, the looping background track restarts at volume 0.2 and the on icon is
		// shown. When it is off, playback pauses, the volume is set to zero and the off icon is
		// shown.
		if (Constants.isMusicOn) {
			SoundEngine.sharedEngine().setSoundVolume(0.2f);
			SoundEngine.sharedEngine().playSound(context, R.raw.background, true);
			Constants.bg_sound_options_texture.setTexture(CCTextureCache
					.sharedTextureCache().addImage("bg sound on.png"));
		} else {
			Constants.bg_sound_options_texture.setTexture(CCTextureCache
					.sharedTextureCache().addImage("bg sound off.png"));
			SoundEngine.sharedEngine().pauseSound();
			SoundEngine.sharedEngine().setSoundVolume(0.0f);
		}
		// Needed for ccTouchesEnded to receive touches at all.
		setIsTouchEnabled(true);

		this.explosion = new Explosion();
		// The background is anchored by its lower-left corner at the origin and stretched
		// separately on each axis to fill the screen. A 480-wide texture on an 800-wide screen
		// gets a scaleX of about 1.667. Z order -10 keeps it behind every other child.
		CCSprite background = CCSprite.sprite(Constants.background_texture);
		background.setPosition(0, 0);
		background.setAnchorPoint(0, 0);
		background.setScaleX((Define.SCREEN_WIDTH)
				/ background.getContentSize().getWidth());
		background.setScaleY((Define.SCREEN_HEIGHT)
				/ background.getContentSize().getHeight());
		addChild(background, -10);

		bow = new Bow();
		addChild(bow);

		// CCCallFuncN finds remove_icon by name and passes it the node running the action, which
		// is the arrow icon being shrunk.
		this.remove_arrow = CCCallFuncN.action(this, "remove_icon");

		// The level title is drawn twice. This dark grey copy sits 2 scaled units left of and 2
		// scaled units below the white one, and it is added first, so at the same z order it draws
		// behind it. Both copies hang half an arrow-icon height plus a small margin below the top
		// edge.
		Constants.LevelText1.setString("LEVEL " + Constants.level_number);
		Constants.LevelText1
				.setPosition(
						Define.SCREEN_WIDTH / 2 - 2.0f * Define.SCALE_X,
						Define.SCREEN_HEIGHT
								- (Constants.arrow_icon.getContentSize().height / 2)
								* Define.SCALE_Y - 10 * Define.SCALE_Y);
		Constants.LevelText1.setAnchorPoint(0.5f, 0.5f);
		Constants.LevelText1.setColor(ccColor3B.ccc3(60, 60, 60));
		addChild(Constants.LevelText1, 3);

		Constants.LevelText2.setString("LEVEL " + Constants.level_number);
		Constants.LevelText2
				.setPosition(
						Define.SCREEN_WIDTH / 2,
						Define.SCREEN_HEIGHT
								- (Constants.arrow_icon.getContentSize().height / 2)
								* Define.SCALE_Y - 8f * Define.SCALE_Y);
		Constants.LevelText2.setAnchorPoint(0.5f, 0.5f);
		Constants.LevelText2.setColor(ccColor3B.ccWHITE);
		addChild(Constants.LevelText2, 3);

		// The same shared sprite serves as both the normal and the selected image, so
		// bg_sound_options changes what this button shows just by swapping that sprite's texture.
		// The selector is looked up by name.
		CCMenuItemSprite musicOptions = CCMenuItemImage.item(
				Constants.bg_sound_options_texture,
				Constants.bg_sound_options_texture, this, "bg_sound_options");
		// Anchored at its right middle, 10 scaled units in from the right edge, and half its
		// height plus 10 scaled units below the top.
		musicOptions.setPosition(
				Define.SCREEN_WIDTH - 10 * Define.SCALE_X,
				Define.SCREEN_HEIGHT - musicOptions.getContentSize().height
						/ 2 * Define.SCALE_Y - 10 * Define.SCALE_Y);
		musicOptions.setAnchorPoint(1, 0.5f);
		musicOptions.setScaleX(0.9f * Define.SCALE_X);
		musicOptions.setScaleY(0.9f * Define.SCALE_Y);
		// The texture has to match isSoundOn before the button is built, because the button
		// displays this shared sprite.
		if (!Constants.isSoundOn)
			Constants.sound_options_texture.setTexture(CCTextureCache
					.sharedTextureCache().addImage("sound effects off.png"));
		else
			Constants.sound_options_texture.setTexture(CCTextureCache
					.sharedTextureCache().addImage("sound effects on.png"));

		CCMenuItemSprite soundOptions = CCMenuItemImage.item(
				Constants.sound_options_texture,
				Constants.sound_options_texture, this, "sound_options");
		// Sits left of the music button by that button's unscaled width times SCALE_X, plus 20
		// scaled units.
		soundOptions.setPosition(
				Define.SCREEN_WIDTH - musicOptions.getContentSize().width
						* Define.SCALE_X - 20f * Define.SCALE_X,
				Define.SCREEN_HEIGHT - soundOptions.getContentSize().height / 2
						* Define.SCALE_Y - 10 * Define.SCALE_Y);
		soundOptions.setAnchorPoint(1, 0.5f);
		soundOptions.setScaleX(0.9f * Define.SCALE_X);
		soundOptions.setScaleY(0.9f * Define.SCALE_Y);

		CCMenu soundMenu = CCMenu.menu(soundOptions, musicOptions);
		// The menu is placed one unit from the origin, so the item positions set above act almost
		// directly as layer coordinates.
		soundMenu.setPosition(1, 1);
		addChild(soundMenu, 3);

		// Sets arrow_count (bonus included), no_of_arrows, balloon_count and the level's gifts and
		// santas. The icon loop below depends on the resulting arrow_count.
		selectLevel(level);

		// One icon per arrow. With a bonus, the last two indices get the gift-arrow texture. For
		// example, 5 base arrows plus a bonus of 2 make arrow_count 7, so icons 5 and 6 use it.
		// Shots remove icons from the highest index down, so the bonus icons go first.
		for (int i = 0; i < arrow_count; i++) {
			CCSprite arrow_icon = CCSprite.sprite(Constants.arrow_icon);
			if (bonus_arrows_for_3stars > 0 && i >= arrow_count - 2)
				arrow_icon.setTexture(Constants.arrow_bonus);
			arrow_icon.setAnchorPoint(0, 1);
			arrow_icon.setScaleX(0.75f * Define.SCALE_X);
			arrow_icon.setScaleY(0.75f * Define.SCALE_Y);
			// Anchored top-left and stacked downward, each step half the icon's unscaled height
			// times SCALE_Y, so neighbouring icons overlap. With a 40-unit icon and SCALE_Y of 1,
			// icon 3 has its top at SCREEN_HEIGHT minus 60.
			arrow_icon
					.setPosition(
							arrow_icon.getContentSize().width / 2
									* Define.SCALE_X,
							Define.SCREEN_HEIGHT
									- i
									* (arrow_icon.getContentSize().height)
									/ 2 * Define.SCALE_Y);
			arrow_icon_list.add(arrow_icon);
			addChild(arrow_icon, 2);
		}
		// Registers update(float) by name, to run every frame until one of the game_end methods
		// unschedules it.
		schedule("update");
	}

	/**
	 * Star rating from the arrows left when the level ends. Levels 1 to 32 all use the same rule.
	 * Two or more left gives 3 stars. Exactly one gives 2, because the first test sets 1 and the
	 * second raises it to 2. Zero or fewer gives 1. Any other level number gets 1. Leftover bonus
	 * arrows count like normal ones.
	 */
	private int check_arrowCountForStars() {
		int stars = 3;

		switch (Constants.level_number) {
		case 1:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 2:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 3:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 4:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 5:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 6:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 7:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 8:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 9:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 10:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 11:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 12:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 13:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 14:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 15:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 16:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 17:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 18:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 19:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 20:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 21:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 22:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 23:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 24:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 25:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 26:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 27:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 28:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 29:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 30:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 31:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		case 32:
			if (arrow_count < 2)
				stars = 1;
			if (arrow_count == 1)
				stars = 2;
			if (arrow_count == 0)
				stars = 1;
			break;
		default:
			stars = 1;
			break;
		}
		return stars;
	}

	/**
	 * Stopping update first keeps the end check from queuing another callback on the next frame.
	 * gameOverWIthFail is then called by name after 1.3 seconds.
	 */
	private void game_end_Fail() {
		unschedule("update");
		gameOver = CCCallFuncN.action(this, "gameOverWIthFail");
		this.runAction(CCSequence.actions(CCDelayTime.action(1.3f), gameOver));
	}

	/**
	 * The same as the failure path, but with a 0.5 second delay before gameOverWithSuccess.
	 */
	private void game_end_Success() {
		unschedule("update");
		gameOver = CCCallFuncN.action(this, "gameOverWithSuccess");
		this.runAction(CCSequence.actions(CCDelayTime.action(0.5f), gameOver));
	}

	/**
	 * Creates every label, sprite and texture the game screens share and stores them in static
	 * Constants fields, then sets second_images_load so later Game instances skip this method. The
	 * labels use the bundled Cooper Black font at sizes scaled by SCALE_X.
	 */
	private void loadImages() {
		Constants.loading = CCLabel.makeLabel("Loading..., ",
				"fonts/CooperBlackStd.otf", 30f * Define.SCALE_X);

		Constants.loading2 = CCLabel.makeLabel("Loading..., ",
				"fonts/CooperBlackStd.otf", 30f * Define.SCALE_X);

		Constants.level_failed_bg = CCSprite.sprite("level_failed_bg.png");
		Constants.level_success_bg = CCSprite
				.sprite("level_completed_bg.png");
		Constants.game_over = CCSprite.sprite("game_over.png");

		Constants.game_paused = CCSprite.sprite("GAME PAUSED.png");
		Constants.LevelText1 = CCLabel.makeLabel("LEVEL "
				+ Constants.level_number, "fonts/CooperBlackStd.otf",
				40f * Define.SCALE_X);
		Constants.LevelText2 = CCLabel.makeLabel("LEVEL "
				+ Constants.level_number, "fonts/CooperBlackStd.otf",
				40f * Define.SCALE_X);
		Constants.playAgain = CCSprite.sprite("play_again.png");
		Constants.nextLevel = CCSprite.sprite("next.png");
		Constants.progress_back = CCSprite.sprite("prog_back.png");
		Constants.progressBar = CCProgressTimer.progress("prog_front.png");
		Constants.pauseLabel = CCLabel.makeLabel("PAUSED",
				"fonts/CooperBlackStd.otf", 50f * Define.SCALE_X);
		Constants.back = CCSprite.sprite("back.png");

		// The field names do not match the images. bomb holds the santa image and bomb_blast the
		// "oh no" image, and the five balloon textures hold the gift, tree, bell, ball and star
		// images.
		Constants.bomb = CCTextureCache.sharedTextureCache().addImage(
				"santa.png");
		Constants.bomb_blast = CCTextureCache.sharedTextureCache().addImage(
				"oh_no.png");

		Constants.blue_balloon_texture = CCTextureCache.sharedTextureCache()
				.addImage("gift.png");
		Constants.green_balloon_texture = CCTextureCache.sharedTextureCache()
				.addImage("tree.png");
		Constants.pink_balloon_texture = CCTextureCache.sharedTextureCache()
				.addImage("bell.png");
		Constants.red_balloon_texture = CCTextureCache.sharedTextureCache()
				.addImage("ball.png");
		Constants.yellow_balloon_texture = CCTextureCache.sharedTextureCache()
				.addImage("star.png");

		Constants.bow_1_texture = CCTextureCache.sharedTextureCache()
				.addImage("bow_1.png");
		Constants.bow_2_texture = CCTextureCache.sharedTextureCache()
				.addImage("bow_2.png");
		Constants.bow_3_texture = CCTextureCache.sharedTextureCache()
				.addImage("bow_3.png");

		// These two are sprites, not textures. The menu buttons wrap them, and later code swaps
		// their textures to switch between the on and off icons.
		Constants.bg_sound_options_texture = CCSprite
				.sprite("bg sound on.png");
		Constants.sound_options_texture = CCSprite
				.sprite("sound effects on.png");

		Constants.arrow_texture = CCTextureCache.sharedTextureCache()
				.addImage("arrow.png");
		Constants.dot_1_texture = CCTextureCache.sharedTextureCache()
				.addImage("dot 1.png");
		Constants.dot_2_texture = CCTextureCache.sharedTextureCache()
				.addImage("dot 2.png");

		Constants.arrow_icon = CCTextureCache.sharedTextureCache().addImage(
				"arrow_icon.png");
		Constants.arrow_bonus = CCTextureCache.sharedTextureCache().addImage(
				"arrow_gift.png");

		Constants.blue_balloon_texture = CCTextureCache.sharedTextureCache()
				.addImage("gift.png");
		Constants.green_balloon_texture = CCTextureCache.sharedTextureCache()
				.addImage("tree.png");
		Constants.pink_balloon_texture = CCTextureCache.sharedTextureCache()
				.addImage("bell.png");
		Constants.red_balloon_texture = CCTextureCache.sharedTextureCache()
				.addImage("ball.png");
		Constants.yellow_balloon_texture = CCTextureCache.sharedTextureCache()
				.addImage("star.png");

		// Each color has five particle slots, all loaded from that color's single chocolate image.
		Constants.blue_particle1_texture = CCTextureCache
				.sharedTextureCache().addImage("blue_chocolate.png");
		Constants.blue_particle2_texture = CCTextureCache
				.sharedTextureCache().addImage("blue_chocolate.png");
		Constants.blue_particle3_texture = CCTextureCache
				.sharedTextureCache().addImage("blue_chocolate.png");
		Constants.blue_particle4_texture = CCTextureCache
				.sharedTextureCache().addImage("blue_chocolate.png");
		Constants.blue_particle5_texture = CCTextureCache
				.sharedTextureCache().addImage("blue_chocolate.png");
		Constants.red_particle1_texture = CCTextureCache
				.sharedTextureCache().addImage("red_chocolate.png");
		Constants.red_particle2_texture = CCTextureCache
				.sharedTextureCache().addImage("red_chocolate.png");
		Constants.red_particle3_texture = CCTextureCache
				.sharedTextureCache().addImage("red_chocolate.png");
		Constants.red_particle4_texture = CCTextureCache
				.sharedTextureCache().addImage("red_chocolate.png");
		Constants.red_particle5_texture = CCTextureCache
				.sharedTextureCache().addImage("red_chocolate.png");
		Constants.green_particle1_texture = CCTextureCache
				.sharedTextureCache().addImage("green_chocolate.png");
		Constants.green_particle2_texture = CCTextureCache
				.sharedTextureCache().addImage("green_chocolate.png");
		Constants.green_particle3_texture = CCTextureCache
				.sharedTextureCache().addImage("green_chocolate.png");
		Constants.green_particle4_texture = CCTextureCache
				.sharedTextureCache().addImage("green_chocolate.png");
		Constants.green_particle5_texture = CCTextureCache
				.sharedTextureCache().addImage("green_chocolate.png");
		Constants.pink_particle1_texture = CCTextureCache
				.sharedTextureCache().addImage("pink_chocolate.png");
		Constants.pink_particle2_texture = CCTextureCache
				.sharedTextureCache().addImage("pink_chocolate.png");
		Constants.pink_particle3_texture = CCTextureCache
				.sharedTextureCache().addImage("pink_chocolate.png");
		Constants.pink_particle4_texture = CCTextureCache
				.sharedTextureCache().addImage("pink_chocolate.png");
		Constants.pink_particle5_texture = CCTextureCache
				.sharedTextureCache().addImage("pink_chocolate.png");
		Constants.yellow_particle1_texture = CCTextureCache
				.sharedTextureCache().addImage("yellow_chocolate.png");
		Constants.yellow_particle2_texture = CCTextureCache
				.sharedTextureCache().addImage("yellow_chocolate.png");
		Constants.yellow_particle3_texture = CCTextureCache
				.sharedTextureCache().addImage("yellow_chocolate.png");
		Constants.yellow_particle4_texture = CCTextureCache
				.sharedTextureCache().addImage("yellow_chocolate.png");
		Constants.yellow_particle5_texture = CCTextureCache
				.sharedTextureCache().addImage("yellow_chocolate.png");

		Constants.bonus_sprite = CCSprite.sprite("bonus.png");
		Constants.second_images_load = true;
	}

	/**
	 * Each case sets arrow_count and no_of_arrows to the same base value, creates Gifts and
	 * Santas, adds their sprites at z order 1 and records them in _targets or santa_list. The
	 * balloons object is never added to the layer; it serves only to read a gift's size. center
	 * starts at the middle of the screen and some cases move it. Any other level number leaves
	 * both lists empty and gives only the bonus as arrows.
	 */
	private void selectLevel(int level) {

		Gifts balloons = new Gifts();
		CGPoint center = CGPoint.ccp(Define.SCREEN_WIDTH / 2,
				Define.SCREEN_HEIGHT / 2);
		switch (level) {
		// One column of three gifts at the right edge, at a quarter, a half and three quarters of
		// the screen height. The outer loop runs once.
		case 1:
			arrow_count = 5;
			no_of_arrows = 5;
			for (int i = 0; i < 1; i++)
				for (int j = 0; j < 3; j++) {
					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH
							- gift.width * Define.SCALE_X,
							(j + 1) * Define.SCREEN_HEIGHT / 4));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			break;
		// One column of five gifts at sixths of the height.
		case 2:
			arrow_count = 7;
			no_of_arrows = 7;
			for (int i = 0; i < 1; i++)
				for (int j = 0; j < 5; j++) {
					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH
							- gift.width * Define.SCALE_X,
							(j + 1) * Define.SCREEN_HEIGHT / 6));

					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			break;
		// Columns step 100 scaled units to the left, and k drops by two per column: 5 gifts at
		// sixths of the height, then 3 at quarters, 8 in all.
		case 3:
			arrow_count = 7;
			no_of_arrows = 7;

			// k is declared here but shares the whole switch's scope, so later cases assign it
			// before use. The same holds for bomb and x in case 13, degrees in case 15 and y in
			// case 21. Moving or removing those declarations breaks every later case that uses
			// them.
			int k = 5;
			for (int i = 0; i < 2; i++) {
				if (i > 0)
					k -= 2;
				float x = Define.SCREEN_WIDTH - i * 100 * Define.SCALE_X;
				for (int j = 0; j < k; j++) {
					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(x - gift.width
							* Define.SCALE_X, (j + 1) * Define.SCREEN_HEIGHT
							/ (k + 1)));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}
			break;
		// The same pattern over three columns of 5, 3 and 1 gifts, with the single gift at mid
		// height, 9 in all.
		case 4:
			arrow_count = 7;
			no_of_arrows = 7;

			k = 5;
			for (int i = 0; i < 3; i++) {
				if (i > 0)
					k -= 2;
				float x = Define.SCREEN_WIDTH - i * 100 * Define.SCALE_X;
				for (int j = 0; j < k; j++) {
					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(x - gift.width
							* Define.SCALE_X, (j + 1) * Define.SCREEN_HEIGHT
							/ (k + 1)));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}
			break;
		// A full grid of three columns of five gifts at sixths of the height, 15 gifts for 9
		// arrows.
		case 5:
			arrow_count = 9;
			no_of_arrows = 9;

			for (int i = 0; i < 3; i++) {
				float x = Define.SCREEN_WIDTH - i * 100 * Define.SCALE_X;
				for (int j = 0; j < 5; j++) {
					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(x - gift.width
							* Define.SCALE_X, (j + 1) * Define.SCREEN_HEIGHT
							/ 6));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}
			break;
		// Five columns of five, 25 gifts for 12 arrows.
		case 6:
			arrow_count = 12;
			no_of_arrows = 12;

			for (int i = 0; i < 5; i++) {
				float x = Define.SCREEN_WIDTH - i * 100 * Define.SCALE_X;
				for (int j = 0; j < 5; j++) {
					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(x - gift.width
							* Define.SCALE_X, (j + 1) * Define.SCREEN_HEIGHT
							/ 6));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}
			break;
		// Columns 80 scaled units apart, each one gift shorter than the last: 5, 4, 3, 2 and 1,
		// each spread evenly over the height, 15 in all.
		case 7:
			arrow_count = 8;
			no_of_arrows = 8;

			k = 5;
			for (int i = 0; i < 5; i++) {
				if (i > 0)
					k -= 1;

				float x = Define.SCREEN_WIDTH - i * 80 * Define.SCALE_X;
				for (int j = 0; j < k; j++) {
					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(x - gift.width
							* Define.SCALE_X, (j + 1) * Define.SCREEN_HEIGHT
							/ (k + 1)));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}
			break;
		// k drops only at the third column, giving 5, 5, 4 and 4 gifts, 18 in all.
		case 8:
			arrow_count = 8;
			no_of_arrows = 8;

			k = 5;
			for (int i = 0; i < 4; i++) {
				if (i == 2)
					k -= 1;

				float x = Define.SCREEN_WIDTH - i * 80 * Define.SCALE_X;
				for (int j = 0; j < k; j++) {
					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(x - gift.width
							* Define.SCALE_X, (j + 1) * Define.SCREEN_HEIGHT
							/ (k + 1)));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}
			break;
		// k drops at every even column after the first, giving 5, 5, 4, 4, 3 and 3 gifts in
		// columns 50 scaled units apart, 24 in all.
		case 9:
			arrow_count = 8;
			no_of_arrows = 8;

			k = 5;
			for (int i = 0; i < 6; i++) {
				if (i > 0 && i % 2 == 0)
					k -= 1;

				float x = Define.SCREEN_WIDTH - i * 50 * Define.SCALE_X;
				for (int j = 0; j < k; j++) {
					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(x - gift.width
							* Define.SCALE_X, (j + 1) * Define.SCREEN_HEIGHT
							/ (k + 1)));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}
			break;
		// Column sizes run 6, 3, 3, 6, 3, because k is lowered at i 1 and 4 and raised at i 3; 21
		// gifts.
		case 10:
			arrow_count = 10;
			no_of_arrows = 10;
			k = 6;
			for (int i = 0; i < 5; i++) {
				if (i == 1)
					k -= 3;
				if (i == 3)
					k += 3;
				if (i == 4)
					k -= 3;

				float x = Define.SCREEN_WIDTH - i * 60 * Define.SCALE_X;
				for (int j = 0; j < k; j++) {
					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(x - gift.width
							* Define.SCALE_X, (j + 1) * Define.SCREEN_HEIGHT
							/ (k + 1)));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}
			break;
		// Columns 0 and 5 hold six gifts at sevenths of the height. The four columns between hold
		// two each, and the extra j*4*H/7 term puts them at 1/7 and 6/7, the bottom and top slots
		// of the full columns, so the 20 gifts form a frame.
		case 11:
			arrow_count = 10;
			no_of_arrows = 10;

			k = 6;
			for (int i = 0; i < 6; i++) {
				if (i == 1)
					k -= 4;
				if (i == 5)
					k += 4;

				float x = Define.SCREEN_WIDTH - i * 60 * Define.SCALE_X;
				for (int j = 0; j < k; j++) {
					Gifts gift = new Gifts();
					if (i == 0 || i == 5) {
						gift.setPosition(CGPoint.ccp(x - gift.width
								* Define.SCALE_X, (j + 1) * Define.SCREEN_HEIGHT
								/ (k + 1)));
					} else {
						gift.setPosition(CGPoint.ccp(x - gift.width
								* Define.SCALE_X, (j + 1) * Define.SCREEN_HEIGHT
								/ 7 + j * 4 * Define.SCREEN_HEIGHT / 7));
					}
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}
			break;
		// k is lowered before each row, so rows hold 5, 4, 3, 2, 1 and 0 gifts. Each row is 70
		// scaled units higher and shifted 35 to the left, half the 70-unit spacing, so the 15
		// gifts stack as a triangle.
		case 12:
			arrow_count = 7;
			no_of_arrows = 7;

			k = 6;
			for (int i = 0; i < 6; i++) {
				k -= 1;

				for (int j = 0; j < k; j++) {
					float x = Define.SCREEN_WIDTH - j * 70 * Define.SCALE_X - i
							* 35 * Define.SCALE_X;
					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(x - gift.width
							* Define.SCALE_X, (i + 1) * 70 * Define.SCALE_Y + 30
							* Define.SCALE_Y));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}

			break;
		case 13:
			arrow_count = 5;
			no_of_arrows = 5;

			Santa bomb = new Santa();
			float x = Define.SCREEN_WIDTH - 70 * Define.SCALE_X - 105
					* Define.SCALE_X;
			bomb.setPosition(false, CGPoint.ccp(x - bomb.width * Define.SCALE_X,
					Define.SCREEN_HEIGHT / 2), CGPoint.ccp(x - bomb.width
					* Define.SCALE_X, 210 * Define.SCALE_Y + 50
					* Define.SCALE_Y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			for (int i = 0; i < 2; i++)
				for (int j = 0; j < 2; j++) {
					x = Define.SCREEN_WIDTH - 70 * Define.SCALE_X - j
							* (210 * Define.SCALE_X);
					float y = (Define.SCREEN_HEIGHT / 2) - 140
							* Define.SCALE_Y;

					if (i == 1)
						y = (Define.SCREEN_HEIGHT / 2) + 120 * Define.SCALE_Y;

					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(x - gift.width
							* Define.SCALE_X, y + 20 * Define.SCALE_Y));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			break;
		// Eight gifts on a 3 by 3 grid with the middle slot skipped by the continue, and one santa
		// near the middle column.
		case 14:
			arrow_count = 7;
			no_of_arrows = 7;

			bomb = new Santa();
			x = Define.SCREEN_WIDTH - 70 * Define.SCALE_X - 105
					* Define.SCALE_X;
			bomb.setPosition(false, CGPoint.ccp(x - bomb.width * Define.SCALE_X,
					Define.SCREEN_HEIGHT / 2), CGPoint.ccp(x - bomb.width
					* Define.SCALE_X, 210 * Define.SCALE_Y + 50
					* Define.SCALE_Y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			for (int i = 0; i < 3; i++)
				for (int j = 0; j < 3; j++) {
					if (j == 1 && i == 1)
						continue;

					x = Define.SCREEN_WIDTH - 70 * Define.SCALE_X - j
							* (122.5f * Define.SCALE_X);
					float y = (Define.SCREEN_HEIGHT / 2) - 140
							* Define.SCALE_Y;

					if (i == 1)
						y = (Define.SCREEN_HEIGHT / 2);
					if (i == 2)
						y = (Define.SCREEN_HEIGHT / 2) + 120 * Define.SCALE_Y;

					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(x - gift.width
							* Define.SCALE_X, y - 10 * Define.SCALE_Y));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			break;
		// Two santas on the vertical line through center, and eight gifts on a ring around it
		// whose radius is 200 times SCALE_X on both axes.
		case 15:
			arrow_count = 7;
			no_of_arrows = 7;
			center = CGPoint.ccp(
					Define.SCREEN_WIDTH - 210 * Define.SCALE_X,
					Define.SCREEN_HEIGHT / 2);

			bomb = new Santa();
			bomb.setPosition(false, CGPoint.ccp(center.x, Define.SCREEN_HEIGHT
					/ 2 - 92 * Define.SCALE_Y), CGPoint.ccp(center.x,
					Define.SCREEN_HEIGHT / 2 - 45 * Define.SCALE_Y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			bomb = new Santa();
			bomb.setPosition(false, CGPoint.ccp(center.x, Define.SCREEN_HEIGHT
					/ 2 + 52 * Define.SCALE_Y), CGPoint.ccp(center.x,
					Define.SCREEN_HEIGHT / 2 + 95 * Define.SCALE_Y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			float degrees = 0f;
			for (int i = 0; i < 8; i++) {
				degrees += 40f;
				CGPoint point = CGPoint
						.ccpRotateByAngle(CGPoint
								.ccp(Define.SCREEN_WIDTH - 10 * Define.SCALE_X,
										Define.SCREEN_HEIGHT / 2), center,
								degrees);
				// The point returned by ccpRotateByAngle is only reused as a holder, since x1 and
				// y1 replace both of its coordinates. Math.sin and Math.cos take their argument in
				// radians, so the values 40, 80 and so on are read as radians. Because center.y is
				// half the screen height, SCREEN_HEIGHT minus center.y equals center.y.
				float x1 = (float) (center.x + (200 * Define.SCALE_X)
						* Math.sin(degrees));
				float y1 = (float) (Define.SCREEN_HEIGHT - center.y + (200 * Define.SCALE_X) * Math
						.cos(degrees));

				point.x = x1;
				point.y = y1;
				Gifts gift = new Gifts();
				gift.setPosition(point);
				_targets.add(gift);
				addChild(gift.balloon, 1);
			}
			break;
		// Three santas around center, one of them moving sideways, and nine gifts placed by the
		// same ring formula, starting at 13 and stepping 37.
		case 16:
			arrow_count = 8;
			no_of_arrows = 8;
			center = CGPoint.ccp(
					Define.SCREEN_WIDTH - 210 * Define.SCALE_X,
					Define.SCREEN_HEIGHT / 2);

			bomb = new Santa();
			bomb.setPosition(false, CGPoint.ccp(center.x, Define.SCREEN_HEIGHT
					/ 2 + 85 * Define.SCALE_Y), CGPoint.ccp(center.x,
					Define.SCREEN_HEIGHT / 2 + 130 * Define.SCALE_Y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			bomb = new Santa();
			bomb.setPosition(false, CGPoint.ccp(center.x, Define.SCREEN_HEIGHT
					/ 2), CGPoint.ccp(center.x + 35 * Define.SCALE_X,
					Define.SCREEN_HEIGHT / 2), 2);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			bomb = new Santa();
			bomb.setPosition(false, CGPoint.ccp(center.x, Define.SCREEN_HEIGHT
					/ 2 - 110 * Define.SCALE_Y), CGPoint.ccp(center.x,
					Define.SCREEN_HEIGHT / 2 - 80 * Define.SCALE_Y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			degrees = 13f;
			for (int i = 0; i < 9; i++) {
				CGPoint point = CGPoint
						.ccpRotateByAngle(CGPoint
								.ccp(Define.SCREEN_WIDTH - 10 * Define.SCALE_X,
										Define.SCREEN_HEIGHT / 2), center,
								degrees);
				float x1 = (float) (center.x + (200 * Define.SCALE_X)
						* Math.sin(degrees));
				float y1 = (float) (Define.SCREEN_HEIGHT - center.y + (200 * Define.SCALE_X) * Math
						.cos(degrees));

				point.x = x1;
				point.y = y1;
				Gifts gift = new Gifts();
				gift.setPosition(point);
				_targets.add(gift);
				addChild(gift.balloon, 1);
				degrees += 37;
			}
			break;
		// A hollow version of the level 12 triangle. Row 0 keeps all six slots, rows 1 to 4 keep
		// only their first and last slot, and the one-slot top row keeps it, giving 6 + 2*4 + 1 =
		// 15 gifts. Here the x offset subtracts the gift width without SCALE_X. One santa moves
		// between 50 scaled units above and below center.
		case 17:
			arrow_count = 8;
			no_of_arrows = 8;

			k = 6;
			center = CGPoint.ccp(Define.SCREEN_WIDTH - 175 * Define.SCALE_X
					- balloons.width, Define.SCREEN_HEIGHT / 2);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, center.y + 50
					* Define.SCALE_Y), CGPoint.ccp(center.x, center.y - 50
					* Define.SCALE_Y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			for (int i = 0; i < 6; i++) {
				if (i > 0) {
					k -= 1;
				}

				for (int j = 0; j < k; j++) {
					if (!(i > 0 && j > 0 && j < k - 1)) {
						x = Define.SCREEN_WIDTH - j * 70 * Define.SCALE_X - i
								* 35 * Define.SCALE_X;
						Gifts gift = new Gifts();
						gift.setPosition(CGPoint.ccp(x - gift.width,
								(i + 1) * 70 * Define.SCALE_Y + 20
										* Define.SCALE_Y));
						_targets.add(gift);
						addChild(gift.balloon, 1);
					}
				}
			}
			break;
		// A 6 by 6 grid that keeps only its border, because the test skips slots with both i and j
		// between 1 and 4; 20 gifts, with two santas moving inside.
		case 18:
			arrow_count = 10;
			no_of_arrows = 10;

			center = CGPoint.ccp(Define.SCREEN_WIDTH - 175 * Define.SCALE_X
					- balloons.width, Define.SCREEN_HEIGHT / 2);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, center.y - 20
					* Define.SCALE_Y), CGPoint.ccp(center.x, center.y - 95
					* Define.SCALE_Y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, center.y + 110
					* Define.SCALE_Y), CGPoint.ccp(center.x, center.y + 15
					* Define.SCALE_Y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			for (int i = 0; i < 6; i++) {
				x = Define.SCREEN_WIDTH - i * 70 * Define.SCALE_X;
				for (int j = 0; j < 6; j++) {
					if (!(i > 0 && i < 5 && j > 0 && j < 5)) {
						Gifts gift = new Gifts();
						gift.setPosition(CGPoint.ccp(x - gift.width,
								(j + 1) * 70 * Define.SCALE_Y));
						_targets.add(gift);
						addChild(gift.balloon, 1);
					}
				}
			}
			break;
		// The rotated point is used directly. Rotating (SCREEN_WIDTH minus 10 scaled units, mid
		// height) about center, which lies 200 scaled units to its left, puts 11 gifts on a circle
		// of that radius, starting at 6 and stepping 36.
		case 19:
			arrow_count = 8;
			no_of_arrows = 8;

			center = CGPoint.ccp(
					Define.SCREEN_WIDTH - 210 * Define.SCALE_X,
					Define.SCREEN_HEIGHT / 2);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, center.y - 110
					* Define.SCALE_Y), CGPoint.ccp(center.x, center.y - 15
					* Define.SCALE_Y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, center.y + 15
					* Define.SCALE_Y), CGPoint.ccp(center.x, center.y + 115
					* Define.SCALE_Y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			degrees = -30f;
			for (int i = 0; i < 11; i++) {
				degrees += 36;
				CGPoint point = CGPoint
						.ccpRotateByAngle(CGPoint
								.ccp(Define.SCREEN_WIDTH - 10 * Define.SCALE_X,
										Define.SCREEN_HEIGHT / 2), center,
								degrees);

				Gifts gift = new Gifts();
				gift.setPosition(point);
				_targets.add(gift);
				addChild(gift.balloon, 1);
			}
			break;
		// The same circle with steps of 32 and three santas: two moving vertically and one sliding
		// 70 scaled units either side of center.
		case 20:
			arrow_count = 9;
			no_of_arrows = 9;

			center = CGPoint.ccp(
					Define.SCREEN_WIDTH - 210 * Define.SCALE_X,
					Define.SCREEN_HEIGHT / 2);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, center.y + 15
					* Define.SCALE_Y), CGPoint.ccp(center.x, center.y + 130
					* Define.SCALE_Y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x - 70 * Define.SCALE_X,
					center.y), CGPoint.ccp(center.x + 70 * Define.SCALE_X,
					center.y), 2);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, center.y - 110
					* Define.SCALE_Y), CGPoint.ccp(center.x, center.y - 15
					* Define.SCALE_Y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			degrees = -30f;
			for (int i = 0; i < 11; i++) {
				degrees += 32;
				CGPoint point = CGPoint
						.ccpRotateByAngle(CGPoint
								.ccp(Define.SCREEN_WIDTH - 10 * Define.SCALE_X,
										Define.SCREEN_HEIGHT / 2), center,
								degrees);

				Gifts gift = new Gifts();
				gift.setPosition(point);
				_targets.add(gift);
				addChild(gift.balloon, 1);
			}
			break;
		// Columns 50 scaled units apart with sizes 5, 2, 2, 5, 2, 2, 5. Full columns run from 110
		// to 390 scaled units, and the j*3*70 term lifts each short column's second gift from 180
		// to 390, so the 23 gifts outline two boxes. Each santa moves 70 units up and down around
		// y 250 inside one box, between its two short columns.
		case 21:
			arrow_count = 9;
			no_of_arrows = 9;

			float y = 40 * Define.SCALE_Y + 210 * Define.SCALE_Y;

			balloons = new Gifts();
			center = CGPoint.ccp(Define.SCREEN_WIDTH - balloons.width
					- 75 * Define.SCALE_X, y);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, center.y + 70
					* Define.SCALE_Y), CGPoint.ccp(center.x, center.y - 70
					* Define.SCALE_Y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			center = CGPoint.ccp(Define.SCREEN_WIDTH - balloons.width
					- 225 * Define.SCALE_X, y);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, center.y + 70
					* Define.SCALE_Y), CGPoint.ccp(center.x, center.y - 70
					* Define.SCALE_Y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			k = 5;
			for (int i = 0; i < 7; i++) {
				if (i == 1)
					k -= 3;
				if (i == 3)
					k += 3;
				if (i == 4)
					k -= 3;
				if (i == 6)
					k += 3;

				x = Define.SCREEN_WIDTH - i * 50 * Define.SCALE_X;
				for (int j = 0; j < k; j++) {
					Gifts gift = new Gifts();

					if (i == 0 || i == 3 || i == 6) {
						gift.setPosition(CGPoint.ccp(x - gift.width,
								40 * Define.SCALE_Y
										+ (j + 1) * 70 * Define.SCALE_Y));
					} else {
						gift.setPosition(CGPoint.ccp(x - gift.width,
								40 * Define.SCALE_Y
										+ (j + 1) * 70 * Define.SCALE_Y
										+ j * 3 * 70 * Define.SCALE_Y));
					}
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}
			break;
		// Ten columns: full columns of five at both ends, and pairs at y and y plus 240 between
		// them, plus a row of four gifts below and a row of four above; 34 gifts. Two santas sweep
		// 120 scaled units either side of center in opposite directions.
		case 22:
			arrow_count = 12;
			no_of_arrows = 12;

			y = (Define.SCREEN_HEIGHT / 2) - 140 * Define.SCALE_Y;
			center = CGPoint.ccp(Define.SCREEN_WIDTH - balloons.width
					- 225 * Define.SCALE_X, 70 * Define.SCALE_Y + y);

			bomb = new Santa();
			bomb.setPosition(true,
					CGPoint.ccp(center.x - 120 * Define.SCALE_X, center.y),
					CGPoint.ccp(center.x + 120 * Define.SCALE_X, center.y), 2);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			bomb = new Santa();
			bomb.setPosition(true,
					CGPoint.ccp(center.x + 120 * Define.SCALE_X, center.y + 100
							* Define.SCALE_Y),
					CGPoint.ccp(center.x - 120 * Define.SCALE_X, center.y + 100
							* Define.SCALE_Y), 3);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			k = 5;
			for (int i = 0; i < 10; i++) {
				if (i == 1)
					k -= 3;
				if (i == 9)
					k += 3;

				x = Define.SCREEN_WIDTH - i * 50 * Define.SCALE_X;
				for (int j = 0; j < k; j++) {
					Gifts gift = new Gifts();
					if (i == 0 || i == 9) {
						gift.setPosition(CGPoint.ccp(x - gift.width, y
								+ j * 60 * Define.SCALE_Y));
					} else {
						gift.setPosition(CGPoint.ccp(x - gift.width, y + j
								* 60 * Define.SCALE_Y + j * 3 * 60
								* Define.SCALE_Y));
					}
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}
			for (int i = 0; i < 4; i++) {
				Gifts gift = new Gifts();
				gift.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH - (i + 3)
						* 50 * Define.SCALE_X - gift.width, y - gift.height
						- 5 * Define.SCALE_Y));
				_targets.add(gift);
				addChild(gift.balloon, 1);
			}

			for (int i = 0; i < 4; i++) {
				Gifts gift = new Gifts();
				gift.setPosition(CGPoint.ccp(Define.SCREEN_WIDTH - (i + 3)
						* 50 * Define.SCALE_X - gift.width, y + 300
						* Define.SCALE_Y));
				_targets.add(gift);
				addChild(gift.balloon, 1);
			}
			break;
		// The same box pattern over ten columns with 70-unit steps, making three boxes and 32
		// gifts. One vertically moving santa sits inside each box, at 75, 225 and 375 scaled units
		// from the right.
		case 23:
			arrow_count = 12;
			no_of_arrows = 12;

			y = 40 * Define.SCALE_Y + 210 * Define.SCALE_Y;
			center = CGPoint.ccp(Define.SCREEN_WIDTH - balloons.width
					- 75 * Define.SCALE_X, y);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, center.y + 80
					* Define.SCALE_Y), CGPoint.ccp(center.x, center.y - 80
					* Define.SCALE_Y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			center = CGPoint.ccp(Define.SCREEN_WIDTH - balloons.width
					- 225 * Define.SCALE_X, y);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, center.y + 80
					* Define.SCALE_Y), CGPoint.ccp(center.x, center.y - 80
					* Define.SCALE_Y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			center = CGPoint.ccp(Define.SCREEN_WIDTH - balloons.width
					- 375 * Define.SCALE_X, y);

			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, center.y + 80
					* Define.SCALE_Y), CGPoint.ccp(center.x, center.y - 80
					* Define.SCALE_Y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = (Define.SCREEN_HEIGHT / 2) - (120) * Define.SCALE_Y;
			k = 5;
			for (int i = 0; i < 10; i++) {
				if (i == 1)
					k -= 3;
				if (i == 3)
					k += 3;
				if (i == 4)
					k -= 3;
				if (i == 6)
					k += 3;
				if (i == 7)
					k -= 3;
				if (i == 9)
					k += 3;

				x = Define.SCREEN_WIDTH - i * 50 * Define.SCALE_X;
				for (int j = 0; j < k; j++) {
					Gifts gift = new Gifts();

					if (i == 0 || i == 3 || i == 6 || i == 9) {
						gift.setPosition(CGPoint.ccp(x - gift.width, y + j
								* 70 * Define.SCALE_Y));
					} else {
						gift.setPosition(CGPoint.ccp(x - gift.width, y + j
								* 70 * Define.SCALE_Y + j * 3 * 70
								* Define.SCALE_Y));
					}
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}
			break;
		// Four columns of three gifts, 110 scaled units apart, each column starting 80 higher than
		// the last. Three santas move vertically in the gaps at 55, 165 and 275 scaled units right
		// of center.
		case 24:
			arrow_count = 8;
			no_of_arrows = 8;

			center = CGPoint.ccp(Define.SCREEN_WIDTH / 2,
					Define.SCREEN_HEIGHT / 2);

			y = center.y - 180.0f * Define.SCALE_Y;
			for (int i = 0; i < 4; i++) {

				x = center.x + i * 110 * Define.SCALE_X;
				float y1 = y + i * 80 * Define.SCALE_Y;
				for (int j = 0; j < 3; j++) {

					float y3 = y1 + j * 70 * Define.SCALE_Y;
					Gifts gift = new Gifts();
					gift.setPosition(CGPoint.ccp(x, y3));
					_targets.add(gift);
					addChild(gift.balloon, 1);
				}
			}

			x = center.x + 55.0f * Define.SCALE_X;
			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(x, y - 20 * Define.SCALE_Y),
					CGPoint.ccp(x, y + 130 * Define.SCALE_Y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			x = center.x + 165.0f * Define.SCALE_X;
			y += 100 * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(x, y + 130 * Define.SCALE_Y),
					CGPoint.ccp(x, y - 20 * Define.SCALE_Y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			x = center.x + 275.0f * Define.SCALE_X;
			y += 100 * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(x, y - 20 * Define.SCALE_Y),
					CGPoint.ccp(x, y + 130 * Define.SCALE_Y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);
			break;
		// From here on the gifts rise. Each starts below the screen, half a screen further down
		// than the one before, at a random x in the right half. setAnimationUp gets 7 plus 2.5 per
		// index (7, 9.5, 12 and so on). These three santas are given the same start and end point.
		case 25:
			arrow_count = 12;
			no_of_arrows = 12;
			center = CGPoint.ccp(Define.SCREEN_WIDTH / 2,
					Define.SCREEN_HEIGHT / 2);

			y = center.y - 120 * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setPosition(false, CGPoint
					.ccp(Define.SCREEN_WIDTH * 3 / 4, y), CGPoint.ccp(
					Define.SCREEN_WIDTH * 3 / 4, y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = center.y + 120 * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setPosition(false, CGPoint
					.ccp(Define.SCREEN_WIDTH * 3 / 4, y), CGPoint.ccp(
					Define.SCREEN_WIDTH * 3 / 4, y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = center.y;
			bomb = new Santa();
			bomb.setPosition(false, CGPoint
					.ccp(Define.SCREEN_WIDTH * 3 / 4, y), CGPoint.ccp(
					Define.SCREEN_WIDTH * 3 / 4, y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			// nextInt needs a positive bound, so half the screen width must exceed the scaled gift
			// width. x then ranges from center.x plus half a gift width up to just under half a
			// screen beyond that.
			for (int i = 0; i < 10; i++) {
				x = center.x
						+ (balloons.balloon.getContentSize().width / 2)
						* Define.SCALE_X
						+ Define.rand
								.nextInt((int) (Define.SCREEN_WIDTH / 2 - (balloons.balloon
										.getContentSize().width * Define.SCALE_X)));
				// With SCREEN_HEIGHT 480, SCALE_Y 1 and a gift height of 60, gift 0 starts at y
				// -60 and gift 3 at -780.
				float y1 = -balloons.balloon.getContentSize().height
						* Define.SCALE_Y - i * (Define.SCREEN_HEIGHT / 2);

				Gifts gift = new Gifts();
				gift.setPosition(CGPoint.ccp(x, y1));
				gift.setAnimationUp(7 + i * 2.5f);
				_targets.add(gift);
				addChild(gift.balloon, 1);
			}
			break;
		// center is still the screen middle set at the top of the method. Two santas stay fixed
		// and a third slides from center to the right edge.
		case 26:
			arrow_count = 12;
			no_of_arrows = 12;

			y = center.y - 120 * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setPosition(false, CGPoint
					.ccp(Define.SCREEN_WIDTH * 3 / 4, y), CGPoint.ccp(
					Define.SCREEN_WIDTH * 3 / 4, y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = center.y + 120 * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setPosition(false, CGPoint
					.ccp(Define.SCREEN_WIDTH * 3 / 4, y), CGPoint.ccp(
					Define.SCREEN_WIDTH * 3 / 4, y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = center.y;
			bomb = new Santa();
			bomb.setPosition(true, CGPoint.ccp(center.x, y), CGPoint.ccp(
					Define.SCREEN_WIDTH
							- (balloons.balloon.getContentSize().width * Define.SCALE_X),
					y), 2);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			for (int i = 0; i < 10; i++) {
				x = center.x
						+ (balloons.balloon.getContentSize().width / 2)
						* Define.SCALE_X
						+ Define.rand
								.nextInt((int) (Define.SCREEN_WIDTH / 2 - (balloons.balloon
										.getContentSize().width * Define.SCALE_X)));
				float y1 = -balloons.balloon.getContentSize().height
						* Define.SCALE_Y - i * (Define.SCREEN_HEIGHT / 2);

				Gifts gift = new Gifts();
				gift.setPosition(CGPoint.ccp(x, y1));
				gift.setAnimationUp(7 + i * 2.5f);
				addChild(gift.balloon, 1);
				_targets.add(gift);
			}

			break;
		// Three santas slide between center and the right edge, the middle one in the opposite
		// direction, each given setTime(2.5f).
		case 27:
			arrow_count = 12;
			no_of_arrows = 12;

			y = center.y - 120 * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setTime(2.5f);
			bomb.setPosition(
					true,
					CGPoint.ccp(center.x, y),
					CGPoint.ccp(Define.SCREEN_WIDTH
							- (balloons.balloon.getContentSize().width * Define.SCALE_X),
							y), 2);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = center.y;
			bomb = new Santa();
			bomb.setTime(2.5f);
			bomb.setPosition(true, CGPoint.ccp(Define.SCREEN_WIDTH
					- (balloons.balloon.getContentSize().width * Define.SCALE_X),
					y), CGPoint.ccp(center.x, y), 3);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = center.y + 120 * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setTime(2.5f);
			bomb.setPosition(
					true,
					CGPoint.ccp(center.x, y),
					CGPoint.ccp(Define.SCREEN_WIDTH
							- (balloons.balloon.getContentSize().width * Define.SCALE_X),
							y), 2);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			for (int i = 0; i < 10; i++) {
				x = center.x
						+ (balloons.balloon.getContentSize().width / 2)
						* Define.SCALE_X
						+ Define.rand
								.nextInt((int) (Define.SCREEN_WIDTH / 2 - (balloons.balloon
										.getContentSize().width * Define.SCALE_X)));
				float y1 = -balloons.balloon.getContentSize().height
						* Define.SCALE_Y - i * (Define.SCREEN_HEIGHT / 2);

				Gifts gift = new Gifts();
				gift.setPosition(CGPoint.ccp(x, y1));
				gift.setAnimationUp(7 + i * 2.5f);
				addChild(gift.balloon, 1);
				_targets.add(gift);
			}

			break;
		// Four santas run along the four edges of a square 240 times SCALE_Y on a side, right of
		// center: left side down, top edge to the right, right side down, bottom edge back to the
		// left.
		case 28:
			arrow_count = 12;
			no_of_arrows = 12;

			y = center.y - (120) * Define.SCALE_Y;
			x = center.x;
			bomb = new Santa();
			bomb.setTime(2.5f);
			bomb.setPosition(true, CGPoint.ccp(x, center.y + (120)
					* Define.SCALE_Y), CGPoint.ccp(x, y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = center.y + (120) * Define.SCALE_Y;
			x = center.x;
			bomb = new Santa();
			bomb.setTime(2.5f);
			bomb.setPosition(true, CGPoint.ccp(x, y),
					CGPoint.ccp(center.x + 240 * Define.SCALE_Y, y), 2);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			x = center.x + 240 * Define.SCALE_Y;
			y = center.y + (120) * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setTime(2.5f);
			bomb.setPosition(true, CGPoint.ccp(x, y),
					CGPoint.ccp(x, center.y - (120) * Define.SCALE_Y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = center.y - (120) * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setTime(2.5f);
			bomb.setPosition(true, CGPoint.ccp(x, y), CGPoint.ccp(center.x, y),
					3);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			for (int i = 0; i < 10; i++) {
				x = center.x
						+ (balloons.balloon.getContentSize().width / 2)
						* Define.SCALE_X
						+ Define.rand
								.nextInt((int) (Define.SCREEN_WIDTH / 2 - (balloons.balloon
										.getContentSize().width * Define.SCALE_X)));
				float y1 = -balloons.balloon.getContentSize().height
						* Define.SCALE_Y - i * (Define.SCREEN_HEIGHT / 2);

				Gifts gift = new Gifts();
				gift.setPosition(CGPoint.ccp(x, y1));
				gift.setAnimationUp(7 + i * 2.5f);
				_targets.add(gift);
				addChild(gift.balloon, 1);
			}

			break;
		// Three fixed santas in a column at three quarters of the width minus 70 scaled units, and
		// two at the right edge moving up and down just above and below mid height.
		case 29:
			arrow_count = 12;
			no_of_arrows = 12;

			x = (Define.SCREEN_WIDTH * 3 / 4) - 70 * Define.SCALE_X;
			y = center.y - (120) * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setPosition(false, CGPoint.ccp(x, y), CGPoint.ccp(x, y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = center.y + (120) * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setPosition(false, CGPoint.ccp(x, y), CGPoint.ccp(x, y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = center.y;
			bomb = new Santa();
			bomb.setPosition(false, CGPoint.ccp(x, y), CGPoint.ccp(x, y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = center.y + 10 * Define.SCALE_Y;
			bomb = new Santa();
			x = Define.SCREEN_WIDTH - bomb.width;
			bomb.setPosition(true,
					CGPoint.ccp(x, y + (120) * Define.SCALE_Y),
					CGPoint.ccp(x, y), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			y = center.y - 10 * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setPosition(true,
					CGPoint.ccp(x, y), CGPoint.ccp(x, y
							- (120) * Define.SCALE_Y), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			for (int i = 0; i < 10; i++) {
				x = center.x
						+ (balloons.balloon.getContentSize().width / 2)
						* Define.SCALE_X
						+ Define.rand
								.nextInt((int) (Define.SCREEN_WIDTH / 2 - (balloons.balloon
										.getContentSize().width * Define.SCALE_X)));
				float y1 = -balloons.balloon.getContentSize().height
						* Define.SCALE_Y - i * (Define.SCREEN_HEIGHT / 2);

				Gifts gift = new Gifts();
				gift.setPosition(CGPoint.ccp(x, y1));
				gift.setAnimationUp(7 + i * 2.5f);
				_targets.add(gift);
				addChild(gift.balloon, 1);
			}

			break;
		// Three santas 120 scaled units apart around two thirds of the width, each moving between
		// 140 below and 140 above mid height.
		case 30:
			arrow_count = 12;
			no_of_arrows = 12;

			x = (Define.SCREEN_WIDTH / 1.5f) - (120) * Define.SCALE_Y;
			y = center.y - (140) * Define.SCALE_Y;
			float y2 = center.y + (140) * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setTime(2.5f);
			bomb.setPosition(true, CGPoint.ccp(x, y), CGPoint.ccp(x, y2), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			x = Define.SCREEN_WIDTH / 1.5f;
			bomb = new Santa();
			bomb.setTime(2.5f);
			bomb.setPosition(true, CGPoint.ccp(x, y), CGPoint.ccp(x, y2), 1);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			x = (Define.SCREEN_WIDTH / 1.5f) + (120) * Define.SCALE_Y;
			bomb = new Santa();
			bomb.setTime(2.5f);
			bomb.setPosition(true, CGPoint.ccp(x, y), CGPoint.ccp(x, y2), 0);
			santa_list.add(bomb);
			addChild(bomb.bomb, 1);

			for (int i = 0; i < 10; i++) {
				x = center.x
						+ (balloons.balloon.getContentSize().width / 2)
						* Define.SCALE_X
						+ Define.rand
								.nextInt((int) (Define.SCREEN_WIDTH / 2 - (balloons.balloon
										.getContentSize().width * Define.SCALE_X)));
				y = -balloons.balloon.getContentSize().height * Define.SCALE_Y
						- i * (Define.SCREEN_HEIGHT / 2);

				Gifts gift = new Gifts();
				gift.setPosition(CGPoint.ccp(x, y));
				gift.setAnimationUp(7 + i * 2.5f);
				addChild(gift.balloon, 1);
				_targets.add(gift);
			}

			break;
		// No fixed santas here; each rising gift gets its own santa, starting one santa height
		// below it.
		case 31:
			arrow_count = 12;
			no_of_arrows = 12;
			for (int i = 0; i < 10; i++) {
				x = center.x
						+ (balloons.balloon.getContentSize().width / 2)
						* Define.SCALE_X
						+ Define.rand
								.nextInt((int) (Define.SCREEN_WIDTH / 2 - (balloons.balloon
										.getContentSize().width * Define.SCALE_X)));
				y = -balloons.balloon.getContentSize().height * Define.SCALE_Y
						- i * (Define.SCREEN_HEIGHT / 2);

				Gifts gift = new Gifts();
				gift.setPosition(CGPoint.ccp(x, y));
				gift.setAnimationUp(7 + i * 2.5f);
				_targets.add(gift);
				addChild(gift.balloon, 1);

				// the santa rises with its gift, so its time grows with the extra height it has to cover
				bomb = new Santa();
				// With SCREEN_HEIGHT 480, y -100 and a santa height of 60, speed is 580 (the
				// gift's distance to the top) and h is 640, so t = 7 * 640 / 580 ≈ 7.72. Distance
				// over time then matches the gift's 580 / 7 ≈ 82.9.
				float timeUp = 7 + i * 2.5f;
				float speed = Define.SCREEN_HEIGHT - y;
				float h = Define.SCREEN_HEIGHT - (y - bomb.height);
				float t = (timeUp * h) / speed;
				bomb.setAnimation(t, CGPoint.ccp(x, y - bomb.height));
				santa_list.add(bomb);
				addChild(bomb.bomb, 1);
			}

			break;
		// Each rising gift gets two santas, one 1.1 santa heights below it and one 1.2 above. The
		// upper santa has less distance to the top, so its t is shorter, and all three keep the
		// same distance-to-time ratio.
		case 32:
			arrow_count = 12;
			no_of_arrows = 12;

			for (int i = 0; i < 10; i++) {
				x = center.x
						+ (balloons.balloon.getContentSize().width / 2)
						* Define.SCALE_X
						+ Define.rand
								.nextInt((int) (Define.SCREEN_WIDTH / 2 - (balloons.balloon
										.getContentSize().width * Define.SCALE_X)));
				y = -balloons.balloon.getContentSize().height * Define.SCALE_Y
						- i * (Define.SCREEN_HEIGHT / 2);

				Gifts gift = new Gifts();
				gift.setPosition(CGPoint.ccp(x, y));
				gift.setAnimationUp(7 + i * 2.5f);
				_targets.add(gift);
				addChild(gift.balloon, 1);

				bomb = new Santa();
				float timeUp = 7 + i * 2.5f;
				float speed = Define.SCREEN_HEIGHT - y;
				float h = Define.SCREEN_HEIGHT - (y - (bomb.height * 1.1f));
				float t = (timeUp * h) / speed;

				bomb.setAnimation(t, CGPoint.ccp(x, y - (bomb.height * 1.1f)));
				santa_list.add(bomb);
				addChild(bomb.bomb, 1);

				bomb = new Santa();
				h = Define.SCREEN_HEIGHT - (y + (bomb.height * 1.2f));
				t = (timeUp * h) / speed;

				bomb.setAnimation(t, CGPoint.ccp(x, y + (bomb.height * 1.2f)));
				santa_list.add(bomb);
				addChild(bomb.bomb, 1);
			}
			break;
		default:
			break;
		}
		// Bonus arrows are added only to arrow_count. no_of_arrows stays at the base count, and
		// the success rule in update adds the bonus back to it.
		arrow_count += bonus_arrows_for_3stars;
		// The total number of gifts placed for this level, taken before any gift can be removed.
		balloon_count = _targets.size();
	}

	/**
	 * Called by the music button through its selector. It plays the click only when effects are
	 * on, flips isMusicOn, stores the new value under "music" with apply, and swaps the shared
	 * sprite's texture so the button icon follows.
	 */
	public void bg_sound_options(Object sender) {
		if (Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(), R.raw.button_click);
		SharedPreferences.Editor edit = shared.edit();
		if (Constants.isMusicOn) {
			Constants.isMusicOn = false;
			edit.putBoolean("music", false).apply();
			Constants.bg_sound_options_texture.setTexture(CCTextureCache
					.sharedTextureCache().addImage("bg sound off.png"));
			SoundEngine.sharedEngine().pauseSound();
			SoundEngine.sharedEngine().setSoundVolume(0.0f);
		} else {
			Constants.isMusicOn = true;
			edit.putBoolean("music", true).apply();
			Constants.bg_sound_options_texture.setTexture(CCTextureCache
					.sharedTextureCache().addImage("bg sound on.png"));
			SoundEngine.sharedEngine().playSound(context, R.raw.background, true);
			SoundEngine.sharedEngine().setSoundVolume(0.2f);
		}
	}

	/**
	 * Each finger lift comes through here, in this order: clear the old dots, stop when no gifts
	 * remain, arm the bow if it is idle and arrows remain, stop while arrow_move_finished is set,
	 * and fire only if the bow has set shoot.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {

		// Removes the earlier dots from the layer; the list itself keeps its entries.
		if (smoke_sprite_list.size() > 0)
			for (Iterator<CCSprite> iterator = smoke_sprite_list.iterator(); iterator
					.hasNext();) {
				CCSprite sprite = iterator.next();
				removeChild(sprite, true);
			}

		if (_targets.size() <= 0)
			return false;

		// Arms the bow through setOnTouch(true) when it is not already shooting and arrows remain.
		if (!bow.shoot && arrow_count > 0)
			bow.setOnTouch(true);

		// Set true right after each shot, so no further arrow can be fired while it stays true.
		if (Constants.arrow_move_finished)
			return false;

		if (bow.shoot) {

			if (Constants.isSoundOn)
				SoundEngine.sharedEngine().playEffect(context, R.raw.arrow);

			// L is bow_rotate_x minus the player's x, and H is the player's y minus the touch
			// height. SCREEN_HEIGHT minus event.getY() turns Android's top-down y into the layer's
			// bottom-up y. Their length becomes the aim distance; for example, L 30 and H 40 give
			// 50.
			float L = bow.bow_rotate_x - bow.player.getPosition().x;
			float H = bow.player.getPosition().y
					- (Define.SCREEN_HEIGHT - event.getY());
			float distance = (float) Math.sqrt(L * L + H * H);

			float angle = bow.angle;
			// The target lies that distance along the bow angle from bow.position. The angle is
			// negated before conversion to radians, so a positive bow.angle points below
			// horizontal: angle 30 and distance 50 give an offset of about (43.3, -25).
			float x = bow.position.x
					+ (float) Math.cos(Math.toRadians(-angle)) * distance;
			float y = bow.position.y
					+ (distance * (float) Math.sin(Math.toRadians(-angle)));

			if (!Constants.arrow_move_finished && arrow_count > 0) {
				// The arrow starts at the player's position and is sent toward (x, y) at the bow
				// angle; it is drawn at the default z order, below the gifts.
				Arrow arrows = new Arrow(bow.player.getPosition().x,
						bow.player.getPosition().y);
				arrows.setPos(x, y, angle);
				addChild(arrows.arrow);
				arrows_list.add(arrows);

				// After the decrement, arrow_count is the index of the icon to drop. With 7
				// arrows, a shot leaves 6, so icon 6 shrinks to zero over 0.2 seconds and
				// remove_arrow then takes it off the layer.
				arrow_count--;

				if (arrow_count >= 0)
					((CCSprite) arrow_icon_list.get(arrow_count)).runAction(CCSequence.actions(
							CCScaleTo.action(0.2f, 0),
							remove_arrow));
				// Blocks further shots, disarms the bow and resets its angle for the next aim.
				Constants.arrow_move_finished = true;
				bow.shoot = false;
				bow.angle = 0;

				// Smoke computes points along the arrow's path, from the player to the arrow's
				// real end point, over the arrow's real move duration.
				Smoke smoke = new Smoke(bow.player.getPosition().x,
						bow.player.getPosition().y, arrows.realX, arrows.realY,
						arrows.realMoveDuration);

				if (smoke.smoke_list.size() > 0) {
					int smoke_size = smoke.smoke_list.size();
					for (int i = 0; i < smoke_size; i++) {

						point position = smoke.smoke_list.get(i);
						CCSprite dot1 = CCSprite
								.sprite(Constants.dot_1_texture);
						if (Define.rand.nextBoolean())
							dot1.setTexture(Constants.dot_2_texture);

						// A uniform scale taken from the larger axis factor keeps each dot's
						// shape, and z order -1 puts the dots behind gifts and arrows.
						float scale = Math.max(Define.SCALE_X, Define.SCALE_Y);
						dot1.setAnchorPoint(0.5f, 0.5f);
						dot1.setScaleX(1.0f * scale);
						dot1.setScaleY(1.0f * scale);
						dot1.setPosition(position.x, position.y);
						dot1.setOpacity(0);
						addChild(dot1, -1);
						// Each dot starts fully transparent and fades in after arrow_visible_time
						// / smoke_size * i, so the dots appear one after another in list order.
						dot1.runAction(CCSequence.actions(CCDelayTime
								.action(smoke.arrow_visible_time / smoke_size
										* i), CCFadeIn.action(0.005f)));

						smoke_sprite_list.add(dot1);
					}
				}
			}
		}
		return true;
	}

	/**
	 * Reached by name through the CCCallFuncN built in game_end_Fail. When music is on it restarts
	 * the background track at volume 0.4, then clears the layer and replaces the running scene
	 * with one holding Level_Failed.
	 */
	public void gameOverWIthFail(Object sender) {
		if (Constants.isMusicOn) {
			SoundEngine.sharedEngine().setSoundVolume(0.4f);
			SoundEngine.sharedEngine().playSound(context, R.raw.background, true);
		}
		removeAllChildren(true);
		CCScene pop = CCScene.node();
		pop.addChild(new Level_Failed());
		CCDirector.sharedDirector().replaceScene(pop);
	}

	/**
	 * Reached by name from game_end_Success. Level MAX_LEVELS leads to Congratulations and any
	 * other level to Level_Completed, each given the star count computed from the arrows left.
	 */
	public void gameOverWithSuccess(Object sender) {
		if (Constants.isMusicOn) {
			SoundEngine.sharedEngine().setSoundVolume(0.4f);
			SoundEngine.sharedEngine().playSound(context, R.raw.background, true);
		}
		removeAllChildren(true);
		CCScene pop = CCScene.node();
		if (Constants.level_number == Constants.MAX_LEVELS)
			pop.addChild(new Congratulations(check_arrowCountForStars()));
		else
			pop.addChild(new Level_Completed(check_arrowCountForStars()));
		CCDirector.sharedDirector().replaceScene(pop);
	}

	/**
	 * Callback at the end of each icon's shrink. It removes the icon without cleanup and prints
	 * any exception instead of letting it reach the action that called it.
	 */
	public void remove_icon(Object node) {
		try {
			removeChild((CCNode) node, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The click plays only when effects are on at the moment of the tap, so turning effects on is
	 * silent. The new state is stored under "sound" with apply.
	 */
	public void sound_options(Object sender) {
		SharedPreferences.Editor edit = shared.edit();
		if (Constants.isSoundOn)
			SoundEngine.sharedEngine().playEffect(
					CCDirector.sharedDirector().getActivity(), R.raw.button_click);
		if (Constants.isSoundOn) {
			Constants.isSoundOn = false;
			edit.putBoolean("sound", false).apply();
			Constants.sound_options_texture.setTexture(CCTextureCache
					.sharedTextureCache().addImage("sound effects off.png"));
		} else {
			Constants.isSoundOn = true;
			edit.putBoolean("sound", true).apply();
			Constants.sound_options_texture.setTexture(CCTextureCache
					.sharedTextureCache().addImage("sound effects on.png"));
		}
	}

	/**
	 * Runs every frame once scheduled. It queues escaped gifts, tests every flying arrow against
	 * gifts and santas, settles finished arrows (and the outcome after the last one), then removes
	 * queued gifts and finished arrows, and finally picks an ending. Removal waits until after
	 * each loop, because removing from a list inside its own iterator loop throws
	 * ConcurrentModificationException.
	 */
	public void update(float dt) {

		// Finished arrows are collected here and removed after the arrow loop.
		ArrayList temp = new ArrayList();
		// From level 25 on, gifts flagged as out of the screen are queued for removal just like
		// hit ones.
		if (Constants.level_number >= 25) {
			for (Iterator<Gifts> iterator = _targets.iterator(); iterator
					.hasNext();) {
				Gifts balloon = iterator.next();
				if (balloon.balloon_out_of_the_screen)
					targetsToDelete.add(balloon);
			}

		}
		
		for (Iterator<Arrow> iterator = arrows_list.iterator(); iterator
				.hasNext();) {
			Arrow arrows = iterator.next();

			if (!arrows.finished) {

				// The arrow box starts half a width left of and half a height below the arrow's
				// position and is half its width and half its height in size. A 40 by 10 arrow at
				// (100, 200) spans 80 to 100 in x and 195 to 200 in y.
				arrow_rect.set(arrows.arrow.getPosition().x - arrows.width / 2,
						arrows.arrow.getPosition().y - arrows.height / 2,
						arrows.width / 2, arrows.height / 2);

				for (Iterator<Gifts> iterator2 = _targets.iterator(); iterator2.hasNext();) {
					Gifts gift = iterator2.next();
					if (gift.isblasted)
						continue;
					// The gift box starts a quarter width and a quarter height back from the
					// position, is half the width wide and the height divided by 1.75 tall. A 60
					// by 80 gift at (300, 200) spans 285 to 315 in x and 180 to about 225.7 in y,
					// smaller than the picture.
					balloon_rect.set(gift.balloon.getPosition().x - gift.width
							/ 4, gift.balloon.getPosition().y - gift.height
							/ 4, gift.width / 2, gift.height / 1.75f);
					// There is no break after a hit, so one arrow can pop several gifts in the
					// same frame. Each popped gift counts once toward no_of_gifts_blasted.
					if (CGRect.intersects(arrow_rect, balloon_rect)) {

						if (Constants.isSoundOn)
							SoundEngine.sharedEngine().playEffect(context,
									R.raw.gain_coin);

						// Setting isblasted stops later arrows, and later frames, from counting
						// this gift again before it leaves _targets.
						gift.isblasted = true;
						arrows.no_of_gifts_blasted++;
						balloons_hitted++;
						// Chocolate particles burst from the gift's position in the gift's color;
						// all five particle sprites go onto the layer.
						Chocolate chocolate = new Chocolate(
								gift.balloon.getPosition(), 1.2f, gift.color);
						addChild(chocolate.particle1);
						addChild(chocolate.particle2);
						addChild(chocolate.particle3);
						addChild(chocolate.particle4);
						addChild(chocolate.particle5);
						targetsToDelete.add(gift);
					}
				}

				for (Iterator<Santa> iterator2 = santa_list.iterator(); iterator2
						.hasNext();) {
					Santa santa = iterator2.next();
					// The santa box starts a fifth of its size back from the position and is its
					// size divided by 2.75. A 100 by 100 santa at (0, 0) spans -20 to about 16.4
					// on each axis.
					bomb_rect.set(santa.bomb.getPosition().x - santa.width / 5,
							santa.bomb.getPosition().y - santa.height / 5,
							santa.width / (2.75f), santa.height / (2.75f));

					if (CGRect.intersects(arrow_rect, bomb_rect)) {

						if (Constants.isSoundOn)
							SoundEngine.sharedEngine().playEffect(context,
									R.raw.bomb);

						// A santa hit disarms the bow, plays the shared explosion at the santa,
						// removes the santa sprite and sets bomb_hitted, which ends the level in
						// failure at the bottom of this call.
						bow.setOnTouch(false);
						explosion.startExplosion(santa.bomb.getPosition());
						addChild(explosion.explode);
						bomb_hitted = true;
						santa.bomb.removeFromParentAndCleanup(true);
					}
				}
			} else {
				// Runs once for each arrow after it finishes. Only the arrow that lands when
				// arrow_count is at or below zero, the last one, settles the outcome here; earlier
				// arrows are just removed.
				if (!arrows.isScoreUpdated) {
					if (arrow_count <= 0) {
						arrow_count = 0;

						bow.setOnTouch(false);
						// Gifts left after the last arrow mean failure. From level 25, though, two
						// or fewer gifts still on screen clear gamefail and leave the decision to
						// the checks below once they are gone.
						if (_targets.size() > 0) {
							gamefail = true;
							if (Constants.level_number >= 25) {
								if (_targets.size() > 2) {
									gamefail = true;
									gamesuccess = false;
								} else
									gamefail = false;
							}

						} else {
							gamesuccess = true;
							if (Constants.level_number >= 25) {
								// Level 25 places 10 gifts. If 8 were hit, 2 are missed and the
								// level succeeds; 7 hits leave 3 missed and fail it. Gifts that
								// escaped count as missed.
								if (balloon_count - balloons_hitted > 2) {
									gamefail = true;
									gamesuccess = false;
								} else {
									gamefail = false;
									gamesuccess = true;
								}
							}
						}
					}
					arrows.isScoreUpdated = true;
				}
				arrows.isScoreUpdated = true;
				temp.add(arrows);
			}
		}

		// && binds tighter than ||, so the removedfromparent guard applies only to blasted gifts.
		// Off-screen gifts pass this test on every frame, and removing an already-removed gift
		// from _targets changes nothing.
		for (Iterator<Gifts> iterator = targetsToDelete.iterator(); iterator.hasNext();) {
			Gifts sprite = iterator.next();
			if (sprite.balloon_out_of_the_screen || sprite.isblasted && !sprite.removedfromparent) {
				removeChild(sprite.balloon, true);
				_targets.remove(sprite); 
				sprite.removedfromparent =true; 
			}
		}

		// Finished arrows leave both the layer and arrows_list here, after the arrow loop is done.
		for (Iterator<Arrow> iterator = temp.iterator(); iterator.hasNext();) {
			Arrow arrows = iterator.next();
			removeChild(arrows.arrow, true);
			arrows_list.remove(arrows);
		}

		// From level 25, once every gift has been hit or has escaped, more than two misses fail
		// the level even with arrows left.
		if (_targets.size() == 0 && Constants.level_number >= 25) {
			if (balloon_count - balloons_hitted > 2) {
				gamefail = true;
				gamesuccess = false;
			}
		}

		// Two or fewer misses succeed, unless a failure is already set. The endings below follow.
		// Success needs no santa hit, and either gamesuccess or an empty _targets with at least
		// one arrow shot and no failure; at least one shot means arrow_count below no_of_arrows
		// plus the bonus, so 7 below 7 stays false until the first shot. Failure follows any santa
		// hit or gamefail.
		if (Constants.level_number >= 25
				&& balloon_count - balloons_hitted <= 2) {
			if (!gamefail && _targets.size() == 0) {
				gamesuccess = true;
				gamefail = false;
			}
		}
		// Gameover Successfull
		if (!bomb_hitted && (gamesuccess
				|| (_targets.size() == 0 && arrow_count < no_of_arrows + bonus_arrows_for_3stars && !gamefail)))
			game_end_Success();

		// Gameover Failed
		if (bomb_hitted
				|| gamefail
				|| (_targets.size() == 0 && gamefail))
			game_end_Fail();

	}
}
