package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Map;

/**
 * Room data and seat queries, plus hooks for entering, leaving and changing room type.
 */
public interface RoomPresenter extends RoomDataSource {
    BufferUser findSeat(int i, String str);

    MainApi getPreferences();

    int getRoomMode();

    String getRoomTitle();

    BufferUser getSeatInfo(int i);

    int getSeatCount();

    List<SeatInfo> getSeatList();

    /**
     * Holds the state object for each room type; for BULL it is read as bull fight info.
     */
    Map<BullState, Object> getTypeStates();

    boolean isSeatLocked(int i);

    void loadIcon(String str, int i, ResultCallbackBase<Drawable> resultCallbackBase);

    void onEnter();

    void onLeave();

    void onRoomTypeChanged(BullState bullState, boolean z, Object obj);

    void onSeatClicked(int i);

    void openMemberList();
}
