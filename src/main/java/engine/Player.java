/*
 * The player's brain sprite, moved by Game's update with the LEFT, RIGHT, UP and DOWN constants
 * and hurt by Game when it touches a moth; each move swaps in the image facing that way.
 */
package engine;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class Player extends Actor
{
	int direction = 0;
	int speed = 25;
	int health = 100;
	
	private Image up;
	private Image down;
	private Image left;
	private Image right;
	
	public Player (int x, int y)
	{
		super (x, y);
		
		//All images are loaded using ImageIcon, which guarantees the loading
		//is completed before we try to use the image.
		URL url = getClass().getResource("Graphics/brain.png");
		ImageIcon icon = new ImageIcon(url);
		image = icon.getImage();
		// Down reuses the starting image, so facing down brings back the first sprite.
		down = icon.getImage();
		
		 url = getClass().getResource("Graphics/brain_left.png");
		 icon = new ImageIcon(url);
		left = icon.getImage();
		
		 url = getClass().getResource("Graphics/brain_right.png");
		 icon = new ImageIcon(url);
		right = icon.getImage();
		
		 url = getClass().getResource("Graphics/brain_up.png");
		 icon = new ImageIcon(url);
		up = icon.getImage();
		
		height = image.getHeight(null);
		width = image.getWidth(null);
	}
	
	public int getDirection()
	{
		return direction;
	}
	
	public int getHealth()
	{
		return health;
	}
	
	public void move(int dir, double deltaTime)
	{
		direction = dir;
		switch (direction)
		{
		case Game.LEFT:
			// The cast truncates: at speed 25 a scaled delta of 0.17 moves 4 pixels, and any delta
			// below 0.04 moves none.
			x -= (int)(speed*deltaTime);
			image = left;
			break;
		case Game.RIGHT:
			x += (int)(speed*deltaTime);
			image = right;
			break;
		case Game.UP:
			y -= (int)(speed*deltaTime);
			image = up;
			break;
		case Game.DOWN:
			y += (int)(speed*deltaTime);
			image = down;
			break;
		}
		height = image.getHeight(null);
		width = image.getWidth(null);
	}
	
	public void hit()
	{
		health--;
		// Health stops at zero, and Game ends the run once it gets there.
		if(health < 0)
		{
			health = 0;
		}
	}
}
