// Stand-in for the cocos2d-android engine, which no registry serves: a line of text in a font
// loaded from the app's assets; its size is the text's measured size.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

public class CCLabel extends CCSprite {
	private final Paint paint = new Paint();

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		return new CCLabel(string, Typeface.createFromAsset(CCDirector.theApp.getAssets(), fontName), fontSize);
	}

	private CCLabel(String string, Typeface font, float fontSize) {
		super(null);
		paint.setTypeface(font);
		paint.setTextSize(fontSize);
		setString(string);
	}

	public void setString(String string) {
		setContentSize(paint.measureText(string), paint.getTextSize());
	}
}
