/*
 * Gives every arena object a classpath image, a position and a per-second speed, plus the shared
 * mechanics built on them. Each frame, Game calls move with the elapsed milliseconds, tests every
 * pair with collidesWith using the images' bounding boxes, calls collidedWith on both sides of
 * each hit, and later draws each entity at its truncated position. Subclasses supply only what a
 * hit means to them.
 */
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

/**
 * An entity in the arena: an image at a position, moving at a speed.
 */
public abstract class Entity
{
	/** The position in pixels. */
	protected double x, y;
	/** The speed in pixels per second. */
	protected double dx, dy;
	/** The image representing this entity. */
	private BufferedImage image;

	/**
	 * Create an entity.
	 * 
	 * @param ref
	 *            The classpath resource of its image
	 * @param newX
	 *            The initial x location of this entity
	 * @param newY
	 *            The initial y location of this entity
	 */
	public Entity(String ref, int newX, int newY)
	{
		try
		{
			image = ImageIO.read(Entity.class.getClassLoader().getResource(ref));
		}
		catch (IOException e)
		{
			// Wrapping the checked exception lets subclass constructors and callers such as
			// startRound build entities without a throws clause.
			throw new UncheckedIOException(e);
		}
		x = newX;
		y = newY;
	}

	/**
	 * Move by the speed for the time passed.
	 * 
	 * @param delta The amount of time that has passed in milliseconds
	 */
	public void move(long delta)
	{
		// Speed is per second and delta is in milliseconds, so 300 px/s over a 10 ms frame adds 3;
		// doubles keep fractional steps, such as 1.5 px at 150 px/s, from being lost.
		x += dx * delta / 1000;
		y += dy * delta / 1000;
	}

	/**
	 * Draw this entity at its position.
	 * 
	 * @param g The graphics to draw on
	 */
	public void draw(Graphics g)
	{
		// The cast truncates toward zero, so a position of -0.7 draws at 0.
		g.drawImage(image, (int) x, (int) y, null);
	}

	/**
	 * Whether this entity's image overlaps another's.
	 * 
	 * @param other The other entity
	 * @return True if their rectangles intersect
	 */
	public boolean collidesWith(Entity other)
	{
		// The box is the whole image at the truncated position, not its visible pixels, and the
		// test is symmetric, so both entities of a pair agree on a hit.
		return new Rectangle((int) x, (int) y, image.getWidth(), image.getHeight()).intersects(
				(int) other.x, (int) other.y, other.image.getWidth(), other.image.getHeight());
	}

	/**
	 * Notification that this entity collided with another.
	 * 
	 * @param other The entity with which this entity collided.
	 */
	public abstract void collidedWith(Entity other);
}
