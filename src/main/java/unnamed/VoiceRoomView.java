/*
 * Voice room head view contract adding seat count, lock, map and member list updates.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface VoiceRoomView extends RoomViewBase {
    /**
     * Receives the room member count from the member event listeners.
     */
    void onSeatStatus(int num);

    void onSeatChanged(int num, int goldBean);

    void onSeatLocked(int targetId, boolean lock);

    void onSeatMapUpdated(int type, boolean updateType, Map map);

    void setSeatList(List<SeatMember> list);

    void setVisible(boolean visible);

    void onSeatMapChanged(int type, boolean updateType, Map map);
}
