/*
 * Builds a game with initialize and, without running its loop, steps it by calling update, the
 * tick methods and draw directly. It then checks positions, list contents, score and back buffer
 * pixels. The player, walls, moths and bullets are private fields of Game read by reflection.
 * These lists are the game's own objects, so adding to them places actors in the world. Keys go
 * through MenuTest.press, and expected colours come from the game's images by MenuTest.color.
 */
package engine;

import static engine.MenuTest.BLACK;
import static engine.MenuTest.color;
import static engine.MenuTest.press;
import static org.junit.Assert.*;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GameTest
{
	
	Game game;
	Player player;
	List<Wall> walls;
	List<Moth> moths;
	List<Bullet> bullets;
	
	/**
	 * Opens a private field of Game for reading and writing; getDeclaredField throws if Game
	 * itself does not declare the name.
	 */
	static Field field(String name) throws Exception
	{
		Field f = Game.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
	
	@SuppressWarnings("unchecked")
	@Before
	public void openGame() throws Exception
	{
		game = new Game();
		game.initialize();
		// Reflection returns the game's own references, so later changes made by the game show in
		// these variables.
		player = (Player) field("player").get(game);
		walls = (List<Wall>) field("walls").get(game);
		moths = (List<Moth>) field("moths").get(game);
		bullets = (List<Bullet>) field("bullets").get(game);
	}
	
	@After
	public void closeGame()
	{
		// Releases the game's window after each test.
		game.dispose();
	}
	
	void update(int times)
	{
		// Every call is one tick of 0.17 seconds; at this step the player moves 4 pixels per tick,
		// 65 to 69.
		for(int i = 0; i < times; i++) game.update(0.17);
	}
	
	boolean hasPixel(int color, int x0, int y0, int x1, int y1)
	{
		// Both upper bounds are exclusive, and one exact ARGB match is enough, so antialiased text
		// needs only a single pixel of the full colour.
		for(int x = x0; x < x1; x++)
			for(int y = y0; y < y1; y++)
				if(game.backBuffer.getRGB(x, y) == color) return true;
		return false;
	}
	
	@Test
	public void arenaHoldsLayoutPlayerAndStatistics() throws Exception
	{
		// Insets are the window borders, so this is the inner drawing area: 800 by 608, room for
		// 25 by 19 tiles of 32 pixels.
		assertEquals(800, game.getWidth() - game.insets.left - game.insets.right);
		assertEquals(608, game.getHeight() - game.insets.top - game.insets.bottom);
		assertEquals(217, walls.size());
		// The last wall is the bottom right tile: 768 = 800 - 32 and 576 = 608 - 32.
		Wall last = walls.get(walls.size() - 1);
		assertEquals(768, last.x());
		assertEquals(576, last.y());
		// Row 5 starts "abd": a is Wall type 10, b the top type 11 whose box is pushed down.
		Wall a = walls.stream().filter(w -> w.x() == 0 && w.y() == 160).findFirst().get();
		Wall b = walls.stream().filter(w -> w.x() == 32 && w.y() == 160).findFirst().get();
		assertEquals(160, a.getBoundingBox().y);
		assertEquals(180, b.getBoundingBox().y);
		
		// Colours are sampled in a void tile, a wall, the floor and the player's image, plus red
		// text in two rows at the top left.
		game.draw();
		assertEquals(color("void_center"), game.backBuffer.getRGB(5, 5));
		assertEquals(color("wall_center"), game.backBuffer.getRGB(40, 40));
		assertEquals(color("floorTile_1"), game.backBuffer.getRGB(300, 100));
		assertEquals(color("brain"), game.backBuffer.getRGB(80, 80));
		assertTrue(hasPixel(0xFFFF0000, 25, 0, 120, 17));
		assertTrue(hasPixel(0xFFFF0000, 25, 18, 120, 32));
	}
	
	@Test
	public void arrowMovesPlayerAndTurnsSprite()
	{
		// The image before moving is kept to check that turning right replaces it.
		Image down = player.getImage();
		press(game, KeyEvent.VK_RIGHT, true);
		update(1);
		assertEquals(69, player.x());
		assertEquals(65, player.y());
		assertNotSame(down, player.getImage());
	}
	
	@Test
	public void wallUndoesOneAxisWhileTheOtherMoves()
	{
		press(game, KeyEvent.VK_LEFT, true);
		press(game, KeyEvent.VK_DOWN, true);
		// Trace: eight steps of 4 take x from 65 to 33; each later step to 29 would overlap a wall
		// and is undone, while y goes on to 65 + 10 * 4 = 105.
		update(10);
		assertEquals(33, player.x());
		assertEquals(105, player.y());
	}
	
	@Test
	public void spaceFiresInMoveDirectionFasterWhileMoving()
	{
		press(game, KeyEvent.VK_RIGHT, true);
		press(game, KeyEvent.VK_SPACE, true);
		// Nothing fires in the first four ticks and the fifth fires. The player has then moved
		// five times to 85; a shot fired while moving lands 8 past that, one fired standing 6
		// past.
		update(4);
		assertTrue(bullets.isEmpty());
		update(1);
		assertEquals(1, bullets.size());
		assertEquals(85 + 8, bullets.get(0).x());
		assertEquals(65, bullets.get(0).y());
		
		press(game, KeyEvent.VK_RIGHT, false);
		// The next shot comes five ticks later, the same spacing as the first.
		update(5);
		assertEquals(2, bullets.size());
		assertEquals(85 + 6, bullets.get(1).x());
	}
	
	@Test
	public void bulletRemovedAtWallAndOffScreen()
	{
		Bullet kept = new Bullet(100, 100, 0, false);
		bullets.add(kept);
		bullets.add(new Bullet(895, 300, Game.RIGHT, false));
		// The bullet behind a removed one still moves in that tick.
		Bullet follower = new Bullet(100, 300, Game.RIGHT, false);
		bullets.add(follower);
		bullets.add(new Bullet(30, 100, 0, false));
		// Over two ticks the bullet at 895 leaves the 800 wide arena and the one at 30,100 meets a
		// wall; both go, while kept and follower stay in order.
		game.tickBullets(0.17);
		game.tickBullets(0.17);
		assertEquals(List.of(kept, follower), bullets);
		// Two ticks of 6 take follower from 100 to 112.
		assertEquals(112, follower.x());
	}
	
	@Test
	public void mothSpawnsClearAndWalksTowardPlayerUntilBlocked() throws Exception
	{
		// 2.5 spawns nothing while the next 0.5 does, and that spawn shortens mothInterval to
		// 2.995.
		game.spawnMoth(2.5);
		assertTrue(moths.isEmpty());
		game.spawnMoth(0.5);
		assertEquals(1, moths.size());
		Moth moth = moths.get(0);
		// The new moth must be placed clear of every wall and of the player.
		for(Wall w : walls) assertFalse(moth.isCollision(w));
		assertFalse(moth.isCollision(player));
		assertEquals(2.995, field("mothInterval").getDouble(game), 1e-9);
		
		// Row 2 has walls up to y 96 above this spot: y stops there while x goes on.
		moth.setX(300);
		moth.setY(100);
		for(int i = 0; i < 3; i++) game.tickMoths(0.17);
		// x drops 2 per tick, 300 to 294.
		assertEquals(294, moth.x());
		assertEquals(96, moth.y());
	}
	
	@Test
	public void mothIntervalStopsAtOne() throws Exception
	{
		field("mothInterval").setDouble(game, 1.003);
		game.spawnMoth(1.003);
		// Shortening is clamped, so the interval ends at exactly 1 and not below.
		assertEquals(1.0, field("mothInterval").getDouble(game), 0);
	}
	
	@Test
	public void tenthHitKillsMothAndScores() throws Exception
	{
		moths.add(new Moth(300, 100));
		// The moth behind the dying one is still checked for bullets in that tick.
		Moth follower = new Moth(500, 300);
		moths.add(follower);
		for(int hit = 1; hit <= 10; hit++)
		{
			assertEquals(0, field("playerScore").getInt(game));
			bullets.add(new Bullet(300, 100, 0, false));
			if(hit == 10) bullets.add(new Bullet(500, 300, 0, false));
			// A delta of 0 keeps the moths still, so each tick only resolves hits, and every
			// bullet on a moth is consumed. Score stays 0 through nine hits; the tenth kill gives
			// 50.
			game.tickMoths(0);
			assertTrue(bullets.isEmpty());
		}
		assertEquals(List.of(follower), moths);
		assertEquals(50, field("playerScore").getInt(game));
	}
	
	@Test
	public void mothTouchEndsGameButWorldGoesOn() throws Exception
	{
		moths.add(new Moth(65, 65));
		update(1);
		// A moth placed on the player at 65,65 costs 4 health in one tick.
		assertEquals(96, player.getHealth());
		
		player.health = 3;
		update(1);
		// From 3 the next touch gives 0, not a negative value, and sets gameOver.
		assertEquals(0, player.getHealth());
		assertTrue(game.gameOver);
		
		Bullet bullet = new Bullet(100, 300, Game.RIGHT, false);
		bullets.add(bullet);
		press(game, KeyEvent.VK_RIGHT, true);
		press(game, KeyEvent.VK_SPACE, true);
		// After game over the player neither moves nor fires, but the bullet already there still
		// travels 6 per tick: 100 + 6 * 6 = 136.
		update(6);
		assertEquals(0, player.getHealth());
		assertEquals(65, player.x());
		assertEquals(List.of(bullet), bullets);
		assertEquals(136, bullet.x());
		
		game.draw();
		int floor = color("floorTile_1");
		// The floor point sampled earlier is covered once the game is over.
		assertNotEquals(floor, game.backBuffer.getRGB(300, 100));
	}
	
	@Test
	public void debugOverlayDrawsFpsSecondsAndPlayerBox()
	{
		game.draw();
		// Two rows of black text sit below the red ones. The player's outline has corners at 65,65
		// and 97,97, 32 pixels apart.
		assertTrue(hasPixel(BLACK, 25, 48, 120, 62));
		assertTrue(hasPixel(BLACK, 25, 63, 120, 77));
		assertEquals(BLACK, game.backBuffer.getRGB(65, 65));
		assertEquals(BLACK, game.backBuffer.getRGB(97, 97));
	}
}
