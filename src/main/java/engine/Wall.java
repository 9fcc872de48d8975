/*
 * A 32-pixel wall tile for the layout grid that Game builds, where the characters '1' to '9' give
 * types 1 to 9 and 'a' to 'd' give 10 to 13. The constructor picks one image per type. The three
 * top pieces also push the bounding box down by OVERLAP, while the image still draws at the tile's
 * own position.
 */
package engine;

import java.awt.Rectangle;
import java.net.URL;

import javax.swing.ImageIcon;

public class Wall extends Actor
{
	/**
	 * Extra y added only in getBoundingBox; it is zero for every type except 11, 12 and 13.
	 */
	int boundOffsetY = 0;
	final static int OVERLAP = 20;
	
	public Wall (int x, int y, int wallType)
	{
		super (x, y);
		
			// Fixed to Game's TileSize grid rather than read from the image.
			height = Game.TileSize;
			// The image is never measured, so a picture of another size still draws at its own
			// size while the box stays 32 by 32.
			width = Game.TileSize;
			//All images are loaded using ImageIcon, which guarantees the loading
			//is completed before we try to use the image.
			
		switch(wallType)
		{
		//Wall Border
		case 1:
			{
				// Relative paths resolve against this class's package, so the Graphics folder must
				// sit beside the engine classes.
				URL url = getClass().getResource("Graphics/wall_center.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
			}
			break;			
		case 2:
			{
				URL url = getClass().getResource("Graphics/wall_corner_left.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
			}
			break;
		case 3:
			{
				URL url = getClass().getResource("Graphics/wall_corner_right.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
			}
			break;
		case 4:
			{
				URL url = getClass().getResource("Graphics/void_center.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
			}
			break;
		case 5:
			{
				URL url = getClass().getResource("Graphics/void_left.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
			}
			break;
		case 6:
			{
				URL url = getClass().getResource("Graphics/void_right.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
			}
			break;
		case 7:
			{
				URL url = getClass().getResource("Graphics/void_bottom_corner_left.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
			}
			break;
		case 8:
			{
				URL url = getClass().getResource("Graphics/void_bottom_corner_right.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
			}
			break;
		case 9:
			{
				URL url = getClass().getResource("Graphics/void_inner_corner_left.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
			}
			break;
		case 10:
			{
				URL url = getClass().getResource("Graphics/void_inner_corner_right.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
			}
			break;
		case 11: //TOP
			{
				URL url = getClass().getResource("Graphics/void_top.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
			
				boundOffsetY = OVERLAP;
			}
			break;
		case 12: //TOP LEFT
			{
				URL url = getClass().getResource("Graphics/void_top_corner_left.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
				boundOffsetY = OVERLAP;
			}
			break;
		case 13: //TOP RIGHT
			{
				URL url = getClass().getResource("Graphics/void_top_corner_right.png");
				ImageIcon icon = new ImageIcon(url);
				image = icon.getImage();
				boundOffsetY = OVERLAP;
			}
			break;
		default:
		{
			// Any type outside 1 to 13 falls back to the same image as type 1, with no offset.
			URL url = getClass().getResource("Graphics/wall_center.png");
			ImageIcon icon = new ImageIcon(url);
			image = icon.getImage();
		}
			break;
		}
	}
	
	 @Override
	 public Rectangle getBoundingBox()
	    {
	        // For a type 11 tile at (64, 160) this gives the box (64, 180, 32, 32), which reaches
	        // 20 pixels below the drawn tile.
	        return new Rectangle(x(), y() + boundOffsetY, width(), height());
	    }
}
