package galsavio.christmas_archery;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Plays the game as a player would: starts GameActivity, taps and drags on its view in screen
 * coordinates (y up, as the game's layouts) and lets time pass on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public abstract class GameTestBase
{
	ActivityController<GameActivity> controller;
	GameActivity activity;

	/** Saves what an earlier session would have left, before the game starts. */
	void saved(String key, Object value)
	{
		SharedPreferences.Editor editor = saved().edit();
		if (value instanceof Boolean)
			editor.putBoolean(key, (Boolean) value);
		else
			editor.putInt(key, (Integer) value);
		editor.commit();
	}

	SharedPreferences saved()
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	int savedInt(String key)
	{
		return saved().getInt(key, -1);
	}

	void start()
	{
		SoundEngine.sharedEngine().played.clear();
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		elapse(0.1);
	}

	@After
	public void stop()
	{
		if (controller != null)
			controller.pause().stop().destroy();
	}

	void elapse(double seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** The layer that the running scene shows. */
	CCNode screen()
	{
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		// A fade between screens holds none.
		return scene.getChildren().isEmpty() ? scene : scene.getChildren().get(scene.getChildren().size() - 1);
	}

	private void touch(int action, float x, float y)
	{
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, Define.SCREEN_HEIGHT - y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps the middle of a node that sits straight on its layer. */
	void tap(CCNode node)
	{
		CGRect box = node.getBoundingBox();
		tap(box.origin.x + box.size.width / 2, box.origin.y + box.size.height / 2);
	}

	void drag(float fromX, float fromY, float toX, float toY)
	{
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/** From the menu: Play, then the page and button of that level. */
	Game startLevel(int level)
	{
		tap(Constants.play);
		elapse(1);
		for (int page = 0; page < (level - 1) / 8; page++)
			tap(760, 240);
		int i = (level - 1) % 8;
		tap(400 + (i % 4 - 1.5f) * 150, 240 + (0.5f - i / 4) * 170);
		return (Game) next(Game.class);
	}

	/** Lets frames pass until the screen is of that class. */
	CCNode next(Class<?> screen)
	{
		for (int frame = 0; frame < 300 && !screen.isInstance(screen()); frame++)
			elapse(0.016);
		return screen();
	}

	/** Pulls the bow back, away from the target, and lets go: the arrow flies at it. */
	void shootAt(float x, float y)
	{
		double length = Math.hypot(x - BOW_X, y - BOW_Y);
		drag(BOW_X, BOW_Y, (float) (BOW_X - (x - BOW_X) / length * 60), (float) (BOW_Y - (y - BOW_Y) / length * 60));
	}

	static final float BOW_X = 80, BOW_Y = 240;

	/**
	 * On a rising level, shoots the first hits gifts as each rises through y = 180, one arrow
	 * at a time, lets the rest float away, and waits for the result.
	 */
	void playRising(Game game, int hits)
	{
		List<Gifts> gifts = GameTest.gifts(game);
		int shot = 0;
		for (int frame = 0; frame < 40 * 60 && screen() == game; frame++)
		{
			if (shot < hits && !Constants.arrow_move_finished)
			{
				// Gift i starts 240 * i lower and rises to the top in 7 + 2.5 * i seconds.
				Gifts gift = gifts.get(shot);
				CGPoint at = gift.balloon.getPosition();
				float speed = (480 + gift.height + 240 * shot) / (7 + 2.5f * shot);
				float flight = (float) Math.hypot(at.x - BOW_X, 180 - BOW_Y) / Define.ARROW_SPEED;
				if (Math.abs(at.y + speed * flight - 180) < 2)
				{
					shootAt(at.x, 180);
					shot++;
				}
			}
			elapse(0.016);
		}
		elapse(2);
	}

	void back()
	{
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
				new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
	}
}
