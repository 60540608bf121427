/*
 * Drives a real Game through its own key listener and fixed 10 ms steps, with no window or timer,
 * and checks the public fields and a rendered image. Each test starts from a freshly built game,
 * so the first round is laid out and the shot timers already stand at 500 ms, which makes a shot
 * fire on the first frame its key is held. Several tests set fields directly to reach a case
 * quickly, and expected positions follow from speed times elapsed time.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Random;
import java.util.stream.IntStream;
import org.junit.jupiter.api.Test;

/**
 * The game's jobs, played through its own key listener in frames of 10 ms.
 */
class GameTest
{
	/** The game, laid out as main starts it. */
	private final Game game = new Game();

	/** Press or release a key through the game's key listener. */
	private void key(int code, boolean down)
	{
		KeyEvent e = new KeyEvent(game, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		if (down)
		{
			// The constructor adds one listener, so index 0 is always the game's own.
			game.getKeyListeners()[0].keyPressed(e);
		}
		else
		{
			game.getKeyListeners()[0].keyReleased(e);
		}
	}

	/** Run frames of 10 ms for the given time. */
	private void play(int ms)
	{
		// Frames are a fixed 10 ms, so 100 ms is ten steps.
		for (int t = 0; t < ms; t += 10)
		{
			game.step(10);
		}
	}

	/** Count the entities of a class in the arena. */
	private long count(Class<?> type)
	{
		return game.entities.stream().filter(type::isInstance).count();
	}

	/** Job 1: the arena, both spacemen, the obstacles and the text are drawn. */
	@Test
	void startDrawsTheArena()
	{
		BufferedImage image = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_RGB);
		game.draw(image.getGraphics());
		// Compares pixels at blue's start, near pink's start and at the middle obstacle with the
		// colours the sprites are expected to show.
		assertEquals(0x0000FF, image.getRGB(100, 480) & 0xFFFFFF);
		assertEquals(0xFF69B4, image.getRGB(899, 519) & 0xFFFFFF);
		assertEquals(5, count(MapEntity.class));
		assertEquals(0x808080, image.getRGB(500, 500) & 0xFFFFFF);
		for (int left : new int[] {0, 840})
		{
			// Each corner is searched as 160 by 30 pixels (4800 / 160 rows) for an opaque white
			// pixel, which -1 is in ARGB, left by the lives and score text.
			assertTrue(IntStream.range(0, 4800).anyMatch(i -> image.getRGB(left + i % 160, i / 160) == -1));
		}
	}

	/** Job 2: blue flies with W A S D, faces its way and stops at the edge. */
	@Test
	void blueMovesWithWasdAndStaysIn()
	{
		game.moveSpeed = 400;
		key(KeyEvent.VK_W, true);
		key(KeyEvent.VK_A, true);
		// At 400 px/s each 10 ms frame moves 4 px, so ten frames take x from 100 to 60 and y from
		// 480 to 440, facing 5, up-left.
		play(100);
		assertEquals(5, game.direction1);
		assertEquals(60, game.blue.x);
		assertEquals(440, game.blue.y);
		key(KeyEvent.VK_W, false);
		// Left alone at 400 px/s for a second would end near -340, so an x between -10 and 0 shows
		// blue held at the edge.
		play(1000);
		assertEquals(1, game.direction1);
		assertTrue(game.blue.x > -10 && game.blue.x < 0);
	}

	/** Job 3: pink flies with the arrows and stops at the edge. */
	@Test
	void pinkMovesWithArrowsAndStaysIn()
	{
		game.moveSpeed2 = 500;
		key(KeyEvent.VK_DOWN, true);
		key(KeyEvent.VK_RIGHT, true);
		// At 500 px/s each frame adds 5 px, so ten frames give 910 and 530, and down-right is
		// facing 6 (index 8 of FACING).
		play(100);
		assertEquals(6, game.direction2);
		assertEquals(910, game.pink.x);
		assertEquals(530, game.pink.y);
		key(KeyEvent.VK_RIGHT, false);
		// Falling a full 1000 px in two seconds would pass the bottom, so y between 960 and 970
		// shows pink held at the edge.
		play(2000);
		assertEquals(2, game.direction2);
		assertTrue(game.pink.y > 960 && game.pink.y < 970);
	}

	/** Job 4: Space fires one blue shot per interval, and shots leave the arena. */
	@Test
	void blueFiresOncePerIntervalAndShotsLeave()
	{
		// One frame at 300 px/s moves blue 3 px down before it fires.
		key(KeyEvent.VK_S, true);
		play(10);
		key(KeyEvent.VK_S, false);
		key(KeyEvent.VK_SPACE, true);
		// The timer stands at 520 ms on this frame, so the first shot fires at once and the timer
		// resets to 0.
		play(10);
		assertEquals(1, count(ShotEntity.class));
		play(300);
		assertEquals(1, count(ShotEntity.class));
		// At 450 ms no new shot is due yet, so a count of 0 means the first shot has left the
		// arena.
		play(150);
		assertEquals(0, count(ShotEntity.class));
		// Five more frames bring the timer to 500, which fires the second shot.
		play(50);
		assertEquals(1, count(ShotEntity.class));
	}

