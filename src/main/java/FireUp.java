/**
 * Control power ups.
 * 
 * This class is for the fireup power up.
 * 
 */
public class FireUp extends Entity
{
	/** The game in which this entity exists. **/
	private Game game; 
	/** Never assigned, so it stays null. **/
	private FireUp fireUp;
	
	/**
	 * Construct fireUp's power up.
	 * 
	 * Create a new fireUp power up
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
   public FireUp(Game g,String r, int newX, int newY)
   {
	   super(r,newX,newY);
	   game = g;
   }

   /**
    * FireUp power up function for blue, allows the player to shoot faster
    * while the firing interval is above 1
    */
	public void fireUp1()
    {
        // Each pickup cuts blue's interval by 150, for example 500 to 350.
        if(game.firingInterval > 1)
        {
            game.firingInterval -=150;
        }
        else
        {
            return;
        }
    }
	
	/**
	 * FireUp power up function for pink, allows the player to shoot faster 
	 * while the firing interval is above 1
	 */
	public void fireUp2()
    {
        // Each pickup cuts pink's interval by 150, for example 500 to 350.
        if(game.firingInterval2 > 1)
        {
            game.firingInterval2 -=150;
        }
        else
        {
            return;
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
	   // Touching either spaceman applies that player's boost, while any shot just destroys the
	   // power up. Every branch lowers powerUpCount by one.
	   if(other instanceof CubeEntity1)
		{
			fireUp1();
			game.powerUpCount--;
	  		game.removeEntity(this);
	  		game.removeEntity(fireUp);
		}
	   if(other instanceof CubeEntity2)
		{
			fireUp2();
			game.powerUpCount--;
	  		game.removeEntity(this);
	  		game.removeEntity(fireUp);
		}
	   
	   
	   if(other instanceof ShotEntity)
		{
			game.powerUpCount--;
	  		game.removeEntity(this);
	  		game.removeEntity(fireUp);
		}
	   if(other instanceof ShotEntity2)
		{
			game.powerUpCount--;
	  		game.removeEntity(this);
	  		game.removeEntity(fireUp);
		}
	}
}
