package engine;

import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

/*
 * MenuBase class. Holds the window and loop logic; subclasses override the specific logic.
 */
public class MenuBase extends JFrame
{
	/**
	 * Basic Window Parameters
	 */
	protected int windowWidth = 800, windowHeight = 600;

	/**
	 * Area the window border takes up, so the playfield can be made to fit
	 * inside.
	 */
	protected Insets insets;

	/**
	 * Input for the keyboard and mouse.
	 */
	protected InputHandler input;
	
	/**
	 * Frame rate cap, and the frames and seconds counted by the loop.
	 */
	protected final int fps_cap = 60;
	protected int fpscount = 0;
	protected int secondsElapsed = 0;
	
	/**
	 * If not running, the application closes.
	 */
	protected boolean isRunning = true;
		
	/**
	 * For double buffering.
	 */
	protected BufferedImage backBuffer;

	/**
	 * Objects created in initialize().
	 */
	Floor floorTile;
	Actor actor;
	
	/**
	 * Starts the game Loop and sets up the initial game.
	 */
	public void run()
	{
		// Initialization
		initialize();
		
		// This all takes care of our timeing for fps rates.
		int fpsc = 0;
        double start = System.currentTimeMillis();
        double end = System.currentTimeMillis();
        double fps_count_timer = 0;
        double deltaTime = 0;
        
        // run the game loop
        while (isRunning)
        {
            // update receives measured seconds times 10, so a 17 ms frame gives deltaTime 0.17.
            long time = System.currentTimeMillis();
            start = System.currentTimeMillis();
     
            // update game logic here
            update(deltaTime*10);
     
            // update graphics here
            draw();
     
            // Sleep for the rest of the frame so our timebased motion works correctly
            time = (1000 / fps_cap) - (System.currentTimeMillis() - time);
            // Pads each frame to 1000/60 = 16 ms by integer division. A slower frame skips the
            // sleep and does not catch up.
            if (time > 0)
            {
                try
                {
                    Thread.sleep(time);
                }
                catch (Exception e){};
            }
            // deltaTime is the previous frame's duration in seconds, so secondsElapsed advances
            // once per accumulated second.
            fps_count_timer += deltaTime;
            fpsc++;
            if(fps_count_timer >= 1){
                fps_count_timer = 0;
                fpscount = fpsc;
                secondsElapsed++;
                fpsc = 0;
            }
            end = System.currentTimeMillis();
            // Measured after sleeping, so the next delta covers work plus sleep.
            deltaTime = (end - start)/1000;
        }
        setVisible(false);
		
	}
	
	/**
	 * The initialize method goes something like this:
	 * 1- Window Initialize: Base method.
	 * 2- Your Sprite Objects.
	 */
	protected void initialize ()
	{
		// The window comes first. A subclass that overrides initialize without calling windowInit
		// gets no input handler or back buffer.
		windowInit();
		floorTile = new Floor(30, 30);
		actor = new Actor(150, 200);
	}
	
	/**
	 * Window and Double Buffer initialization.
	 * 1-Create, set the position, and make visible out window.
	 * 2-Account for Window Decorations.
	 * 3-Create the Double Buffer.
	 * 4-Input initialize.
	 */
	protected void windowInit ()
	{
		setTitle(" Brainmotron 2: Brain Harder ");
		setSize(windowWidth, windowHeight);
		setResizable(false);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setLocationRelativeTo(null);
		setVisible(true);
		
		// Insets are read after setVisible, then the frame is grown so the client area is exactly
		// windowWidth by windowHeight.
		insets = this.getInsets();
		setSize(insets.left + windowWidth + insets.right, insets.top
				+ windowHeight + insets.bottom);
		
		// Double buffer
		backBuffer = new BufferedImage(windowWidth, windowHeight,
				BufferedImage.TYPE_INT_RGB);
		
		// Input
		input = new InputHandler(this);
	}
	
	/**
	 * Updates information such as positions, physics values, etc.
	 * Subclasses add their logic here.
	 * 
	 * @param deltaTime
	 *            Amount of time elapsed from the last loop
	 */
	protected void update (double deltaTime)
	{
	}
	
	/**
	 * Draws the frame. Subclasses add their rendering here.
	 */
	protected void draw ()
	{
	}
}
