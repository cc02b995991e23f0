/*
 * Builds a burst of five coloured sprites at one point and sends each along its own jump arc to
 * just below the bottom of the screen while it spins. The constructor chooses the texture set from
 * the colour code, then places and scales every sprite through setScaleAndPos. It then creates the
 * shared completion callback and starts the motion in createActions. That order matters because
 * each jump starts from the sprite's current position and createActions needs actionMoveDone
 * already set. When a sprite's sequence ends, spriteMoveFinished removes that sprite.
 */
package galsavio.christmas_archery;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Chocolate extends CCLayer
{
	/**
	 * Completion callback made once in the constructor and appended to all five particle
	 * sequences; it calls spriteMoveFinished with the finished sprite as sender.
	 */
	CCCallFuncN actionMoveDone;
	/**
	 * rot and parallelAction are scratch slots reassigned for each particle in createActions, so
	 * after construction they hold only the fifth particle's rotation and spawn.
	 */
	CCRotateBy rot;
	CCFiniteTimeAction parallelAction;

	/**
	 * The five pieces of the burst; every branch of the constructor sets all five.
	 */
	CCSprite particle1;
	CCSprite particle2;
	CCSprite particle3;
	CCSprite particle4;
	CCSprite particle5;

	Chocolate(CGPoint pos, float scale, int color)
	{
		// Colour codes 1 to 4 choose the red, green, blue and pink textures; any other value,
		// including 0 or a negative one, falls through to yellow.
		if (color == 1)
		{
			particle1 = CCSprite.sprite(Constants.red_particle1_texture);
			particle2 = CCSprite.sprite(Constants.red_particle2_texture);
			particle3 = CCSprite.sprite(Constants.red_particle3_texture);
			particle4 = CCSprite.sprite(Constants.red_particle4_texture);
			particle5 = CCSprite.sprite(Constants.red_particle5_texture);
		}
		else if (color == 2)
		{
			particle1 = CCSprite.sprite(Constants.green_particle1_texture);
			particle2 = CCSprite.sprite(Constants.green_particle2_texture);
			particle3 = CCSprite.sprite(Constants.green_particle3_texture);
			particle4 = CCSprite.sprite(Constants.green_particle4_texture);
			particle5 = CCSprite.sprite(Constants.green_particle5_texture);
		}
		else if (color == 3)
		{
			particle1 = CCSprite.sprite(Constants.blue_particle1_texture);
			particle2 = CCSprite.sprite(Constants.blue_particle2_texture);
			particle3 = CCSprite.sprite(Constants.blue_particle3_texture);
			particle4 = CCSprite.sprite(Constants.blue_particle4_texture);
			particle5 = CCSprite.sprite(Constants.blue_particle5_texture);
		}
		else if (color == 4)
		{
			particle1 = CCSprite.sprite(Constants.pink_particle1_texture);
			particle2 = CCSprite.sprite(Constants.pink_particle2_texture);
			particle3 = CCSprite.sprite(Constants.pink_particle3_texture);
			particle4 = CCSprite.sprite(Constants.pink_particle4_texture);
			particle5 = CCSprite.sprite(Constants.pink_particle5_texture);
		}
		else
		{
			particle1 = CCSprite.sprite(Constants.yellow_particle1_texture);
			particle2 = CCSprite.sprite(Constants.yellow_particle2_texture);
			particle3 = CCSprite.sprite(Constants.yellow_particle3_texture);
			particle4 = CCSprite.sprite(Constants.yellow_particle4_texture);
			particle5 = CCSprite.sprite(Constants.yellow_particle5_texture);
		}

		setScaleAndPos(pos, scale);

		this.actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished");

		createActions(pos);
	}

	/**
	 * Each particle runs its jump and rotation in parallel through CCSpawn, whose length is the
	 * longer of the two, and then the removal callback. Every jump lands at y = -20 * SCALE_Y,
	 * below the bottom edge, with one bounce; only the x target, the height and the timings
	 * differ.
	 */
	void createActions(CGPoint pos)
	{
		rot = CCRotateBy.action(1.0f * Define.SCALE_X, -180);
		parallelAction = CCSpawn.actions(CCJumpTo.action(1.0f, CGPoint.ccp(pos.x, -20 * Define.SCALE_Y), 200 * Define.SCALE_Y, 1), rot);
		particle1.runAction(CCSequence.actions(parallelAction, actionMoveDone));

		rot = CCRotateBy.action(1.0f * Define.SCALE_X, 270);
		parallelAction = CCSpawn.actions(CCJumpTo.action(0.75f, CGPoint.ccp(pos.x+50 * Define.SCALE_X, -20 * Define.SCALE_Y), 50 * Define.SCALE_Y, 1), rot);
		particle2.runAction(CCSequence.actions(parallelAction, actionMoveDone));

		rot = CCRotateBy.action(1.0f * Define.SCALE_X, 180);
		// Example with both scale factors at 1 and pos (100, 300): particle3 starts at (115, 300)
		// from setScaleAndPos and lands at (300, -20), rising 200 units over 1 second.
		parallelAction = CCSpawn.actions(CCJumpTo.action(1.00f, CGPoint.ccp(pos.x + 200 * Define.SCALE_X, -20 * Define.SCALE_Y), 200 * Define.SCALE_Y, 1), rot);
		particle3.runAction(CCSequence.actions(parallelAction, actionMoveDone));

		// Here the rotation lasts 2.5 * SCALE_X seconds against a 1 second jump, so the spawn, and
		// with it the removal, waits for the rotation; the sprite keeps turning at its landing
		// point after the jump ends.
		rot = CCRotateBy.action(2.5f * Define.SCALE_X, 180);
		parallelAction = CCSpawn.actions(CCJumpTo.action(1.00f, CGPoint.ccp(pos.x - 200 * Define.SCALE_X, -20 * Define.SCALE_Y), 200 * Define.SCALE_Y, 1), rot);
		particle4.runAction(CCSequence.actions(parallelAction, actionMoveDone));

		rot = CCRotateBy.action(1.75f * Define.SCALE_X, 180);
		parallelAction = CCSpawn.actions(CCJumpTo.action(1.00f, CGPoint.ccp(pos.x + 50 * Define.SCALE_X, -20 * Define.SCALE_Y), 240 * Define.SCALE_Y, 1), rot);
		particle5.runAction(CCSequence.actions(parallelAction, actionMoveDone));
	}

	/**
	 * Every particle gets the same scale, the caller's scale times the screen factors. Particles 1
	 * and 2 sit exactly on pos, while 3, 4 and 5 are moved 15 units right, left and down, so the
	 * five start slightly spread out.
	 */
	void setScaleAndPos(CGPoint pos, float scale)
	{
		particle1.setScaleX(Define.SCALE_X * scale);
		particle1.setScaleY(Define.SCALE_Y * scale);
		particle1.setPosition(pos);

		particle2.setScaleX(Define.SCALE_X * scale);
		particle2.setScaleY(Define.SCALE_Y * scale);
		particle2.setPosition(pos);

		particle3.setScaleX(Define.SCALE_X * scale);
		particle3.setScaleY(Define.SCALE_Y * scale);
		particle3.setPosition(CGPoint.ccp(pos.x + 15 * Define.SCALE_X, pos.y));

		particle4.setScaleX(Define.SCALE_X * scale);
		particle4.setScaleY(Define.SCALE_Y * scale);
		particle4.setPosition(CGPoint.ccp(pos.x - 15 * Define.SCALE_X, pos.y));

		particle5.setScaleX(Define.SCALE_X * scale);
		particle5.setScaleY(Define.SCALE_Y * scale);
		particle5.setPosition(CGPoint.ccp(pos.x, pos.y - 15 * Define.SCALE_Y));
	}

	/**
	 * Detaches the particle whose sequence has finished and cleans up its actions.
	 */
	public void spriteMoveFinished(Object sender)
	{
		((CCSprite) sender).removeFromParentAndCleanup(true);
	}

}
