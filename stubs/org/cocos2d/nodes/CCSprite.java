// Stand-in for the cocos2d-android engine, which no registry serves: a node that shows a texture,
// with opacity and colour. Its size is the texture's.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private int opacity = 255;
	private ccColor3B color = ccColor3B.ccWHITE;

	public static CCSprite sprite(String file) {
		return new CCSprite(CCTextureCache.sharedTextureCache().addImage(file));
	}

	public static CCSprite sprite(CCTexture2D texture) {
		return new CCSprite(texture);
	}

	protected CCSprite(CCTexture2D texture) {
		setAnchorPoint(0.5f, 0.5f);
		if (texture != null)
			setTexture(texture);
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
		setContentSize(texture.getContentSize().width, texture.getContentSize().height);
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	public ccColor3B getColor() {
		return color;
	}
}
