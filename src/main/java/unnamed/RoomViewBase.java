/*
 * Head view contract: seat views, lifecycle callbacks, toasts, dialogs and seat redraws driven by
 * the presenter.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.valnetec.common.rooms.widget.SeatView;

import java.util.List;
import java.util.Map;

public interface RoomViewBase {
    int getHeadHeight();

    RoomPresenter getPresenter();

    SeatView[] getSeatViews();

    void onDestroy();

    void onPause();

    void onResume();

    void showRoomDialog(FragmentActivity fragmentActivity, RoomBaseListener roomBaseListener);

    void showToast(String text);

    /**
     * Redraws one seat; SeatHighlightTimer calls it for each seat index with the room info, the
     * user's uid and the game state map.
     */
    void updateSeat(VoiceRoomInfo voiceRoomInfo, SeatInfo seatInfo, int myUid, int seatNo, Map<BullState, Object> map);

    void updateSeatOrder(List<Integer> list, VoiceRoomInfo voiceRoomInfo, List<SeatInfo> list2);

    void updateSeats(VoiceRoomInfo voiceRoomInfo, List<SeatInfo> list);
}
