/**
 * Control power ups.
 * 
 * This class is for the Life power up.
 * 
 */
public class LifeUp extends Entity
{
	/** The game in which this entity exists. **/
	private Game game; 
    /** Never assigned, so it stays null. **/
	private LifeUp lifeUp;
	/**
	 * Construct lifeUp's power up.
	 * 
	 * Create a new lifeUp power up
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
   public LifeUp(Game g,String r, int newX, int newY)
   {
	   super(r,newX,newY);
	   game = g;
   }

   /**
    * LifeUp power up function for blue, gives the player an extra life
    */
	public void life1()
    {
        // Each pickup adds one life to blue, with no upper limit here.
        game.blueLife++;
    }
	
	/**
	 * LifeUp power up function for pink, gives the player an extra life
	 */
	public void life2()
    {
        // Each pickup adds one life to pink, with no upper limit here.
        game.pinkLife++;
    }
	
	/**
	 * Notification that this entity collided with another.
	 * 
	 * @param other The entity with which this entity collided.
	 */
	@Override
	public void collidedWith(Entity other)
	{
	   // A spaceman gains a life, while any shot destroys the power up without effect. Every
	   // branch lowers powerUpCount by one.
	   if(other instanceof CubeEntity1)
		{
			life1();
			game.powerUpCount--;
	  		game.removeEntity(this);
	  		game.removeEntity(lifeUp);
		}
	   if(other instanceof CubeEntity2)
		{
			life2();
			game.powerUpCount--;
	  		game.removeEntity(this);
	  		game.removeEntity(lifeUp);
		}
	   
	   
	   if(other instanceof ShotEntity)
		{
			game.powerUpCount--;
	  		game.removeEntity(this);
	  		game.removeEntity(lifeUp);
		}
	   if(other instanceof ShotEntity2)
		{
			game.powerUpCount--;
	  		game.removeEntity(this);
	  		game.removeEntity(lifeUp);
		}
	}
}
