/**
 * Control the spacemen.
 * 
 * This class is for the blue spaceman.
 * 
 */
public class CubeEntity1 extends Entity
{
	/** The game in which this entity exists. **/
	private Game game; 
	
	/**
	 * Construct a player's spaceman.
	 * 
	 * Create a new, player controllable spaceman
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
   public CubeEntity1(Game g,String r, int newX, int newY)
   {
	   // The image name and start position go to Entity; the game is kept so collisions can change
	   // lives and scores.
	   super(r,newX,newY);
	   game = g;
   }

   /**
    * Request that this entity move itself based on a certain amount
    * of time passing. 
	*
    * @param delta The amount of time that has passed in milliseconds
	*/
	@Override
	public void move(long delta)
	{
		// The entity can only move if the new direction is not a wall
		if(dy > 0 && y > 960)
		{
			// Past the lower edge only the vertical speed is cleared, and super.move still runs,
			// so sideways motion carries on.
			dy = 0;
		}
		// Each edge check returns before super.move, so the spaceman stays put this frame while it
		// keeps heading outward.
		if(dx < 0 && x < 0)
		{
			return;
		}
		if(dx > 0 && x > 960)
		{
			return;
		}
		if(dy < 0 && y < 0)
		{
			return;
		}
		
		super.move(delta);			
	}
	
	/**
	 * Notification that this entity collided with another.
	 * 
	 * @param other The entity with which this entity collided.
	 */
	@Override
	public void collidedWith(Entity other)
	{		
		// Blue spaceman is hit by pink bullet or a map obstacle
		if(other instanceof ShotEntity2 || other instanceof MapEntity)
		{	
			// Exactly one life left makes the hit fatal: lives drop to zero, pink scores, and both
			// entities are removed.
			if(game.blueLife == 1)
			{
				game.blueLife--;

				// Pink gets a point
				game.pinkWin();
				game.removeEntity(this);
				game.removeEntity(other);
			}
			else if (game.blueLife > 0)
			{
				// With more lives only the hitting entity is removed; at zero lives a hit changes
				// nothing.
				game.blueLife--;
				game.removeEntity(other);
			}
		}

		// A map obstacle also calls crashed1, after any life loss above.
		if(other instanceof MapEntity)
		{
			game.crashed1();
		}
	}
}
