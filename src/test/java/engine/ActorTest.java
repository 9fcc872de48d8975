package engine;

import static org.junit.Assert.*;

import org.junit.Test;

public class ActorTest
{
	@Test
	public void collisionUsesEachActorsOwnBox()
	{
		Actor above = new Actor(0, 150);
		above.width = 32;
		above.height = 20;
		Wall top = new Wall(0, 160, 11);
		Wall plain = new Wall(0, 160, 1);
		
		// The top wall blocks 180 to 212, so an actor over 150 to 170 passes it.
		assertFalse(above.isCollision(top));
		assertFalse(top.isCollision(above));
		assertTrue(above.isCollision(plain));
		above.setY(165);
		assertTrue(above.isCollision(top));
		// Boxes that only share an edge do not collide.
		above.setX(32);
		assertFalse(above.isCollision(plain));
	}
}
