package unnamed;

import com.valnetec.core.manager.model.VoiceRoomMember;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The voice room as the first generation of room screens (com.valnetec.coco.voice) sees it: the
 * current room and its seats, members, managers and vests, the user's mic and speaker, the room's
 * messages, lollies and music bar, and the room operations. It is the room service (MainApi) under
 * the first generation's names: each call below maps onto the MainApi method that
 * VoiceRoomManager implements for it. Callbacks get code 0 on success.
 */
public interface VoiceRoomService extends MainApi {

    /** Listeners of the user's mic state (1 open, 2 closed). */
    List<VoiceMicStateListener> MIC_LISTENERS = new CopyOnWriteArrayList<>();

    /** The room's event listeners standing for each registered RoomStateCallback. */
    Map<RoomStateCallback, EventListener> ROOM_STATE_LISTENERS = new ConcurrentHashMap<>();

    /** Whether the user silenced the whole room's sound. */
    AtomicBoolean ROOM_MUTED = new AtomicBoolean();

    /** Text typed in the room's input but not sent yet. */
    AtomicReference<String> DRAFT_TEXT = new AtomicReference<>("");

    /** The room event that says seats, speakers or settings changed. */
    String ROOM_REFRESH_EVENT = "com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM";

    // The room

    default VoiceRoomInfo getRoomInfo() { return getSettings(); }

    /**
     * Connection status of the room: 3, 4 and 5 mean it is lost, taken over or closed.
     */
    default int getConnectStatus() { return getVersionCode(); }

    default boolean isInTeam() { return isOnline(); }

    default int getMemberCount() {
        VoiceRoomInfo room = getSettings();
        return room == null ? 0 : room.getMemberNum();
    }

    /** The room is on screen: the seats' speaking and volume checks run. */
    default void onRoomVisible() { getLabels(); }

    default void onRoomInvisible() { getMessages(); }

    default void exitRoom(String rid, ResultCallback3 callback) { fetchNameDetails(rid, callback); }

    /** The host closes the room by leaving it. */
    default void closeRoom(ResultCallback3 callback) {
        VoiceRoomInfo room = getSettings();
        fetchNameDetails(room == null ? null : room.getRid(), callback);
    }

    default void kickUser(String rid, int uid, ResultCallback3 callback) { fetchNameAt(rid, uid, callback); }

    /** An empty password removes it. */
    default void changePassword(String password, ResultCallback3 callback) { fetchNameMeta(password, callback); }

    default void fetchPassword(String rid, ResultCallback3<String> callback) { fetchEntryDetails(rid, callback); }

    // Seats; seat 0 holds the host

    default List<RoomMemberInfo> getSeatList() {
        List<RoomMemberInfo> seats = new ArrayList<>();
        List<SeatInfo> list = getBannerList();
        if (list != null) {
            for (SeatInfo seat : list) {
                seats.add(RoomMemberInfo.of(seat));
            }
        }
        return seats;
    }

    /** The seat at the position, or null when there is no such seat. */
    default RoomMemberInfo getSeatMember(int position) {
        SeatInfo seat = getSeat(position);
        return seat == null ? null : RoomMemberInfo.of(seat);
    }

