/*
 * Plays a blast effect at a point with one reused sprite: startExplosion resets it and clears
 * shown, then the sprite grows fivefold over 0.75s and threefold more while fading over 0.25s.
 * After that spriteMoveFinished detaches it and sets shown.
 */
package galsavio.christmas_archery;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Explosion extends CCLayer
{
boolean shown;
final CCSprite explode = CCSprite.sprite(Constants.bomb_blast);
Explosion()
{		
	// CCCallFuncN finds the callback by its name, so renaming spriteMoveFinished stops the
	// removal.
	actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished");
}
	private CCCallFuncN actionMoveDone ;
    final private CCFiniteTimeAction actionBy = CCScaleBy.action(0.75f,5f);
    final private CCFiniteTimeAction actionOut = CCSpawn.actions(CCScaleBy.action(0.25f,3f),CCFadeOut.action(0.25f));
 public void spriteMoveFinished(Object sender) 
	{
		shown=true;
		explode.removeFromParentAndCleanup(true);
	}
void startExplosion(CGPoint point)
{
// Starts at 0.2 and ends at 0.2 × 5 × 3 = 3 times the screen scale.
explode.setScaleX(Define.SCALE_X*0.2f);
explode.setScaleY(Define.SCALE_Y*0.2f);
explode.setOpacity(255);
explode.setPosition(point);
shown=false;
explode.runAction(CCSequence.actions(actionBy,actionOut,actionMoveDone));
}
}
