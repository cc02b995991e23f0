package galsavio.christmas_archery;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.ccColor3B;

/**
 * Between levels: the progress bar fills, then the level Constants.level_number starts.
 */
public class Loading extends CCLayer
{
	private static final float FILL_SECONDS = 1f;
	CCScene scene;

	/**
	 * The screen is the same for any arguments; its callers pass (1, 1).
	 */
	Loading(int type, int mode)
	{
		Constants.currentState = Define.GAME_LOADING;
		scene = CCScene.node();
		LevelPage.addBackground(this);
		float x = Define.SCREEN_WIDTH / 2;
		float y = Define.SCREEN_HEIGHT / 2 - 60 * Define.SCALE_Y;
		Constants.progress_back.setPosition(x, y);
		Constants.progress_back.setScaleX(Define.SCALE_X);
		Constants.progress_back.setScaleY(Define.SCALE_Y);
		addChild(Constants.progress_back);
		Constants.progressBar.setPosition(x, y);
		Constants.progressBar.setScaleX(Define.SCALE_X);
		Constants.progressBar.setScaleY(Define.SCALE_Y);
		Constants.progressBar.setPercentage(0);
		addChild(Constants.progressBar, 1);
		// A grey copy a little to the left and above, under the white one, as the level title does.
		Constants.loading2.setPosition(x - 2f * Define.SCALE_X, Define.SCREEN_HEIGHT / 2 + 22 * Define.SCALE_Y);
		Constants.loading2.setColor(ccColor3B.ccc3(60, 60, 60));
		addChild(Constants.loading2, 1);
		Constants.loading.setPosition(x, Define.SCREEN_HEIGHT / 2 + 20 * Define.SCALE_Y);
		Constants.loading.setColor(ccColor3B.ccWHITE);
		addChild(Constants.loading, 2);
		schedule("fill");
	}

	public void fill(float dt)
	{
		Constants.progressBar.setPercentage(Constants.progressBar.getPercentage() + 100 * dt / FILL_SECONDS);
		if (Constants.progressBar.getPercentage() >= 100)
		{
			unschedule("fill");
			scene.addChild(new Game(Constants.level_number));
			CCDirector.sharedDirector().replaceScene(scene);
		}
	}
}
