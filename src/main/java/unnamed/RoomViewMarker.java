/*
 * Marker interface: RoomViewBase with no members of its own.
 */
package unnamed;

public interface RoomViewMarker extends RoomViewBase {
}
