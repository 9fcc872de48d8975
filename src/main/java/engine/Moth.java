package engine;

import java.net.URL;

import javax.swing.ImageIcon;

/*
 * An enemy moth that chases the player.
 */

public class Moth extends Actor
{
	/**
	 * Truncated per step. At deltaTime 0.17 a step is 12 * 0.17 = 2.04, so 2 pixels.
	 */
	private static final int SPEED = 12; 
	private static final int HEALTH = 10; 
	private int curHealth = HEALTH; 
	private boolean isDead = false;

	private int direction = 0;
	
	
	public Moth (int x, int y)
	{
		super (x, y);
		
		//All images are loaded using ImageIcon, which guarantees the loading
		//is completed before we try to use the image.
		URL url = getClass().getResource("Graphics/moth.png");
		ImageIcon icon = new ImageIcon(url);
		image = icon.getImage();
		height = image.getHeight(null);
		width = image.getWidth(null);
	}
	
	public void move(int dir, double deltaTime)
	{
		// Dead moths ignore movement.
		if(!isDead)
		{
			direction = dir;
			switch(direction)
			{
			case Game.LEFT:
				x -= (int)(SPEED*deltaTime);
				break;
			case Game.RIGHT:
				x += (int)(SPEED*deltaTime);
				break;
			case Game.UP:
				y -= (int)(SPEED*deltaTime);
				break;
			case Game.DOWN:
				y += (int)(SPEED*deltaTime);
				break;
			}
		}
	}
	
	public void hit()
	{
		// Dies on reaching zero. Later hits keep lowering curHealth.
		curHealth --;
		if(curHealth <= 0)
			isDead = true;
	}
	
	public boolean isDead()
	{
		return isDead;
	}
}
