/**
 * A map obstacle in the arena.
 * 
 * The spaceman that touches it loses a life and removes it.
 */
public class MapEntity extends Entity
{
	/**
	 * Create a map obstacle.
	 * 
	 * @param r
	 *            The image representing this entity
	 * @param newX
	 *            The x location of this entity
	 * @param newY
	 *            The y location of this entity
	 */
	public MapEntity(String r, int newX, int newY)
	{
		// Both speeds keep their default zero, so move leaves an obstacle where it was placed and
		// its image alone sets its collision box.
		super(r, newX, newY);
	}

	/**
	 * Notification that this entity collided with another; the spaceman does the work.
	 * 
	 * @param other The entity with which this entity collided.
	 */
	@Override
	public void collidedWith(Entity other)
	{
	}
}
