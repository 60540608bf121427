/*
 * Runs a two-player arena: a Swing timer calls step, which reads the held keys, moves and fires,
 * spawns power-ups, resolves collisions and drops removed entities, and then draw paints the
 * frame. The key listener only fills the keys set, so all movement happens inside step, once per
 * frame. removeEntity, blueWin, pinkWin and the crashed methods are the hooks that change the
 * shared entity list, lives, scores and message. A non-null message freezes step until a fresh key
 * press calls startRound.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferStrategy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import javax.swing.JFrame;
import javax.swing.Timer;

/**
 * The game: the arena, its loop, the keys, rounds and scores.
 */
public class Game extends Canvas
{
	/** Facing for each vertical and horizontal key sign, 0 where no key moves. */
	private static final int[] FACING = {5, 4, 7, 1, 0, 3, 8, 2, 6};
	/** The obstacles' top-left corners. */
	private static final int[] OBSTACLES = {300, 300, 660, 300, 480, 480, 300, 660, 660, 660};
	/** Lives of blue and pink. */
	int blueLife, pinkLife;
	/** Speeds of blue and pink in pixels per second. */
	int moveSpeed, moveSpeed2;
	/** Least time in milliseconds between two shots of blue and of pink. */
	int firingInterval, firingInterval2;
	/** Where blue and pink face: 1 left, 2 down, 3 right, 4 up, 5 up-left, 6 down-right, 7 up-right, 8 down-left. */
	int direction1, direction2;
	/** Power-ups now in the arena. */
	int powerUpCount;
	/** Points of blue and pink. */
	int blueScore, pinkScore;
	/** The round's end message, null while playing. */
	String message;
	/** The entities in the arena. */
	ArrayList<Entity> entities = new ArrayList<>();
	/** The entities that leave at the end of the frame. */
	private ArrayList<Entity> removeList = new ArrayList<>();
	/** The spacemen. */
	Entity blue, pink;
	/** Places and picks power-ups. */
	Random random = new Random();
	/** The keys held down. */
	private HashSet<Integer> keys = new HashSet<>();
	/** Milliseconds since blue's and pink's last shot and the last power-up. */
	private long sinceShot1, sinceShot2, sincePowerUp;

	/**
	 * Create the game, listening to its keys, with the first round laid out.
	 */
	public Game()
	{
		addKeyListener(new KeyAdapter()
		{
			/** Hold a key down; after a win a new press, not a held key's repeat, starts the next round. */
			@Override
			public void keyPressed(KeyEvent e)
			{
				// The check runs before the key is added: a held key's auto-repeat is already in
				// the set, so only a key not yet down restarts after a win.
				if (message != null && !keys.contains(e.getKeyCode()))
				{
					startRound();
				}
				// A set ignores repeats, so keyReleased's single remove always clears the key.
				keys.add(e.getKeyCode());
			}

			/** Let a key go. */
			@Override
			public void keyReleased(KeyEvent e)
			{
				keys.remove(e.getKeyCode());
			}
		});
		startRound();
	}

	/**
	 * Lay out the arena and reset lives, speeds, firing and facing; the scores stay.
	 */
	void startRound()
	{
		blueLife = pinkLife = 3;
		moveSpeed = moveSpeed2 = 300;
		firingInterval = firingInterval2 = 500;
		direction1 = 3;
		direction2 = 1;
		powerUpCount = 0;
		message = null;
		// Starting at the firing interval lets the first press of a fire key shoot on the very
		// next frame.
		sinceShot1 = sinceShot2 = 500;
		sincePowerUp = 0;
		// New blue and pink objects replace the old ones, so anything still in the list from the
		// last round is dropped here.
		entities.clear();
		removeList.clear();
		blue = new CubeEntity1(this, "sprites/blue.png", 100, 480);
		pink = new CubeEntity2(this, "sprites/pink.png", 860, 480);
		entities.add(blue);
		entities.add(pink);
		// OBSTACLES holds x, y pairs, so stepping by two lays out five obstacles.
		for (int i = 0; i < OBSTACLES.length; i += 2)
		{
			entities.add(new MapEntity("sprites/obstacle.png", OBSTACLES[i], OBSTACLES[i + 1]));
		}
	}

	/**
	 * Set a spaceman's speed from its keys.
	 * 
	 * @return its new facing, or the old one when no key moves it
	 */
	private int steer(Entity man, int speed, int facing, int up, int left, int down, int right)
	{
		// Opposite keys held together cancel to 0, and each sign is in -1..1.
		int sx = (keys.contains(right) ? 1 : 0) - (keys.contains(left) ? 1 : 0);
		int sy = (keys.contains(down) ? 1 : 0) - (keys.contains(up) ? 1 : 0);
		// Both axes get the full speed, so a diagonal covers more ground per second than a
		// straight move.
		man.dx = sx * speed;
		man.dy = sy * speed;
		// The index sy * 3 + sx + 4 runs 0..8 with no keys at 4, where FACING holds 0; up and left
		// give sy = sx = -1, index 0, facing 5, up-left.
		int d = FACING[sy * 3 + sx + 4];
		return d == 0 ? facing : d;
	}

