/*
 * Marker interface: RoomPresenter with no members of its own.
 */
package unnamed;

public interface RoomMarkerInterface extends RoomPresenter {
}
