// Stand-in for the cocos2d-android engine, which no registry serves: the view the director draws
// into. It draws nothing; the director takes its size and its touches.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.View;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}
}