	/**
	 * Run one frame's logic, unless a round has ended.
	 * 
	 * @param delta The amount of time that has passed in milliseconds
	 */
	void step(long delta)
	{
		// The early return also stops the shot and power-up timers, so nothing moves or spawns
		// while the end message shows.
		if (message != null)
		{
			return;
		}
		direction1 = steer(blue, moveSpeed, direction1, KeyEvent.VK_W, KeyEvent.VK_A, KeyEvent.VK_S, KeyEvent.VK_D);
		direction2 = steer(pink, moveSpeed2, direction2, KeyEvent.VK_UP, KeyEvent.VK_LEFT, KeyEvent.VK_DOWN, KeyEvent.VK_RIGHT);
		sinceShot1 += delta;
		sinceShot2 += delta;
		sincePowerUp += delta;
		// The timer resets only when a shot is fired, so holding Space fires once per
		// firingInterval; with the 500 ms default and 10 ms frames, a shot every 50 frames.
		if (keys.contains(KeyEvent.VK_SPACE) && sinceShot1 >= firingInterval)
		{
			sinceShot1 = 0;
			// Shots start 15 px right of and below the shooter's position.
			entities.add(new ShotEntity(this, "sprites/blueshot.png", (int) blue.x + 15, (int) blue.y + 15));
		}
		if (keys.contains(KeyEvent.VK_ENTER) && sinceShot2 >= firingInterval2)
		{
			sinceShot2 = 0;
			entities.add(new ShotEntity2(this, "sprites/pinkshot.png", (int) pink.x + 15, (int) pink.y + 15));
		}
		// This timer resets even when the cap below skips the spawn, so the next try is a full
		// 5000 ms later.
		if (sincePowerUp >= 5000)
		{
			sincePowerUp = 0;
			if (powerUpCount < 3)
			{
				// Both coordinates are drawn in 0..969 and the kind in 0..2, with one kind each
				// equally likely.
				int kind = random.nextInt(3), x = random.nextInt(970), y = random.nextInt(970);
				entities.add(kind == 0 ? new FireUp(this, "sprites/fireup.png", x, y)
						: kind == 1 ? new LifeUp(this, "sprites/lifeup.png", x, y) : new SpeedUp(this, "sprites/speedup.png", x, y));
				powerUpCount++;
			}
		}
		for (Entity e : entities)
		{
			e.move(delta);
		}
		// Each unordered pair is tested once, with j after i, and both sides are told of a hit.
		for (int i = 0; i < entities.size(); i++)
		{
			for (int j = i + 1; j < entities.size(); j++)
			{
				Entity me = entities.get(i), him = entities.get(j);
				if (me.collidesWith(him))
				{
					me.collidedWith(him);
					him.collidedWith(me);
				}
			}
		}
		// Removal waits until both loops end so indexes i and j stay valid while they run.
		entities.removeAll(removeList);
		removeList.clear();
	}

	/**
	 * Draw the arena, the entities, lives, scores and the round's end.
	 * 
	 * @param g The graphics to draw on
	 */
	void draw(Graphics g)
	{
		g.setColor(Color.BLACK);
		// Clearing the whole 1000 by 1000 canvas each frame erases the last frame's images.
		g.fillRect(0, 0, 1000, 1000);
		// Entities paint in list order, so later ones cover earlier ones.
		for (Entity e : entities)
		{
			e.draw(g);
		}
		g.setColor(Color.WHITE);
		g.drawString("Blue lives " + blueLife + "  score " + blueScore, 10, 20);
		g.drawString("Pink lives " + pinkLife + "  score " + pinkScore, 840, 20);
		if (message != null)
		{
			g.drawString(message + " " + blueScore + " : " + pinkScore + " - press a key", 420, 450);
		}
	}

	/**
	 * Remove an entity at the end of the frame.
	 * 
	 * @param entity The entity to remove
	 */
	void removeEntity(Entity entity)
	{
		// Deferred to the end of step, so an entity can ask to leave while the collision loops
		// still walk the list.
		removeList.add(entity);
	}

	/**
	 * Blue scores a point and the round ends.
	 */
	void blueWin()
	{
		// Only the message stops play; step's early return on the next frame freezes the round.
		blueScore++;
		message = "Blue wins";
	}

	/**
	 * Pink scores a point and the round ends.
	 */
	void pinkWin()
	{
		pinkScore++;
		message = "Pink wins";
	}

	/**
	 * Put blue back at its start after a crash.
	 */
	void crashed1()
	{
		// These are the same start coordinates startRound uses.
		blue.x = 100;
		blue.y = 480;
	}

	/**
	 * Put pink back at its start after a crash.
	 */
	void crashed2()
	{
		pink.x = 860;
		pink.y = 480;
	}

	/**
	 * Start the game in a window and run its loop about 100 times a second.
	 * 
	 * @param args Not used
	 */
	public static void main(String[] args)
	{
		Game game = new Game();
		JFrame frame = new JFrame("Spacemen");
		game.setPreferredSize(new Dimension(1000, 1000));
		frame.add(game);
		frame.pack();
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		// Two buffers let each frame be drawn off screen and shown at once; the frame must be
		// visible first so the canvas can hold them.
		game.createBufferStrategy(2);
		game.requestFocus();
		BufferStrategy strategy = game.getBufferStrategy();
		// An array holds the last time so the timer lambda can update it.
		long[] last = {System.currentTimeMillis()};
		// The Swing timer fires on the event thread, the same thread that delivers key events, so
		// step and the listener never run at once.
		new Timer(10, e ->
		{
			long now = System.currentTimeMillis();
			// Delta comes from the wall clock, so a late tick gets a larger step and speeds stay
			// per second.
			game.step(now - last[0]);
			last[0] = now;
			Graphics g = strategy.getDrawGraphics();
			game.draw(g);
			g.dispose();
			strategy.show();
		}).start();
	}
}