    default int getMySeatIndex() {
        int myUid = ServiceLocator2.get(UserManager.class).getUid();
        List<SeatInfo> list = getBannerList();
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).uid == myUid) {
                return i;
            }
        }
        return -1;
    }

    default boolean isOnSeat(int uid) { return isItemValid(uid); }

    default boolean isSeatFull() { return isRunning(); }

    default HashSet<Integer> getOnMicUidSet() {
        HashSet<Integer> uids = new HashSet<>();
        List<SeatInfo> list = getBannerList();
        if (list != null) {
            for (SeatInfo seat : list) {
                if (seat.uid > 0) {
                    uids.add(seat.uid);
                }
            }
        }
        return uids;
    }

    /** The room's latest members (List of SeatMember). */
    default void requestSeatList(String rid, int count, ResultCallback3 callback) { fetchEntryPage(rid, count, callback); }

    default void sitDown(String rid, int index, ResultCallback3 callback) { fetchNamed(rid, index, callback); }

    /** Hears changes of the room's seats, speakers and settings. */
    default void addRoomStateCallback(final RoomStateCallback callback) {
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(String type, Object data) {
                callback.onRoomStateChanged();
            }
        };
        if (ROOM_STATE_LISTENERS.putIfAbsent(callback, listener) == null) {
            EventBus.getInstance().register(ROOM_REFRESH_EVENT, listener);
        }
    }

    default void removeRoomStateCallback(RoomStateCallback callback) {
        EventListener listener = ROOM_STATE_LISTENERS.remove(callback);
        if (listener != null) {
            EventBus.getInstance().unregister(ROOM_REFRESH_EVENT, listener);
        }
    }

    // Members, managers, vests

    default void requestRoomMembers(String rid, int count, Map pageInfo, ResultCallback3 callback) {
        fetchNamedMap(rid, count, pageInfo, callback);
    }

    default HashSet<Integer> getAdminUids() { return getTagSet(); }

    /** Saves the room's whole admin set (the old admins plus the new picks). */
    default void saveAdminUids(HashSet<Integer> uids, ResultCallback3 callback) { fetchSet(uids, callback); }

    /** Gives the vest of the given type ("vest_1".."vest_3") to the given members. */
    default void addVestMembers(String vestType, List<Integer> uids, ResultCallback3 callback) {
        fetchListByName(uids, vestType, callback);
    }

    /** Members besides the host who may speak: the room's admins. */
    default List<Integer> getSpeakerUids() { return new ArrayList<>(getTagSet()); }

    default boolean isCanSpeaker() { return isQueued(); }

    /** Stops or starts hearing one member (the voice engine silences the member's voice). */
    default void setUserMuted(int uid, boolean muted) { setFlag(uid, muted); }

    default boolean isIgnored(int uid) { return isHeaderVisible(uid); }

    default void setIgnored(int uid, boolean ignored) { setFlag(uid, ignored); }

    default ConcurrentHashMap<Integer, Long> getVestMap(String vestKey) { return getGroupName(vestKey); }

    default void requestVestMaps(ResultCallback3 callback) { fetchItemsAll(callback); }

    /** The member's vest key ("vest_1".."vest_3"), or null. */
    default String getVestId(int uid) { return getFormat(uid); }

    default String getVestIcon(int uid) { return getFormat(uid); }

    // The user's mic and speaker: mic state 1 is open, 2 closed

    default int getMicState() { return getTotalCount(); }

    default void setMicState(int state) {
        clearItem(state);
        for (VoiceMicStateListener listener : MIC_LISTENERS) {
            listener.onMicStateChanged(state);
        }
    }

    default void addMicStateListener(VoiceMicStateListener listener) {
        if (!MIC_LISTENERS.contains(listener)) {
            MIC_LISTENERS.add(listener);
        }
    }

    default void removeMicStateListener(VoiceMicStateListener listener) { MIC_LISTENERS.remove(listener); }

    /** Whether the user silenced the room's sound (mute). */
    default boolean isRoomMuted() { return ROOM_MUTED.get(); }

    default void mute() {
        ROOM_MUTED.set(true);
        VoiceEngine.setPlaybackEnabled(false);
    }

    default void unmute() {
        ROOM_MUTED.set(false);
        VoiceEngine.setPlaybackEnabled(true);
    }

    default boolean isSpeakerOn() { return isExpanded(); }

    default void openSpeaker() { getUpdates(); }

    default void closeSpeaker() { getViews(); }

    default void volumeUp() { stopSync(); }

    default void volumeDown() { pauseSync(); }

    default SpeakEffect getSpeakEffect() { return SpeakEffect.values()[getSession().ordinal()]; }

    default void setSpeakEffect(SpeakEffect effect) { isAllowed(RoomType.values()[effect.ordinal()]); }

    // Messages

    /**
     * The room's messages as the first generation kept them apart from the chat lines; the room
     * service keeps only the chat lines (getChatMessages), so this list is empty.
     */
    default List<RoomMessage> getRoomMessages() { return new ArrayList<>(); }

    default void sendText(String text) { setName(text); }

    /** A voice message: the recorded file and its length as shown, e.g. 5". */
    default void sendVoice(String filePath, String durationText) {
        applyTask(ChatMessage.createMessage(2, durationText, filePath));
    }

    default void sendTypedMessage(String filePath, int type) { setNameCount(filePath, type); }

    default void sendCustomMessage(String content, int type, ResultCallback3 callback) {
        deleteNamedPage(content, type, callback);
    }

    default void sendMessage(ChatMessage message) { applyTask(message); }

    default String getDraftText() { return DRAFT_TEXT.get(); }

    default void setDraftText(String text) { DRAFT_TEXT.set(text == null ? "" : text); }

    // Lollies

    default long getLastLollyTime() { return getLollyTime(); }

    default long getLollyInterval() { return getLastSync(); }

    /** Gives the user's lollies (sunflowers) to the host on seat 0. */
    default void sendLolly(int count) {
        SeatInfo host = getSeat(0);
        VoiceRoomInfo room = getSettings();
        if (count > 0 && host != null && host.uid > 0) {
            sendOutSunflower(host.uid, room == null ? null : room.getRid(), null);
        }
    }

    // Music bar

    default boolean isMusicPanelShown() { return isMusicPanelShowing(); }

    default void setMusicPanelShown(boolean shown) { setCompact(shown); }

    default boolean isMusicBarAvailable() { return isQueued(); }

    default boolean isMusicBarOn() { return isMusicPanelShowing(); }
}
