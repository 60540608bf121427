/**
 * Control pink's bullets.
 * 
 * This class is for the pink player's bullet.
 * 
 */
public class ShotEntity2 extends Entity
{
	/** The speed at which the player's shots move. */
	private int moveSpeed = 1500;
	/** True if this shot has already hit something. */
	private boolean used = false;
	/** The game in which this entity exists. **/
	private Game game;
	/** Never assigned, so it stays null. **/
    private ShotEntity2 shotEntity2;

	/**
	 * Create a new shot entity
	 * 
	 * @param g
	 *            The game of the entity
	 * @param r  
	 *            The image representing this entity
	 * @param newX
	 *            The initial x location of this entity
	 * @param newY
	 *            The initial y location of this entity
	 */
	public ShotEntity2(Game g,String r, int newX, int newY)
	{
		super(r,newX,newY);
		game = g;
		
		// Pick the velocity from the pink player's facing direction
		if(game.direction2 == 1)
		{
			// Directions 1 and 3 set only dx, and 2 and 4 set only dy. Directions 5 to 8 set both
			// at 1500, for a combined speed of about 2121 on diagonals. Any other value sets no
			// speed here.
			dx = -moveSpeed;
		}
		else if(game.direction2 == 2)
		{
			dy = moveSpeed;
		}
		else if(game.direction2 == 3)
		{
			dx = moveSpeed;
		}
  		else if(game.direction2 == 4)
		{
			dy = -moveSpeed;
		}
		else if(game.direction2 == 5)
		{
			dx = -moveSpeed;
			dy = -moveSpeed;
		}
		else if(game.direction2 == 6)
		{
			dy = moveSpeed;
			dx = moveSpeed;
		}
	    else if(game.direction2 == 7)
		{
			dx = moveSpeed;
			dy = -moveSpeed;
		}
  		else if(game.direction2 == 8)
		{
			dy = moveSpeed;
			dx = -moveSpeed;
		}
	}

	/**
	 * Moves the shot and removes it once it leaves the play area
	 * 
	 * @param delta The amount of time that has passed in milliseconds
	 */
	@Override
	public void move(long delta)
	{
		// The bounds are tested after moving, so the new position decides removal once it passes
		// -100 or 1100 on either axis.
		super.move(delta);

		// if we shot off the screen, remove ourselves
		if ((y < (-100)) || (y > 1100) ||(x < (-100)) || (x > 1100))
		{
			game.removeEntity(this);
		}
	}
	
	/**
	 * Notification that this entity collided with another.
	 * 
	 * @param other The entity with which this entity collided.
	 */
	@Override
	public void collidedWith(Entity other)
	{		
		// prevents double kills, if we've already hit something, 
		// don't collide
		if (used) 
		{
			// The hit entity handles life loss and removal, so a pink shot takes no action itself.
			return;
		}
	}
}
