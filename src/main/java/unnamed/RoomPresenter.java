package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Map;

/**
 * Room data and seat queries, plus hooks for entering, leaving and changing room type.
 */
public interface RoomPresenter extends RoomDataSource {
    BufferUser findSeat(int uid, String name);

    /** The room service this presenter reads. */
    MainApi getRoomState();

    /** Same as getRoomState. */
    default MainApi getPreferences() {
        return getRoomState();
    }

    /** Same as getRoomState (the seats' vest keys...). */
    default MainApi getDataSource() {
        return getRoomState();
    }

    /** The room's kind (0 free mode), 0 without a room. */
    default int getRoomMode() {
        VoiceRoomInfo room = getRoomState() == null ? null : getRoomState().getSettings();
        return room == null ? 0 : room.getKind();
    }

    /** The room's id, "" without a room. */
    String getRoomId();

    /** Same as getRoomId. */
    default String getRoomTitle() {
        return getRoomId();
    }

    /** The signed-in user's uid. */
    int getMyUid();

    /** The room owner's uid, -1 without a room. */
    int getCurrentUid();

    /** Same as getCurrentUid. */
    default int getOwnerUid() {
        return getCurrentUid();
    }

    /** The room energy bar's levels. */
    default EnergyBarConfig getEnergyBarConfig() {
        return EnergyBarConfig.getInstance();
    }

    /** How many seats the room has. */
    int getSeatLimit();

    BufferUser getSeatInfo(int i);

    /** Same as findSeat: the buffer of this kind the current user holds in the room. */
    default BufferUser findBufferUser(int type, String rid) {
        return findSeat(type, rid);
    }

    /** Same as getSeatInfo: the buffer another user holds. */
    default BufferUser getBufferUser(int uid) {
        return getSeatInfo(uid);
    }

    /** Same as findMember: the role config of a role key. */
    default RoleConfig findRoleConfig(String roleKey) {
        return findMember(roleKey);
    }

    /** Starts following the room: attaches the presenter (LifecycleAware.pause) and enters. */
    default void onCreate() {
        pause();
        onEnter();
    }

    /** Stops following the room: leaves and detaches the presenter (LifecycleAware.resume). */
    default void onDestroy() {
        onLeave();
        resume();
    }

    int getSeatCount();

    List<SeatInfo> getSeatList();

    /**
     * Holds the state object for each room type; for BULL it is read as bull fight info.
     */
    Map<BullState, Object> getTypeStates();

    boolean isSeatLocked(int uid);

    void loadIcon(String url, int colorRes, ResultCallbackBase<Drawable> resultCallbackBase);

    void onEnter();

    void onLeave();

    void onRoomTypeChanged(BullState bullState, boolean show, Object value);

    /** Same as onRoomTypeChanged: a game state to show on the seats (or to clear). */
    default void updateGameState(BullState state, boolean show, Object value) {
        onRoomTypeChanged(state, show, value);
    }

    /** Same as onRoomTypeChanged. */
    default void setGameType(BullState state, boolean show, Object value) {
        onRoomTypeChanged(state, show, value);
    }

    void onSeatClicked(int i);

    void openMemberList();
}
