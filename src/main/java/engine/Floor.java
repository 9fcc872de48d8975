package engine;

import java.net.URL;

import javax.swing.ImageIcon;

/*
 * A floor tile drawn as the background of the world.
 */
public class Floor extends Actor
{
	/**
	 * Floor
	 * 
	 * @param x
	 *            The initial x position of the tile.
	 * @param y
	 *            The initial y position of the tile.
	 */
	public Floor (int x, int y)
	{
		super (x, y);
		
		// All images are loaded using ImageIcon, which guarantees the loading
		// is completed before we try to use the image.
		URL url = getClass().getResource("Graphics/floorTile_1.png");
		ImageIcon icon = new ImageIcon(url);
		image = icon.getImage();
		// Size comes from the image itself. Game steps the tiles by TileSize regardless of this
		// width.
		height = image.getHeight(null);
		width = image.getWidth(null);
	}
}
