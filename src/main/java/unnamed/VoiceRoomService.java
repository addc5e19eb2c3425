package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The voice room as the first generation of room screens (com.valnetec.coco.voice) sees it: the
 * current room and its seats, members, managers and vests, the user's mic and speaker, the room's
 * messages, lollies and music bar, and the room operations. Callbacks get code 0 on success.
 */
public interface VoiceRoomService {

    // The room

    VoiceRoomInfo getRoomInfo();

    VoiceRoomInfo getCurrentRoom();

    VoiceRoomInfo getCurrentRoomInfo();

    /**
     * Connection status of the room: 3, 4 and 5 mean it is lost, taken over or closed.
     */
    int getConnectStatus();

    int getState();

    int getRoomType();

    boolean isInTeam();

    int getMemberCount();

    void startSync();

    void stopSync();

    void onRoomVisible();

    void onRoomInvisible();

    void release();

    void exitRoom(String rid, ResultCallback3 callback);

    void closeRoom(ResultCallback3 callback);

    void kickUser(String rid, int uid, ResultCallback3 callback);

    void changePassword(String password, ResultCallback3 callback);

    void fetchPassword(String rid, ResultCallback3<String> callback);

    // Seats; seat 0 holds the host

    List<RoomMemberInfo> getSeats();

    List<RoomMemberInfo> getSeatList();

    RoomMemberInfo getSeat(int position);

    int getMySeatIndex();

    boolean isOnSeat(int uid);

    boolean isSeatFull();

    HashSet<Integer> getOnMicUidSet();

    void requestSeatList(String rid, int count, ResultCallback3 callback);

    void requestSeat(String rid, int index, ResultCallback3 callback);

    void joinSeat(String rid, int index, ResultCallback3 callback);

    void sitDown(String rid, int index, ResultCallback3 callback);

    void leaveSeat(String rid, ResultCallback3 callback);

    void occupyPosition(int uid, int position, ResultCallback3 callback);

    void lockSeat(String rid, int seatNo, int lock, ResultCallback3 callback);

    void setSeatState(String rid, int seatIndex, int state, ResultCallback3 callback);

    void setPositionState(String rid, int position, int state, ResultCallback3 callback);

    void mutePosition(String rid, int position, ResultCallback3 callback);

    void banSeat(String rid, int seatNo, Listener<ServerResponse<String>> listener);

    void addCallback(RoomStateCallback callback);

    void removeCallback(RoomStateCallback callback);

    void addRoomStateCallback(RoomStateCallback callback);

    void removeRoomStateCallback(RoomStateCallback callback);

    // Members, managers, vests

    List<RoomMemberInfo> getRoomMembers();

    void requestRoomMembers(String rid, int count, Map pageInfo, ResultCallback3 callback);

    HashSet<Integer> getAdminUids();

    HashSet<Integer> getManagerIds();

    /** Saves the room's whole admin set (the old admins plus the new picks). */
    void saveAdminUids(HashSet<Integer> uids, ResultCallback3 callback);

    /** Gives the vest of the given type ("vest_1".."vest_3") to the given members. */
    void addVestMembers(String vestType, List<Integer> uids, ResultCallback3 callback);

    List<Integer> getSpeakerUids();

    boolean isCanSpeaker();

    void setUserMuted(int uid, boolean muted);

    boolean isIgnored(int uid);

    void setIgnored(int uid, boolean ignored);

    ConcurrentHashMap<Integer, Long> getVestMap(String vestKey);

    void requestVestMaps(ResultCallback3 callback);

    String getVestId(int uid);

    String getVestIcon(int uid);

    // The user's mic and speaker: mic state 1 is open, 2 closed

    int getMicState();

    void setMicState(int state);

    void addMicStateListener(VoiceMicStateListener listener);

    void removeMicStateListener(VoiceMicStateListener listener);

    boolean isMuted();

    void mute();

    void unmute();

    boolean isSpeakerOn();

    void openSpeaker();

    void closeSpeaker();

    void volumeUp();

    void volumeDown();

    SpeakEffect getSpeakEffect();

    void setSpeakEffect(SpeakEffect effect);

    // Messages

    List<RoomMessage> getMessages();

    /** The room's chat lines, oldest first. */
    List<ChatMessage> getChatMessages();

    void sendText(String text);

    void sendVoice(String filePath, String durationText);

    void sendTypedMessage(String filePath, int type);

    void sendCustomMessage(String content, int type, ResultCallback3 callback);

    void sendMessage(ChatMessage message);

    String getDraftText();

    void setDraftText(String text);

    // Lollies

    int getLollyCount();

    long getLastLollyTime();

    long getLollyInterval();

    void sendLolly(int count);

    // Music bar

    boolean isMusicPanelShown();

    void setMusicPanelShown(boolean shown);

    boolean isMusicBarAvailable();

    boolean isMusicBarOn();
}
