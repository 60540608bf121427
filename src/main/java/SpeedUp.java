/**
 * Control power ups.
 * 
 * This class is for the speedUp power up.
 * 
 */
public class SpeedUp extends Entity
{
	/** The game in which this entity exists. **/
	private Game game; 
	/** Never assigned, so it stays null. **/
	private SpeedUp speedUp;

	/**
	 * Construct a speedUp power up.
	 * 
	 * Create a new speedUp power up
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
   public SpeedUp(Game g,String r, int newX, int newY)
   {
	   super(r,newX,newY);
	   game = g;
   }

   /**
    * speedUp power up function to increase the speed of the blue player
    */
   public void speedUp1()
   {
	    // Blue's speed rises by 100 per pickup, with no cap; two pickups take 300 to 500.
	    game.moveSpeed += 100;
   }

   /**
    * speedUp power up function to increase the speed of the pink player
    */
   public void speedUp2()
   {
	   // Pink's speed rises by 100 per pickup, with no cap; two pickups take 300 to 500.
	   game.moveSpeed2 += 100;
   }
   
   /**
    * Notification that this entity collided with another.
    * 
    * @param other The entity with which this entity collided.
    */
	@Override
	public void collidedWith(Entity other)
	{
	   // A spaceman gets faster, while any shot destroys the power up without effect. Every branch
	   // lowers powerUpCount by one.
	   if(other instanceof CubeEntity1)
		{
			speedUp1();
			game.powerUpCount--;
	  		game.removeEntity(this);
	  		game.removeEntity(speedUp);
		}
	   if(other instanceof CubeEntity2)
		{
			speedUp2();
			game.powerUpCount--;
	  		game.removeEntity(this);
	  		game.removeEntity(speedUp);
		}
	   
	   
	   if(other instanceof ShotEntity)
		{
			game.powerUpCount--;
	  		game.removeEntity(this);
	  		game.removeEntity(speedUp);
		}
	   if(other instanceof ShotEntity2)
		{
			game.powerUpCount--;
	  		game.removeEntity(this);
	  		game.removeEntity(speedUp);
		}
	}
}
