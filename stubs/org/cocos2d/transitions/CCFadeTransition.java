// Stand-in for the cocos2d-android engine, which no registry serves: a scene that fades for its
// duration and then shows its scene in its place.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCFadeTransition extends CCScene {
	private final float duration;
	private final CCScene inScene;
	private float elapsed;
	private boolean finished;

	public static CCFadeTransition transition(float duration, CCScene scene) {
		return new CCFadeTransition(duration, scene);
	}

	private CCFadeTransition(float duration, CCScene scene) {
		this.duration = duration;
		inScene = scene;
	}

	@Override
	public void tick(float dt) {
		elapsed += dt;
		if (elapsed >= duration && !finished) {
			finished = true;
			CCDirector.sharedDirector().replaceScene(inScene);
		}
	}
}
