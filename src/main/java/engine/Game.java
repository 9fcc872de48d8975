package engine;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/*
 * Core class of the game that handles all of the game logic.
 */
public class Game extends JFrame
{

	/**
	 * 608 is 19 rows of 32 and 800 is 25 columns of 32, matching the 19 by 25 wall layout below.
	 */
	protected int windowWidth = 800, windowHeight = 608;
	protected static final int TileSize = 32;
	
	/**
	 * Area the window border takes up, so the playfield can be made to fit
	 * inside.
	 */
	protected Insets insets;
	Random rand = new Random();
	
	/**
	 * Direction codes shared with Player.move, Moth.move and Bullet.tick.
	 */
	static final int LEFT = 1;// HORIZONTAL AXIS
	static final int RIGHT = 2;//-----
	static final int UP = 3;// VERTICAL AXIS
	static final int DOWN = 4;// __|__
	
	private int playerScore = 0;
	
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
	
	private ArrayList<Wall> walls = new ArrayList<Wall>();	
	private ArrayList<Moth> moths = new ArrayList<Moth>();
	
	
	boolean gameOver = false;
	
	Image gameOverImage;
	
	// MOTHS: To spawn a moth
	private double mothInterval = 3; // Interval between Moth spawns
	private double mothTimer = 0; // Timer between Moth spawns
	
	// BULLETS
	private double bulletInterval = .75;
	private double bulletTimer = 0;
	
	/**
	 * Game-specific objects.
	 */
	private Floor floorTile;
	private Player player;
	private ArrayList<Bullet> bullets = new ArrayList<Bullet>();

