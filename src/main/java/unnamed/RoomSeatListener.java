/*
 * Adds one seat-change callback, taking an int code, to RoomBaseListener.
 */
package unnamed;

public abstract interface RoomSeatListener
  extends RoomBaseListener
{
  public abstract void onSeatChanged(int code);
}
