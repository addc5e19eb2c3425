/*
 * Lolly actions; onLollyCountUpdated gets the screen point for the result popup.
 */
package unnamed;

public interface LollyRoomView extends RoomBaseView {
    void onLollyCountUpdated(int imgX, int imgY);

    void refreshLollyView();
}
