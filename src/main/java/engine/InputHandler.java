package engine;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Keeps which keys of a component are held. Events arrive on the AWT event thread while the
 * game loop polls from its own thread.
 */
public class InputHandler extends KeyAdapter
{
	private Set<Integer> keysDown = ConcurrentHashMap.newKeySet();
	
	public InputHandler (Component c)
	{
		c.addKeyListener(this);
	}
	
	@Override
	public void keyPressed(KeyEvent e)
	{
		keysDown.add(e.getKeyCode());
	}
	
	@Override
	public void keyReleased(KeyEvent e)
	{
		keysDown.remove(e.getKeyCode());
	}
	
	/**
	 * True from the key's press until its release.
	 */
	public boolean isKeyDown(int keyCode)
	{
		return keysDown.contains(keyCode);
	}
}
