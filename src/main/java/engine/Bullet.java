package engine;

import java.net.URL;

import javax.swing.ImageIcon;

/*
 * A bullet fired by the player that travels in a straight line.
 */
public class Bullet extends Actor
{
	/**
	 * Uses Game's direction codes: 1 left, 2 right, 3 up, 4 down. Any other value, including the
	 * starting 0, leaves the bullet where it was fired.
	 */
	int direction = 0;
	int speed = 40;

	/**
	 * Bullet
	 * 
	 * @param x
	 *            The initial x position of the bullet.
	 * @param y
	 *            The initial y position of the bullet.
	 * @param dir
	 *            The direction the bullet travels in.
	 * @param faster
	 *            Whether the bullet gets extra speed.
	 */
	public Bullet (int x, int y, int dir, boolean faster)
	{
		super (x, y);
		direction = dir;
		if(faster == true)
		{
			// A shot fired while a move key is held travels 50 instead of 40 per unit of
			// deltaTime.
			speed += 10;
		}
		// All images are loaded using ImageIcon, which guarantees the loading
		// is completed before we try to use the image.
		
		URL url = getClass().getResource("Graphics/bullet.png");
		ImageIcon icon = new ImageIcon(url);
		image = icon.getImage();
		height = image.getHeight(null);
		width = image.getWidth(null);
	}

	public void tick(double deltaTime)
	{
		switch(direction)
		{
		case Game.LEFT:
			// Motion is truncated to whole pixels. At deltaTime 0.17 that is 40 * 0.17 = 6.8, so 6
			// pixels.
			x -= (int)(speed*deltaTime);
			break;
		case Game.RIGHT:
			x += (int)(speed*deltaTime);
			break;
		case Game.UP:
			y -= (int)(speed*deltaTime);
			break;
		case Game.DOWN:
			y += (int)(speed*deltaTime);
			break;
		}
	}
}
