package unnamed;

/**
 * Room data source that can also be asked to refresh its seats.
 */
public abstract interface RoomBaseListener
  extends RoomDataSource
{
  public abstract void refreshSeats();
}