	/** Job 5: Enter fires one pink shot per interval. */
	@Test
	void pinkFiresOncePerInterval()
	{
		key(KeyEvent.VK_ENTER, true);
		// The shot on the first frame resets the timer, which reaches only 300 by the end, so
		// exactly one shot.
		play(300);
		assertEquals(1, count(ShotEntity2.class));
	}

	/** Job 6: a shot costs the other a life, and the last life wins the round. */
	@Test
	void shotsCostLivesAndTheLastOneWins()
	{
		key(KeyEvent.VK_SPACE, true);
		play(600);
		assertEquals(2, game.pinkLife);
		key(KeyEvent.VK_SPACE, false);
		game.blueLife = 1;
		key(KeyEvent.VK_ENTER, true);
		// With blue's life set to 1, one hit ends the round, scores pink and takes blue out of the
		// list.
		play(600);
		assertEquals(0, game.blueLife);
		assertEquals(1, game.pinkScore);
		assertEquals("Pink wins", game.message);
		assertFalse(game.entities.contains(game.blue));
	}

	/** Job 7: both spacemen crash into the middle obstacle and go back to their starts. */
	@Test
	void crashCostsALifeAndTheObstacle()
	{
		key(KeyEvent.VK_D, true);
		key(KeyEvent.VK_LEFT, true);
		// At 300 px/s for 1140 ms each spaceman covers 342 px toward the middle obstacle at 480,
		// 480; the test expects each a life down, both back at their starts and one obstacle gone.
		play(1140);
		assertArrayEquals(new double[] {2, 2, 100, 860}, new double[] {game.blueLife, game.pinkLife, game.blue.x, game.pink.x});
		assertEquals(4, count(MapEntity.class));
	}

	/** Job 8: a power-up every 5 seconds up to three; a spaceman gets its effect, a shot destroys it. */
	@Test
	void powerUpsAppearAndWork()
	{
		game.random = new Random(1);
		// 499 frames leave the power-up timer at 4990, one frame short of a spawn.
		play(4990);
		assertEquals(0, game.powerUpCount);
		// At 25000 ms spawns came at 5000, 10000 and 15000; those due at 20000 and 25000 were
		// skipped by the cap of three.
		play(20010);
		assertEquals(3, game.powerUpCount);
		assertEquals(3, count(FireUp.class) + count(LifeUp.class) + count(SpeedUp.class));
		// Power-ups are placed on blue's and pink's starts, and one at 400, 480 in the path of
		// blue's shots.
		game.entities.add(new FireUp(game, "sprites/fireup.png", 100, 480));
		game.entities.add(new LifeUp(game, "sprites/lifeup.png", 100, 480));
		game.entities.add(new SpeedUp(game, "sprites/speedup.png", 860, 480));
		Entity target = new SpeedUp(game, "sprites/speedup.png", 400, 480);
		game.entities.add(target);
		// The count is raised by hand to cover the four power-ups added directly.
		game.powerUpCount += 4;
		key(KeyEvent.VK_SPACE, true);
		play(300);
		// Expected: a faster blue fire rate, an extra life for blue, a faster pink, blue's own
		// speed unchanged, and the count back to 3 after the four added ones are gone.
		assertArrayEquals(new int[] {350, 4, 400, 300, 3}, new int[] {game.firingInterval, game.blueLife, game.moveSpeed2, game.moveSpeed, game.powerUpCount});
		assertFalse(game.entities.contains(target));
	}

	/** Job 9: play stops after a win until a new key starts the next round; the scores stay. */
	@Test
	void aNewKeyAfterAWinStartsTheNextRound()
	{
		game.pinkLife = 1;
		game.moveSpeed2 = 700;
		game.firingInterval2 = 50;
		game.direction2 = 4;
		game.powerUpCount = 2;
		key(KeyEvent.VK_SPACE, true);
		// With pink's life at 1, one hit from blue ends the round.
		play(600);
		assertEquals("Blue wins", game.message);
		// Step now returns at once, so the held Space fires nothing more.
		play(100);
		assertEquals(0, count(ShotEntity.class));
		// Space is still held, so this repeat must not start a round.
		key(KeyEvent.VK_SPACE, true);
		assertEquals("Blue wins", game.message);
		// A key not yet down starts the next round.
		key(KeyEvent.VK_X, true);
		assertNull(game.message);
		// Lives, speeds, intervals, facings and the power-up count go back to their starts, while
		// blue's point from the win stays.
		assertArrayEquals(new int[] {3, 3, 300, 300, 500, 500, 3, 1, 0, 1, 0}, new int[] {game.blueLife, game.pinkLife, game.moveSpeed, game.moveSpeed2,
				game.firingInterval, game.firingInterval2, game.direction1, game.direction2, game.powerUpCount, game.blueScore, game.pinkScore});
		assertTrue(game.entities.contains(game.pink));
	}
}
