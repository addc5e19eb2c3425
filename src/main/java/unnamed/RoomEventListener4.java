package unnamed;

/**
 * The voice room's head listener: the radio head's energy bar takes it as a RoomSeatListener.
 */
public abstract interface RoomEventListener4
  extends RoomSeatListener
{}
