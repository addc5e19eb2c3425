package unnamed;

import java.util.List;
import java.util.Map;

/**
 * View callbacks for seat state, lock and seat-map changes.
 */
public interface VoiceRoomView extends RoomViewBase {
    void onSeatStatus(int i);

    void onSeatChanged(int i, int i2);

    void onSeatLocked(int i, boolean z);

    void onSeatMapUpdated(int i, boolean z, Map map);

    void setSeatList(List<SeatMember> list);

    void setVisible(boolean z);

    void onSeatMapChanged(int i, boolean z, Map map);
}
