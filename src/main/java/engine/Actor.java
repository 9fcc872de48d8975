package engine;

import java.awt.Image;
import java.awt.Rectangle;

/*
 * Base class of everything placed in the world: a position, a size and an image.
 */
public class Actor
{
	/**
	 * Position and size in pixels. Subclasses set the size, usually from their image.
	 */
	int x, y;
	int width, height;
	Image image;
	
	public Actor (int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	public int x()
	{
		return x;
	}
	
	public int y()
	{
		return y;
	}
	
	public int width()
	{
		return width;
	}
	
	public int height()
	{
		return height;
	}
	
	public void setX(int x)
	{
		this.x = x;
	}
	
	public void setY(int y)
	{
		this.y = y;
	}
	
	public Image getImage()
	{
		return image;
	}
	
	/**
	 * The box used for collisions. Subclasses may move it, as Wall does.
	 */
	public Rectangle getBoundingBox()
	{
		return new Rectangle(x, y, width, height);
	}
	
	/**
	 * True when this actor's box and the other's overlap, each taken from its own
	 * getBoundingBox().
	 */
	public boolean isCollision(Actor other)
	{
		return getBoundingBox().intersects(other.getBoundingBox());
	}
}
