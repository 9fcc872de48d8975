/*
 * Tests the start menu: its window opened by Main, cursor movement with a key held, and leaving
 * the loop with Enter on either entry. It also supplies the helpers GameTest imports. press feeds
 * key events straight to a component's listeners on the calling thread, color gives an image's
 * colour, and waitForFrame polls open windows until one of a type is showing.
 */
package engine;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.imageio.ImageIO;

import org.junit.Test;

public class MenuTest
{
	static final int BLACK = 0xFF000000;
	
	/** Gives a key event to the component's own listeners, as the window would. */
	static void press(Component c, int keyCode, boolean down)
	{
		// Each listener is called directly and at once, without the AWT event queue, so the effect
		// is in place when press returns; modifiers, time and key char are left blank.
		KeyEvent e = new KeyEvent(c, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		for(KeyListener l : c.getKeyListeners())
		{
			if(down) l.keyPressed(e); else l.keyReleased(e);
		}
	}
	
	/** The colour of a placeholder image, read from the resources the game loads. */
	static int color(String image) throws Exception
	{
		// The path is relative to this class's package, and only the top left pixel is read.
		return ImageIO.read(MenuTest.class.getResource("Graphics/" + image + ".png")).getRGB(0, 0);
	}
	
	static <T extends Frame> T waitForFrame(Class<T> type) throws Exception
	{
		// Polls every 20 ms, about 10 seconds in all, before failing.
		for(int i = 0; i < 500; i++)
		{
			for(Frame f : Frame.getFrames())
			{
				if(type.isInstance(f) && f.isShowing()) return type.cast(f);
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + type.getSimpleName() + " window");
	}
	
	@Test
	public void mainOpensMenuThenGameOnStart() throws Exception
	{
		Thread main = new Thread(() -> Main.main(new String[0]));
		// A daemon thread, so it cannot keep the JVM running after the tests.
		main.setDaemon(true);
		main.start();
		Menu menu = waitForFrame(Menu.class);
		// Waits up to about 5 seconds for a drawn frame, recognised by the black cursor outline at
		// 489,396.
		for(int i = 0; i < 250 && (menu.backBuffer == null || menu.backBuffer.getRGB(489, 396) != BLACK); i++) Thread.sleep(20);
		
		assertFalse(menu.getTitle().isBlank());
		assertEquals(800, menu.getWidth() - menu.insets.left - menu.insets.right);
		assertEquals(600, menu.getHeight() - menu.insets.top - menu.insets.bottom);
		
		press(menu, KeyEvent.VK_ENTER, true);
		waitForFrame(Game.class);
		// Enter without moving keeps Start selected, and the menu is no longer showing once the
		// game window is.
		assertTrue(menu.isStartSelected());
		assertFalse(menu.isShowing());
		// The menu loop has ended, so its last frame stays in the buffer while it is read.
		assertEquals(color("menu_bg"), menu.backBuffer.getRGB(10, 10));
		assertEquals(BLACK, menu.backBuffer.getRGB(489, 396));
		// The cursor outline spans 489,396 to 599,431; 466 lies below it and shows the background.
		assertEquals(BLACK, menu.backBuffer.getRGB(599, 431));
		assertEquals(color("menu_bg"), menu.backBuffer.getRGB(489, 466));
	}
	
	@Test
	public void upAndDownToggleOncePerDelay()
	{
		Menu menu = new Menu();
		menu.initialize();
		press(menu, KeyEvent.VK_DOWN, true);
		menu.update(0.17);
		// One tick with Down held moves the cursor from the Start row at 396 to the Quit row at
		// 434.
		assertEquals(434, menu.cursorTop);
		
		press(menu, KeyEvent.VK_DOWN, false);
		press(menu, KeyEvent.VK_UP, true);
		for(int i = 0; i < 3; i++) menu.update(0.17);
		// Holding Up changes nothing for three ticks and the fourth toggles back, so a held key
		// repeats only after a delay.
		assertEquals(434, menu.cursorTop);
		menu.update(0.17);
		assertEquals(396, menu.cursorTop);
		assertEquals(489, menu.cursorLeft);
		menu.dispose();
	}
	
	@Test(timeout = 10000)
	public void enterOnQuitEndsTheMenuLoop() throws Exception
	{
		Menu menu = new Menu();
		Thread loop = new Thread(menu::run);
		loop.setDaemon(true);
		loop.start();
		while(menu.input == null) Thread.sleep(5);
		press(menu, KeyEvent.VK_DOWN, true);
		while(menu.isStartSelected()) Thread.sleep(1);
		press(menu, KeyEvent.VK_DOWN, false);
		press(menu, KeyEvent.VK_ENTER, true);
		// Enter on Quit must end run within 5 seconds; the 10 second timeout stops a loop that
		// never ends.
		loop.join(5000);
		assertFalse(loop.isAlive());
		assertFalse(menu.isStartSelected());
		menu.dispose();
	}
}
