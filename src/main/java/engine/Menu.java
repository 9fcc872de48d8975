package engine;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.ImageIcon;

public class Menu extends MenuBase
{
	private Image background_image;
	private String background_image_filename = "Graphics/menu_bg.png";
	
	/**
	 * Cursor box corners for the two entries, 38 pixels apart vertically.
	 */
	int start_xPos = 489, start_yPos = 396;
	int quit_xPos = 489, quit_yPos = 434;
	int cursorTop, cursorLeft;
	int cursor_width=110, cursor_height=35;
	boolean startSelected = true;
	/**
	 * In scaled time. The loop passes seconds times 10, so 0.75 is about 75 ms between toggles.
	 */
	double cursorMoveDelay = .75;
	double cursorTimer = 0;
	boolean cursorDelayed = false;
	
	@Override
	protected void initialize ()
	{
		windowInit();
		
		//All images are loaded using ImageIcon, which guarantees the loading
		//is completed before we try to use the image.
		URL url = getClass().getResource(background_image_filename);
		ImageIcon icon = new ImageIcon(url);
		background_image = icon.getImage();
	}
	
	@Override
	protected void update (double deltaTime)
	{
		// Cursor delay timer
		cursorTimer += deltaTime;
		if(cursorTimer >= cursorMoveDelay)
		{
			cursorTimer = 0;
			cursorDelayed = false;
		}
		
		// Allow user to move cursor
		if(cursorDelayed == false)
		{
			// Move cursor
			if (input.isKeyDown(KeyEvent.VK_DOWN) || input.isKeyDown(KeyEvent.VK_UP))
			{
				// Toggle Cursor
				startSelected = ! startSelected;
			}
			// position cursor
			positionCursor();
			
			// Set delay before the cursor can move again
			cursorDelayed = true;
		}				
		
		// Ends the menu loop. Main then reads startSelected.
		if (input.isKeyDown(KeyEvent.VK_ENTER) || input.isKeyDown(KeyEvent.VK_SPACE))
		{
			// Close
			isRunning = false;
		}
	}
	
	@Override
	protected void draw ()
	{
		Graphics g = this.getGraphics();
		Graphics bbg = backBuffer.getGraphics();
		
		// Clears the screen
		bbg.setColor(Color.WHITE);
		bbg.fillRect(0, 0, windowWidth, windowHeight);
		
		// Draw background
		bbg.drawImage(background_image, 0, 0, this);
		
		// Draw the cursor
		bbg.setColor(new Color(0, 0, 0));
		bbg.drawRect(cursorLeft, cursorTop, cursor_width, cursor_height);
		
		
		// Draw the double buffer to the screen
		g.drawImage(backBuffer, insets.left, insets.top, this);
		g.dispose();
		bbg.dispose();
	}
	
	void positionCursor()
	{
		// Move our box cursor
		if(startSelected == true)
		{
			cursorTop = start_yPos;
			cursorLeft = start_xPos;
		}
		else
		{
			cursorTop = quit_yPos;
			cursorLeft = quit_xPos;
		}		
	}
	
	boolean isStartSelected()
	{
		return startSelected;
	}
	
}
