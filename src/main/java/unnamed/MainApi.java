/*
 * Declares the voice room service: the current room from getSettings, its seats and room lists,
 * session and sync state, requests answered through ResultCallback3, and add and remove calls for
 * int and id-list listeners. The default methods give the room screens and lolly features their
 * own names. Most of them forward a single call and pass arguments on by position, even where the
 * target's parameter names differ, so that positional mapping is the real contract. getSeat and
 * modifyRoomInfo do more: getSeat bounds-checks the seat list, and modifyRoomInfo reads the
 * current room before sending the update request.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface MainApi extends BaseCallback {
    /**
     * Math.max(6, 5) gives 6. Because a call computes it, this implicitly static final field is
     * not a compile-time constant and can't serve as a switch case label.
     */
    int MAX_ITEMS = Math.max(6, 5);

    VoiceRoomInfo getSettings();

    /** The seat at the given index, or null when there is no such seat. */
    default SeatInfo getSeat(int index) {
        // Calls getBannerList every time rather than keeping a copy, so the result follows the
        // current list.
        List<SeatInfo> seats = getBannerList();
        // A null list, a negative index or an index past the end all give null; with three seats,
        // 2 returns the third seat, while 3 and -1 return null.
        return seats == null || index < 0 || index >= seats.size() ? null : seats.get(index);
    }

    /**
     * Despite its name, this is the seat list that getSeat indexes into.
     */
    List<SeatInfo> getBannerList();

    List<VoiceRoomInfo> getAlbumList();

    List<VoiceRoomInfo> getPlaylistList();

    boolean isLoggedIn();

    boolean isPremium();

    boolean isVerified();

    boolean isOnline();

    int getVersionCode();

    boolean isDebugMode();

    void resetSession();

    String getLocale();

    /**
     * getLollyCount returns this value unchanged.
     */
    int getMaxRetries();

    /**
     * getLollyTime returns this value unchanged.
     */
    long getOffset();

    int getPageSize();

    int getQuota();

    void resetSync();

    long getServerTime();

    /**
     * getLollyStatus returns this value unchanged.
     */
    int getTimeout();

    int getUnitCount();

    void startSync();

    void stopSync();

    void pauseSync();

    void resumeSync();

    List<TeamRecord> getNotices();

    LongFlags getPreferences();

    /**
     * Direct-return counterpart of fetchMapByKey, with the same Map<String, Integer> in and
     * Map<String, VoiceRoomGroup> out.
     */
    Map<String, VoiceRoomGroup> mapValues(Map<String, Integer> values);

    void setTheme(int theme);

    /**
     * fetchPage and fetchPageB share one signature of two ints, so a call aimed at one compiles
     * against the other.
     */
    void fetchPage(int page, int size, ResultCallback3<Map> callback);

    void fetchPageWithMap(int page, int size, Map params, ResultCallback3<Map> callback);

    void setString(int id, String value);

    void fetchMapPage(int page, Map params, ResultCallback3<Map> callback);

    void setFlag(int id, boolean flag);

    void fetchMain(ResultCallback3<Map> callback);

    void addIntListener(IntCallback listener);

    void addIdListener(IdListCallback listener);

    void applySettings(WinnerRankInfo info);

    void applyUser(ImageInfo image);

    void applyTask(ChatMessage message);

    void applyTaskNote(ChatMessage message, String note);

    /**
     * Eleven arguments come before the callback: three Strings, five ints, then password and extra
     * as two more Strings. Keep call sites in this order, since a swap within a run still
     * compiles.
     */
    void saveProfile(VoiceRoomInfo room, String name, String title, String description, int type, int mode, int level, int limit, int flags, String password, String extra, ResultCallback3 callback);

    void applyGroup(TeamRecord record);

    void setName(String name);

    void setNameCount(String name, int count);

    void fetchNamedPage(String name, int type, int page, int size, ResultCallback3<Map> callback);

    void fetchNamedRange(String name, int from, int to, ResultCallback3<Map> callback);

    void fetchNamed(String name, int type, ResultCallback3<Map> callback);

    void fetchNamedMap(String name, int type, Map params, ResultCallback3<PagedResult<SeatMember>> callback);

    void fetchNameDetails(String name, ResultCallback3<Map> callback);

    void fetchNamedMapEntry(String name, Map params, ResultCallback3<Map> callback);

    void fetchNamedPair(String name, String value, ResultCallback3<VoiceRoomInfo> callback);

    /**
     * Nine arguments come before the callback, with runs of adjacent Strings and ints;
     * fetchNamedSet adds a trailing tag to the same list.
     */
    void fetchNamedRecords(String name, String title, int type, int mode, int level, int limit, String password, String extra, int flags, ResultCallback3<VoiceRoomInfo> callback);

    void fetchNamedSet(String name, String title, int type, int mode, int level, int limit, String password, String extra, int flags, String tag, ResultCallback3<VoiceRoomInfo> callback);

    void fetchNamedLists(String name, String title, int type, int mode, int level, List<Integer> ids, List<String> names, String extra, ResultCallback3<VoiceRoomInfo> callback);

    void fetchSet(HashSet<Integer> ids, ResultCallback3 callback);

    void fetchList(List ids, ResultCallback3<Map> callback);

    void fetchListByName(List<Integer> ids, String name, ResultCallback3 callback);

    void fetchListPair(List<Integer> ids, List<String> names, ResultCallback3<Map> callback);

    void fetchMapByKey(Map<String, Integer> values, ResultCallback3<Map<String, VoiceRoomGroup>> callback);

    void setAutoSave(boolean autoSave);

    boolean isCompatible(ByteBufferConsumer consumer);

    boolean isAllowed(RoomType type);

    boolean isProfileValid(VoiceRoomInfo room);

    String getToken();

    HashSet<Integer> getTagSet();

    int getRetryCount();

    long getLastSync();

    boolean isSyncing();

    boolean isFirstRun();

    RoomType getSession();

    boolean hasUpdate();

    List<VoiceRoomInfo> getProfiles();

    List<RoomInfo> getLinks();

    ArrayList<VoiceRoomItem> getAttachments();

    boolean isMuted();

    void clearCache();

    void flushLogs();

    long getInstallTime();

    boolean isTrial();

    int getBadgeCount();

    boolean isReadOnly();

    /**
     * setSeatMember reaches this one, not fetchPage, with a uid and a seat index.
     */
    void fetchPageB(int page, int size, ResultCallback3<Map> callback);

    void fetchPageBWithMap(int page, int size, Map params, ResultCallback3<Map> callback);

    void fetchItemsById(int id, ResultCallback3 callback);

    void fetchItemsByMap(int id, Map params, ResultCallback3<Map> callback);

    void fetchSummary(ResultCallback3<List<RoomBanner>> callback);

    void removeIntListener(IntCallback listener);

    void removeIdListener(IdListCallback listener);

    void removeTaskEntry(ChatMessage message);

    boolean isItemValid(int id);

    void deleteName(String name);

    void deleteNameCount(String name, int count);

    void deleteNamedPage(String name, int page, ResultCallback3<Integer> callback);

    void deleteNamedMap(String name, int type, Map params, ResultCallback3<Map> callback);

    void deleteNamedDetails(String name, ResultCallback3<Map> callback);

    void deleteNamedPair(String name, String value, ResultCallback3<Void> callback);

    void deleteList(List ids, ResultCallback3<List<VoiceRoomInfo>> callback);

    void deleteListByName(List<Integer> ids, String name, ResultCallback3 callback);

    void setDebug(boolean debug);

    void clearName(String name);

    void clearNameCount(String name, int count);

    /**
     * clearPage passes seatIndex in the page slot here.
     */
    void clearNamedPage(String name, int page, ResultCallback3<Map> callback);

    void clearNamedMap(String name, int type, Map params, ResultCallback3<Map> callback);

    void clearNamedDetails(String name, ResultCallback3<Map> callback);

    void clearNamedPair(String name, String value, ResultCallback3 callback);

    void setCompact(boolean compact);

    void clearAllItems(ResultCallback3<List<Integer>> callback);

    void clearItem(int id);

    void clearItemMap(int id, Map params, ResultCallback3<Map> callback);

    void clearItemPage(int page, ResultCallback3<Map> callback);

    SeatInfo getItemAt(int index);

    void fetchItemAt(int index, ResultCallback3<String> callback);

    void fetchItemsAll(ResultCallback3 callback);

    void getNameAt(String name);

    void fetchNamePair(String name, String value, ResultCallback3<String> callback);

    void fetchNameMeta(String name, ResultCallback3<Map> callback);

    void fetchNameAtMap(String name, int index, Map params, ResultCallback3<Map> callback);

    /**
     * kickMember calls this with a null callback, so implementations must accept null here.
     */
    void fetchNameAt(String name, int index, ResultCallback3<Map> callback);

    void setHidden(boolean hidden);

    void getEntry(int id);

    void fetchEntries(ResultCallback3<List<OnlineAwardItem>> callback);

    void getEntryName(String name);

    void fetchEntryPage(String name, int page, ResultCallback3<List<SeatMember>> callback);

    void fetchEntryDetails(String name, ResultCallback3 callback);

    String getFormat(int id);

    void setFormat(String format);

    void fetchFormat(String format, ResultCallback3<ArrayList<String>> callback);

    ConcurrentHashMap<Integer, Long> getGroupName(String name);

    void getGroupAt(int index);

    /**
     * Returns a TeamRecord list, the same element type as getNotices, not a count.
     */
    List<TeamRecord> getHeaderCount();

    void setHeader(String header);

    boolean isHeaderVisible(int id);

    List<ChatMessage> getPendingMessages();

    void setIndex(int index);

    void setIdentifier(String identifier);

    int getJobCount(int type);

    List<ChatMessage> getJobs();

    List<ChatMessage> getKeys();

    void getLabels();

    void getMessages();

    void getNotes();

    void getOwners();

    void fetchOwnerList(int id, ResultCallback3<List<String>> callback);

    void getPlaces();

    boolean isQueued();

    boolean isRunning();

    void getSubtitles();

    int getTotalCount();

    void getUpdates();

    void getViews();

    void getWindows();

    boolean isExpanded();

    void getYields();

    void getZones();

    /**
     * Calls below are made under these names by the room screens; VoiceRoomManager implements
     * them.
     */
    default List<ChatMessage> getChatMessages() { return getPendingMessages(); }

    default List<ChatMessage> getChatHistory() { return getKeys(); }

    /**
     * rid becomes the name and password the value of fetchNamedPair.
     */
    default void enterVoiceRoom(String rid, String password, ResultCallback3<VoiceRoomInfo> callback) { fetchNamedPair(rid, password, callback); }

    /**
     * rid is the name passed to deleteNamedDetails.
     */
    default void leaveSeat(String rid, ResultCallback3<Map> callback) { deleteNamedDetails(rid, callback); }

    /**
     * uid goes in fetchPageB's page slot and seatIndex in its size slot; e.g. uid 1001 on seat 3
     * becomes fetchPageB(1001, 3, callback).
     */
    default void setSeatMember(int uid, int seatIndex, ResultCallback3<Map> callback) { fetchPageB(uid, seatIndex, callback); }

    /**
     * seatIndex and lock fill fetchNamedRange's from and to; locking seat 2 with lock 1 sends
     * (rid, 2, 1).
     */
    default void lockSeat(String rid, int seatIndex, int lock, ResultCallback3<Map> callback) { fetchNamedRange(rid, seatIndex, lock, callback); }

    /**
     * Takes the member off the seat at seatIndex.
     */
    default void clearPage(String rid, int seatIndex, ResultCallback3 callback) { clearNamedPage(rid, seatIndex, callback); }

    /** Kicks a member out of the room (the server applies its own kick rule whatever kickType). */
    default void kickMember(String rid, int uid, int kickType) { fetchNameAt(rid, uid, null); }

    /**
     * uid is the id passed to setFlag, and mute is the flag.
     */
    default void setMuteListen(int uid, boolean mute) { setFlag(uid, mute); }

    /**
     * desc, seatMode, hostSpeakOnly and visible fill fetchNamedPage's name, type, page and size,
     * in that order.
     */
    default void updateRoomInfo(String desc, int seatMode, int hostSpeakOnly, int visible, ResultCallback3<Map> callback) { fetchNamedPage(desc, seatMode, hostSpeakOnly, visible, callback); }

    /** The notice is the room's desc; the other attributes keep the current room's values. */
    default void modifyRoomInfo(String rid, String notice, ResultCallback3<Boolean> callback) {
        // Needs a current room: if getSettings returns null, the room getters throw
        // NullPointerException before any request is sent.
        VoiceRoomInfo room = getSettings();
        // A room read with seatMode 1, hostSpeakOnly 0 and visible 1 is sent as (notice, 1, 0, 1).
        // The raw cast lets the Boolean-typed callback be passed where fetchNamedPage's signature
        // asks for a Map-typed one.
        fetchNamedPage(notice, room.getSeatMode(), room.getHostSpeakOnly(), room.getVisible(), (ResultCallback3) callback);
    }

    /**
     * uid fills fetchItemAt's index slot.
     */
    default void fetchRemark(int uid, ResultCallback3 callback) { fetchItemAt(uid, callback); }

    /**
     * getVest and getVestKey both call getFormat with the same uid.
     */
    default String getVest(int uid) { return getFormat(uid); }

    default String getVestKey(int uid) { return getFormat(uid); }

    default boolean isInVoiceTeam() { return isOnline(); }

    default boolean isMusicPanelShowing() { return isMuted(); }

    /**
     * componentJson goes to fetchNamedMapEntry's name slot and serverData to its params.
     */
    default void loadRooms(String componentJson, Map serverData, ResultCallback3<Map> callback) { fetchNamedMapEntry(componentJson, serverData, callback); }

    /**
     * type and limit fill fetchPageWithMap's page and size slots.
     */
    default void loadRoomsByType(int type, int limit, Map serverData, ResultCallback3<Map> callback) { fetchPageWithMap(type, limit, serverData, callback); }

    default void release() { getMessages(); }

    default void setSession(RoomType session) { isAllowed(session); }

    /** sunshine.sendout: gives one of the user's sunflowers (lollies) to the anchor on seat 0. */
    void sendOutSunflower(int uid, String rid, ResultCallback3 callback);

    /** Same as sendOutSunflower in the current room. */
    default void sendGrowFlower(int anchorUid, ResultCallback3 callback) { sendOutSunflower(anchorUid, null, callback); }

    /** The anchor's sunflower flag (sunshine.anchorstation "sunflower"; 1 = taking lollies). */
    default int getLollyStatus() { return getTimeout(); }

    /** The user's sunflowers (lollies) in hand (sunshine.userstation "number"). */
    default int getLollyCount() { return getMaxRetries(); }

    /** When the user last got a sunflower (sunshine.userstation "last_point"). */
    default long getLollyTime() { return getOffset(); }
}
