package unnamed;

/**
 * Adds no methods to RoomBaseListener.
 */
public abstract interface RoomEventListener4
  extends RoomBaseListener
{}