	/**
	 * Starts the game Loop and sets up the initial game.
	 */
	public void run()
	{
		// Initialization
		initialize();
		
		// Game Loop
		// run the game loop
		int fpsc = 0;
        double start = System.currentTimeMillis();
        double end = System.currentTimeMillis();
        double fps_count_timer = 0;
        double deltaTime = 0;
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
            // Measured after the sleep, so the next delta covers both work and sleep.
            deltaTime = (end - start)/1000;
        }
        setVisible(false);
		
	}
	
	/**
	 * Initializes the Object references and window parameters.
	 */
	protected void initialize ()
	{
		windowInit();
		
		//Actors
		player = new Player(65, 65);
		floorTile = new Floor(0,0);
		
		// Each character is one 32-pixel tile. Digits 1 to 9 and a to d give Wall types 1 to 13, a
		// space is an empty cell, and a newline starts the next row.
		String wallLayout =
				"4444444444444444444444444\n"
				+"8111111744444444481111117\n"				 				
				+"6      21111111113      5\n"				
				+"6                       5\n"				
				+"6                       5\n"				
				+"abd                   cb9\n"				
				+"446   cbd       cbd   544\n"				
				+"813   54abbbbbbb946   217\n"				
				+"6     2111111111113     5\n"				
				+"6                       5\n"				
				+"6                       5\n"				
				+"6     cbbbbbbbbbbbd     5\n"				
				+"abd   5481111111746   cb9\n"				
				+"446   213       213   544\n"				
				+"813                   217\n"				
				+"6                       5\n"				
				+"6                       5\n"				
				+"6      cbbbbbbbbbd      5\n"				
				+"abbbbbb9444444444abbbbbb9\n";
		
		//------------------------------
		// Load Wall Blocks
		//------------------------------
		int x=0, y=0;
		// Any character other than those handled below is skipped without advancing x.
		for(int i = 0; i < wallLayout.length(); i++)
		{
			char wallType = wallLayout.charAt(i);
			if(wallType == '\n')
			{
				y += TileSize;
				x = 0;
			}
			else
			{			
				if(wallType == '1')
				{
					
					walls.add(new Wall(x, y,1));
					x += TileSize;
					continue;
				}			
				if(wallType == '2')
				{
					
					walls.add(new Wall(x, y,2));
					x += TileSize;
					continue;
				}
				if(wallType == '3')
				{
					
					walls.add(new Wall(x, y,3));
					x += TileSize;
					continue;
				}
				if(wallType == '4')
				{
					
					walls.add(new Wall(x, y,4));
					x += TileSize;
					continue;
				}		
				if(wallType == '5')
				{
					
					walls.add(new Wall(x, y,5));
					x += TileSize;
					continue;
				}
				if(wallType == '6')
				{
					
					walls.add(new Wall(x, y,6));
					x += TileSize;
					continue;
				}	
				if(wallType == '7')
				{
					
					walls.add(new Wall(x, y,7));
					x += TileSize;
					continue;
				}
				if(wallType == '8')
				{
					
					walls.add(new Wall(x, y,8));
					x += TileSize;
					continue;
				}
				if(wallType == '9')
				{
					
					walls.add(new Wall(x, y,9));
					x += TileSize;
					continue;
				}
				if(wallType == 'a')
				{
					
					walls.add(new Wall(x, y,10));
					x += TileSize;
					continue;
				}
				if(wallType == 'b')
				{
					
					walls.add(new Wall(x, y,11));
					x += TileSize;
					continue;
				}
				if(wallType == 'c')
				{
					
					walls.add(new Wall(x, y,12));
					x += TileSize;
					continue;
				}
				if(wallType == 'd')
				{
					
					walls.add(new Wall(x, y,13));
					x += TileSize;
					continue;
				}
				if(wallType == ' ')
				{
					x += TileSize;
					continue;
				}
			}
		}
	}
	
	/**
	 * Window and Double Buffer initialization. They need to be done after the
	 * other initializations.
	 */
	protected void windowInit ()
	{
		setTitle(" Brainmotron 2: Brain Harder ");
		setSize(windowWidth, windowHeight);
		setResizable(false);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setLocationRelativeTo(null);
		setVisible(true);
		
		// Load GameOver
		//All images are loaded using ImageIcon, which guarantees the loading
		//is completed before we try to use the image.
		URL url = getClass().getResource("Graphics/gameOver.png");
		ImageIcon icon = new ImageIcon(url);
		gameOverImage = icon.getImage();
		
		// Insets are read after setVisible, then the frame is grown so the client area is exactly
		// 800 by 608.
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
	 * Updates information such as positions, sounds, etc.
	 * 
	 * @param deltaTime
	 *            Ammount of time elapsed from the last loop
	 */
	protected void update (double deltaTime)
	{
		// Update Player
		if(gameOver == false)
		{
			if (input.isKeyDown(KeyEvent.VK_RIGHT))
			{
				player.move(RIGHT,deltaTime);
			}
			if (input.isKeyDown(KeyEvent.VK_LEFT))
			{
				player.move(LEFT,deltaTime);
			}
			
			// Each axis is moved and then undone separately on collision, so the player can slide
			// along a wall. The undo also turns the player to face the opposite way. Each
			// isWorldCollision call costs a health point while touching a moth.
			if(isWorldCollision(player))
			{
				if (input.isKeyDown(KeyEvent.VK_RIGHT))
				{
					player.move(LEFT,deltaTime);
				}
				if (input.isKeyDown(KeyEvent.VK_LEFT))
				{
					player.move(RIGHT,deltaTime);
				}
			}
			
			if (input.isKeyDown(KeyEvent.VK_DOWN))
			{
				player.move(DOWN,deltaTime);
			}
			if (input.isKeyDown(KeyEvent.VK_UP))
			{
				player.move(UP,deltaTime);
			}	
			if(isWorldCollision(player))
			{
				if (input.isKeyDown(KeyEvent.VK_DOWN))
				{
					player.move(UP,deltaTime);
				}
				if (input.isKeyDown(KeyEvent.VK_UP))
				{
					player.move(DOWN,deltaTime);
				}	
			}
			
			// BULLETS
			bulletTimer += deltaTime;
			// The timer resets whenever the interval passes, even without Space. 0.75 scaled units
			// is about 75 ms of real time.
			if(bulletTimer >= bulletInterval)
			{
				bulletTimer = 0;
				if (input.isKeyDown(KeyEvent.VK_SPACE))
				{
					boolean moving = false;
					if(input.isKeyDown(KeyEvent.VK_LEFT)|| input.isKeyDown(KeyEvent.VK_RIGHT)|| input.isKeyDown(KeyEvent.VK_DOWN)|| input.isKeyDown(KeyEvent.VK_UP))
					{
						moving = true;
					}
					// The bullet takes the player's last move direction, which is 0 before any
					// move.
					bullets.add(new Bullet(player.x(), player.y(), player.getDirection(),moving));
				}	
			}
		}
		
		// BULLET
		tickBullets(deltaTime);
		
		// MOTHS
		spawnMoth(deltaTime);
		tickMoths(deltaTime);
		

		// Bullets and moths keep updating after game over. Only player input stops.
		if(player.getHealth() <= 0)
		{
			gameOver = true;
		}
	}
	
	/*
	 * Tick Bullets
	 */
	public void tickBullets(double deltaTime)
	{
		for(int i = 0; i < bullets.size(); i++)
		{
			// Tick Bullets
			bullets.get(i).tick(deltaTime);
			
			// Bullets are dropped 100 pixels beyond the window or on touching a wall. Touching
			// moths is left to isBulletCollision.
			if(		bullets.get(i).x() > 900 ||
					bullets.get(i).x() < -100 ||
					bullets.get(i).y() > 900 ||
					bullets.get(i).y() < -100 ||
					isWorldCollision(bullets.get(i))
			  )
			{
				// Remove bullet
				bullets.remove(i);
				i--;
			}
		}
	}
		
	/*
	 * Spawns new Moths
	 */
	public void spawnMoth(double deltaTime)
	{
		// MOTH: To Spawn multiple Moths
		mothTimer += deltaTime;
		// The interval shrinks by 0.005 per spawn and stops at 1, after 400 spawns: 3 - 400 *
		// 0.005 = 1.
		if(mothTimer >= mothInterval)
		{
			mothTimer = 0;
			// decrease mothspawn time
			mothInterval -= .005;
			if(mothInterval <= 1){mothInterval = 1;}
			// SPAWN MOTH
			
			Moth moth = new Moth(1, 1);
			// Move if they collide with the world
			
			while(isWorldCollision(moth))
			{
				// (1,1) lies in the top-left wall tile, so the moth is moved to random points
				// until clear of walls, moths and the player. Touching the player here also hits
				// the player.
				moth.setX(rand.nextInt(windowWidth));
				moth.setY(rand.nextInt(windowHeight));
			}
			
			moths.add(moth);
		}
	}
	
	/*
	 * Moth Logic
	 */
	public void tickMoths(double deltaTime)
	{
		for(int i = 0; i < moths.size(); i++)
		{
			//------------------------------
			// MOVE TOWARD PLAYER - X AXIS
			//------------------------------
			if(player.x < moths.get(i).x())
			{
				moths.get(i).move(LEFT, deltaTime);
			}
			if(player.x > moths.get(i).x())
			{
				moths.get(i).move(RIGHT, deltaTime);
			}			
			
			// World Collision X
			if(isWorldCollision(moths.get(i)))
			{
				// Moths treat the player as an obstacle, and each such check calls player.hit.
				if(player.x < moths.get(i).x())
				{
					moths.get(i).move(RIGHT, deltaTime);
				}
				if(player.x > moths.get(i).x())
				{
					moths.get(i).move(LEFT, deltaTime);
				}
			}
			
			//------------------------------
			// MOVE TOWARD PLAYER - Y AXIS
			//------------------------------
			
			if(player.y < moths.get(i).y())
			{
				moths.get(i).move(UP, deltaTime);
			}
			if(player.y > moths.get(i).y())
			{
				moths.get(i).move(DOWN, deltaTime);
			}		
			
			//------------------------------
			// World Collision Y
			//------------------------------
			
			if(isWorldCollision(moths.get(i)))
			{
				if(player.y < moths.get(i).y())
				{
					moths.get(i).move(DOWN, deltaTime);
				}
				if(player.y > moths.get(i).y())
				{
					moths.get(i).move(UP, deltaTime);
				}
			}
			
			// Check if shot by a bullet
			if(isBulletCollision(moths.get(i)))
			{
				// Each overlapping bullet takes one health, so a moth needs 10 hits. Points are
				// given only on death.
				moths.get(i).hit();
				
				// Check if moth is dead
				if(moths.get(i).isDead() == true)
				{
					// remove moth
					moths.remove(i);
					i--;
					
					// 50 points for killing a moth
					playerScore += 50;
				}
			}
		}//end for
	}
	
	/**
	 * Draws the floor, moths, player, bullets and walls onto the buffer.
	 * 
	 * @return the graphics that were drawn on
	 */
	public Graphics buildWorld(Graphics bbg)
	{
		// Tiles
		int i,j,x=0, y=0;
		// 608/32 = 19, so 20 rows cover the bottom edge. Columns are 800/32 = 25.
		for(i = 0; i < windowHeight/TileSize+1; i++)
		{
		  for(j = 0; j < windowWidth/TileSize; j++)
	      {
		    bbg.drawImage(floorTile.getImage(), x, y, this);
		    x += TileSize;
	      }
		  x = 0;
		  y += TileSize;
		}
				
		// Moths
		for(i = 0; i < moths.size(); i++)
		{			
			bbg.drawImage(moths.get(i).getImage(), moths.get(i).x(), moths.get(i).y(), this);
		}
				
		// Player
		bbg.drawImage(player.getImage(), player.x(), player.y(), this);
	
		// Bullets
		for(i = 0; i < bullets.size(); i++)
		{			
			bbg.drawImage(bullets.get(i).getImage(), bullets.get(i).x(), bullets.get(i).y(), this);
		}
		
		
		
		// Walls
		for(i = 0; i < walls.size(); i++)
		{			
			// Walls are drawn last so they cover any actor overlapping them.
			bbg.drawImage(walls.get(i).getImage(), walls.get(i).x(), walls.get(i).y(), this);
		}
		return bbg;
	}
	
	
	/**
	 * Draws our graphics using double buffering
	 */
	protected void draw ()
	{
		Graphics g = this.getGraphics();
		// Everything is drawn to the back buffer, then copied once, offset by the insets to land
		// inside the border.
		Graphics bbg = backBuffer.getGraphics();
		
		// Clears the screen
		bbg.setColor(Color.WHITE);
		bbg.fillRect(0, 0, windowWidth, windowHeight);
		
		//------------------------------
		// Draw Backround Graphics
		//------------------------------
		bbg = buildWorld(bbg);	
			
		//------------------------------
		// Draw Statistics
		//------------------------------
		bbg.setColor(Color.red);
		bbg.drawString("SCORE: "+playerScore, 25, 15);
		bbg.drawString("HEALTH: "+player.getHealth(), 25, 30);
		bbg = drawDebugInformation(bbg);
		
		//------------------------------
		// Draw GameOver
		//------------------------------
		 if(gameOver)
				{
	            // Drawn at the origin over the world and the statistics.
	            bbg.drawImage(gameOverImage, 0, 0, this);
				}	
		//------------------------------
		
		// Draw the double buffer to the screen
		g.drawImage(backBuffer, insets.left, insets.top, this);
		g.dispose();
		bbg.dispose();
	}
	
	/**
	 * Draws fps, seconds and the player's bounding box onto the given graphics and returns it.
	 */
	Graphics drawDebugInformation(Graphics bbg)
	{
		//------------------------------
		// Statistics
		//------------------------------
		bbg.setColor(new Color(0, 0, 0));
		bbg.drawString("FPS: "+fpscount,25,60);
		bbg.drawString("SECONDS: "+secondsElapsed,25,75);
		bbg.drawRect(player.getBoundingBox().x, player.getBoundingBox().y, player.getBoundingBox().width, player.getBoundingBox().height);
		return bbg;
	}
	/**
	 * Checks whether the actor collides with a wall, a moth or the player.
	 * Colliding with a moth hurts the player.
	 *   
	 * @param actor
	 * @return true if the actor is blocked
	 */
	
	public boolean isWorldCollision(Actor actor)
	{
		// Walls
		for(int i = 0; i < walls.size(); i++)
		{
			// Walls block every actor.
			if(actor.isCollision(walls.get(i)))
			{
				return true;
			}
		}
			
		// Moths
		for(int i = 0; i < moths.size(); i++)
		{
			if(actor.isCollision(moths.get(i)))
			{
				// A player touching a moth loses one health point on every call.
				if(actor instanceof Player)
				{
					player.hit();
					return true;
				}
				if(actor instanceof Bullet)
				{
					// Bullets pass through moths here and skip the player check below.
					return false;
				}
				else if(actor != moths.get(i))
				{
					// A moth is blocked by other moths but not by itself.
					return true;
				}
			}
		}
		
		if(!(actor instanceof Player) && !(actor instanceof Bullet))
		{
			if(actor.isCollision(player))
			{
				if(actor instanceof Moth)
				{
					player.hit();
				}
				return true;
			}
		}
			
		return false;
	}	
	
	public boolean isBulletCollision(Moth moth)
	{
		for(int i = 0; i < bullets.size(); i++)
		{
			// Only the first overlapping bullet is removed, so a moth takes at most one hit per
			// tick.
			if(moth.isCollision(bullets.get(i)))
			{
				bullets.remove(i);
				return true;
			}
		}
		return false;
	}
}
