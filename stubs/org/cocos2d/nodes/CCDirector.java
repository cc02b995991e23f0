// Stand-in for the cocos2d-android engine, which no registry serves. The director keeps the
// scene stack, runs frames on the main looper (about 60 a second) for the running scene only,
// and hands the view's touches to that scene's touch-enabled layers, in the order they were
// enabled. Scene changes apply at the next frame, so the last call wins.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	public static Activity theApp;
	private static final CCDirector director = new CCDirector();
	private static final long FRAME_MILLIS = 16;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<CCScene> scenes = new ArrayList<>();
	private final Runnable frame = this::mainLoop;
	private View view;
	private CCScene running, next;
	private boolean ticking;
	private long lastFrame;

	public static CCDirector sharedDirector() {
		return director;
	}

	public Activity getActivity() {
		return theApp;
	}

	public boolean attachInView(View v) {
		view = v;
		theApp = (Activity) v.getContext();
		v.setOnTouchListener((touched, event) -> {
			dispatch(event);
			return true;
		});
		onResume();
		return true;
	}

	/** The view's size once it is laid out, the screen's before. */
	public CGSize winSize() {
		if (view != null && view.getWidth() > 0)
			return CGSize.make(view.getWidth(), view.getHeight());
		DisplayMetrics m = theApp.getResources().getDisplayMetrics();
		return CGSize.make(m.widthPixels, m.heightPixels);
	}

	/** From the view's y-down space to the scene's y-up space. */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize().height - p.y);
	}

	public void runWithScene(CCScene scene) {
		scenes.clear();
		scenes.add(scene);
		running = scene;
		next = null;
	}

	public void replaceScene(CCScene scene) {
		scenes.set(scenes.size() - 1, scene);
		next = scene;
	}

	public void pushScene(CCScene scene) {
		scenes.add(scene);
		next = scene;
	}

	public void popScene() {
		scenes.remove(scenes.size() - 1);
		next = scenes.get(scenes.size() - 1);
	}

	public CCScene getRunningScene() {
		return running;
	}

	public void onPause() {
		handler.removeCallbacks(frame);
		ticking = false;
	}

	public void onResume() {
		if (ticking)
			return;
		ticking = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public void end() {
		onPause();
		scenes.clear();
		running = next = null;
		view = null;
	}

	private void mainLoop() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		handler.postDelayed(frame, FRAME_MILLIS);
		if (next != null) {
			running = next;
			next = null;
		}
		if (running != null)
			running.tick(dt);
	}

	private void dispatch(MotionEvent event) {
		if (running == null)
			return;
		List<CCLayer> layers = new ArrayList<>();
		collectTouchLayers(running, layers);
		layers.sort(Comparator.comparingInt(CCLayer::getTouchOrder));
		for (CCLayer layer : layers) {
			if (!layer.isTouchEnabled())
				continue;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.ccTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				layer.ccTouchesEnded(event);
				break;
			default:
				break;
			}
		}
	}

	private static void collectTouchLayers(CCNode node, List<CCLayer> layers) {
		if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
			layers.add((CCLayer) node);
		for (CCNode child : node.getChildren())
			collectTouchLayers(child, layers);
	}
}
