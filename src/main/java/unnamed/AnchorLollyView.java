/*
 * View for the anchor lolly state, redrawn by AnchorLollyPresenter.refreshLollyView.
 */
package unnamed;

public interface AnchorLollyView extends VoiceRoomView {
    void onAnchorLollyChanged(boolean isStarted, int type, int status, long totalNum);
}
