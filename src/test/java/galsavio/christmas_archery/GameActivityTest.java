package galsavio.christmas_archery;

import static org.junit.Assert.*;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class GameActivityTest extends GameTestBase
{
	@Test
	public void startOpensTheMenuWithMusic()
	{
		start();
		assertTrue(screen() instanceof MenuMain);
		assertEquals(800f, Define.SCREEN_WIDTH, 0);
		assertEquals(480f, Define.SCREEN_HEIGHT, 0);
		assertSame(screen(), Constants.play.getParent());
		assertEquals(R.raw.background, SoundEngine.sharedEngine().music);
		assertFalse(SoundEngine.sharedEngine().musicPaused);
		System.out.println(CCDirector.sharedDirector().winSize().width + "x" + CCDirector.sharedDirector().winSize().height);
	}
}
