/*
 * Runs the client side of one voice room session. It enters and leaves rooms over RPC, tracks the
 * room's seats, admins, member count and vest keys, and routes the room's chat messages and gift
 * batches. Server pushes arrive through buildRpcParams, and replies to requests arrive through
 * onRpcResponse; both dispatch on app id and function name to handlers that update roomInfo and
 * seatList, then post EventBus events for listeners. A static status, changed through setStatus,
 * gates most actions via isOnline. A background looper thread, created in register and reached
 * through voiceHandler, runs delayed work such as gift merging, the talk start and the award and
 * sunflower timers. Request methods send an RPC, and the matching onResponse handler completes the
 * caller's ResultCallback3 through notifyResult.
 */
package unnamed;


import android.content.ContentValues;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;

import com.valnetec.core.CocoCoreApplication;
import com.valnetec.core.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceRoomManager extends BaseManager implements RoomManager {
    /**
     * Talk mode shared by all instances. clearItem switches it: 1 starts talking through
     * startTalk, and any other value stops it through getWindows. In mode 2 the music stream is
     * also muted and restored around talking. resetRoomState sets it to 2.
     */
    private static int mode;
    /**
     * Chat messages whose file upload is in progress, keyed by message id. sendUpload adds them
     * before the upload starts, and resetState empties the map when a room is left or switched.
     */
    static final ConcurrentHashMap<String, ChatMessage> pendingMessages = new ConcurrentHashMap<>();
    /**
     * Chat messages sent to the room and not yet acknowledged, keyed by message id.
     * sendRoomMessage adds them. onResponseGuessWord removes a message and marks it sent once the
     * server returns result 0.
     */
    private static final ConcurrentHashMap<String, ChatMessage> failedMessages = new ConcurrentHashMap<>();
    /**
     * Upper bound for the voice call stream, read once when the class loads. stopSync caps each
     * volume-up step at this value.
     */
    private static final int maxVolume = AudioChannelManager.getInstance().getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    /**
     * Set to true when entering a room succeeds.
     */
    public static boolean enabled = true;
    /**
     * Number of seats read from a seat_map. The enter response sets it to 6 for kind 0 rooms and
     * to 5 otherwise. It must stay at or below MAX_SEAT_COUNT, because updateSeats indexes
     * seatList with it.
     */
    private static int maxSeats = 9;
    /**
     * Size of seatList. resetRoomState always builds exactly this many seat entries.
     */
    private static final int MAX_SEAT_COUNT = 9;
    /**
     * Session status shared by all instances. 0 means offline, and isOnline treats any value above
     * 0 as online. Write it only through setStatus, which guards the transitions and notifies
     * listeners.
     */
    static volatile Integer sStatus = 0;
    /**
     * Background looper thread for voice work. register creates it once, and onComplete quits it.
     */
    private static HandlerThread voiceThread = null;
    /**
     * Handler on voiceThread. Messages 5 to 13 are posted to it by the talk, status, award and
     * sunflower code, and gift batches are posted to it as Runnables.
     */
    static Handler voiceHandler = null;
    /**
     * Music stream volume saved by getYields before muting; 0 means nothing is saved. getZones
     * restores it and sets it back to 0.
     */
    private static int savedVolume = 0;
    /**
     * True from call start until hang-up, as reported by the phone listener. While it is set,
     * getOwners does not resume audio.
     */
    private static boolean callActive = false;
    private static boolean syncing = false;
    private static boolean isDebug = false;
    /**
     * Cache from uid to vest key, filled from seat maps, member lists and message ext JSON through
     * cacheVestKey. getFormat reads it.
     */
    private static ConcurrentHashMap<Integer, String> vestKeyMap = new ConcurrentHashMap<>();
    /**
     * Vest group name mapped to a map from uid to enter time in milliseconds. onResponseGetVestMap
     * fills it from the server, and onResponseUpdateVestMap edits it after a successful update.
     */
    private static ConcurrentHashMap<String, ConcurrentHashMap<Integer, Long>> vestEnterTimes = new ConcurrentHashMap<>();
    /**
     * The room currently held. It is replaced by a fresh VoiceRoomInfo on reset and by the parsed
     * room on a successful enter.
     */
    VoiceRoomInfo roomInfo;
    /**
     * Fixed list of MAX_SEAT_COUNT seats. Index i holds seat i+1. The occupant of index 0 (seat 1)
     * is treated as the anchor by the sunshine and vest code.
     */
    private List<SeatInfo> seatList;
    /**
     * Admin limit for the room, taken from max_admin_num in the enter response.
     */
    private int maxAdminNum;
    /**
     * Seconds left before the next online award. flushLogs lowers it by one for each tick it
     * schedules.
     */
    private long awardLeftTime;
    private List<RoomBanner> bannerList;
    /**
     * Reverb applied to the voice engine. resetState sets it back to DEFAULT so that isAllowed
     * applies the saved reverb again in the next room.
     */
    private volatile RoomType reverbType;
    /**
     * The current user's vest key. sendRoomMessage attaches it to each outgoing message. It is set
     * from query_vest_by_uidlist replies and room_vest_update pushes.
     */
    private volatile String vestKey;
    /**
     * Version of vestKey. resetState sets it to -1, and an update replaces vestKey only when it
     * carries a higher version.
     */
    private volatile int vestVersion;
    private boolean talking;
    private boolean hidden;
    /**
     * Guards messageList, which handler callbacks and callers may touch from different threads.
     */
    final Object lockPending = new Object();
    /**
     * Guards recallTasks and the scheduling of merged gift tasks on voiceHandler.
     */
    final Object lockRecall = new Object();
    private final Object lockBanner = new Object();
    private final Object lockHotRoom = new Object();
    private final Object lockOtherKind = new Object();
    /**
     * Hot rooms for the bull fight section, sorted by CountComparator. The list is also its own
     * lock.
     */
    private final ArrayList<VoiceRoomItem> bullFightRooms = new ArrayList<>(3);
    /**
     * True while getLabels has asked for power and speaking callbacks. isDebugMode reports it.
     */
    private boolean powerCheckRunning = false;
    private CallStateListener phoneListener = null;
    /**
     * Last room_sync version applied. onRoomSync ignores syncs whose version is not above it, and
     * resetRoomState sets it back to 0.
     */
    private int syncVersion = 0;
    /**
     * Rooms hosted by the current user. The host room list response fills it, and a successful
     * room create appends to it.
     */
    private List<VoiceRoomInfo> myRooms = new ArrayList<>();
    private List<VoiceRoomInfo> myAdminRooms = new ArrayList<>();
    /**
     * The room's chat messages, shared with the handler-side tasks and guarded by lockPending.
     */
    List<ChatMessage> messageList = new ArrayList<>();
    /**
     * Uids the user has muted locally. parseSeat copies membership into each seat's isSilenced, so
     * a mute survives a seat refresh.
     */
    private Set<Integer> seatMuteUids = new HashSet<>();
    /**
     * Admin uids of the current room. The enter response and update_attribute pushes replace it,
     * and isQueued reads it through getTagSet.
     */
    private HashSet<Integer> adminUids = new HashSet<>();
    /**
     * True after getNotes paused the device audio. onRoomSync uses it to keep a paused room
     * paused.
     */
    private boolean inBgMusicPaused = false;
    private boolean awardOver = true;
    /**
     * Bit 1 is set after a successful enter and cleared in resetState.
     */
    private final LongFlags flags = new LongFlags();
    /**
     * Anchors in flower, from sunshine.flowering_anchors. getJobCount returns 2 for these uids.
     */
    private List<Integer> flowerAnchors = new ArrayList<>();
    /**
     * Anchors from the flowers_anchoruids list. getJobCount returns 3 for these uids, ahead of
     * flowerAnchors.
     */
    private final List<Integer> flowerAnchorsSelected = new ArrayList<>();
    private EventListener onlineRewardListener = new VoiceRoomEventListener3(this);
    private EventListener publicTokenListener = new FirstTokenListener4(this);
    /**
     * Pending merged gift messages keyed by gift message id. Each task is also posted on
     * voiceHandler with a 4 second delay.
     */
    HashMap<String, MessageSendTask> recallTasks = new HashMap<>();
    private EventListener<LoginStatusEvent> loginStatusListener = new LoginStatusListener2(this);
    /**
     * Last world id stored by setHeader and returned by getToken. resetState clears it to an empty
     * string.
     */
    private String lastWorld = "";
    /**
     * Sunflower state from the sunshine.userstation reply: the number held, the interval, the last
     * point time, the limit and the count left.
     */
    private volatile int sunflowerNumber = 0;
    private volatile long sunflowerPoint = 0L;
    private volatile long sunflowerInterval = 0L;
    private volatile int sunflowerLimit = 0;
    private volatile int sunflowerLeft = 0;
    /**
     * Uid of the seat 1 occupant, or -1 when seat 1 is empty or after a reset. Sunshine and vest
     * pushes are accepted only for this uid.
     */
    volatile int anchorUid = -1;
    private volatile int fansGroupUid = -1;
    /**
     * Sunshine count of the current anchor. It is reset to 0 when the anchor changes and updated
     * by notify_sunshine pushes.
     */
    private volatile long sunshineCount = 0L;
    private volatile int anchorIcon = -1;
    private volatile int sunflowerIcon = -1;
    /**
     * Software playback gain used by stopSync and pauseSync, kept between 0 and 100 in steps of
     * 50.
     */
    private volatile int volumeSoft = 100;
    /**
     * Hot radio room summaries, cached in shared preferences under ktv_room_key. Guarded by
     * lockHotRoom.
     */
    private List<RoomInfo> radioRoomList = new ArrayList<>();
    /**
     * First entry of the last hot room list.
     */
    VoiceRoomInfo firstHotRoom = null;
    /**
     * Rooms of the other-kind section, cached under voice_room_key. getProfiles loads it from the
     * cache when it is empty.
     */
    private List<VoiceRoomInfo> otherKindRooms = new ArrayList<>();
    /**
     * Holds the unread count stored through setIndex when a room is entered.
     */
    private int audioMode = 0;
    private EventListener<UnreadCountEvent> unreadListener = new RoomStateListener(this);
    private boolean radioFlag = false;

    /**
     * Moves the shared status. The request is ignored when it equals the current value. From
     * status 0, only 1 is accepted. For example, status 0 asked to become 3 stays 0, while status
     * 1 asked to become 3 changes to 3.
     */
    static void setStatus(int status) {
        synchronized (sStatus) {
            // The first test drops no-op changes. The second keeps an offline session from jumping
            // to an error or kick status before it ever entered a room.
            if (sStatus.intValue() != status && (sStatus.intValue() != 0 || status == 1)) {
                Logger.verbose("VoiceRoomManager", "setTatus from = %d to %d", sStatus, Integer.valueOf(status));
                sStatus = status;
                // Statuses 3, 4, 5 and 0 post message 9 to the voice thread. exitRoom and the
                // enter-switch path post the same message.
                if (sStatus.intValue() == 3 || sStatus.intValue() == 4 || sStatus.intValue() == 5 || sStatus.intValue() == 0) {
                    VoiceRoomManager.voiceHandler.sendEmptyMessage(9);
                }
                // Every accepted change is announced, whatever the new value.
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_STATUS_UPDATED", new EventData2());
            }
        }
    }

    /**
     * True when the registered RoomManager is online and the current user sits in seat 1.
     * onRoomSync uses it to choose the singing voice quality.
     */
    public static boolean isSingingRoom() {
        if (ServiceLocator2.get(RoomManager.class).isOnline()) {
            AccountInfo response = ServiceLocator2.get(UserService.class).getUser();
            List<SeatInfo> bannerList = ServiceLocator2.get(RoomManager.class).getBannerList();
            if (bannerList != null && bannerList.size() > 0 && bannerList.get(0).uid == response.getUserId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public VoiceRoomInfo getSettings() {
        return this.roomInfo;
    }

    @Override
    public List<SeatInfo> getBannerList() {
        return this.seatList;
    }

    @Override
    public SeatInfo getItemAt(int index) {
        // Seat by list index, 0 being seat 1. Indexes outside 0 to MAX_SEAT_COUNT - 1 throw.
        return this.seatList.get(index);
    }

    @Override
    public List<VoiceRoomInfo> getAlbumList() {
        // Sorts the live list in place, newest first by create time, and returns it; it is not a
        // copy.
        if (this.myRooms != null) {
            Collections.sort(this.myRooms, new CreateTimeDescComparator(this));
        }
        return this.myRooms;
    }

    @Override
    public List<VoiceRoomInfo> getPlaylistList() {
        if (this.myAdminRooms != null) {
            Collections.sort(this.myAdminRooms, new CreateTimeDescComparatorAlt(this));
        }
        return this.myAdminRooms;
    }

    @Override
    public boolean isLoggedIn() {
        if (this.myRooms == null) {
            return false;
        }
        for (VoiceRoomInfo info : this.myRooms) {
            if (info.getKind() == 0 && info.getSubKind() != 1 && info.getSubKind() != 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isVerified() {
        if (this.myRooms == null) {
            return false;
        }
        for (VoiceRoomInfo info : this.myRooms) {
            if (info.getSubKind() == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPremium() {
        if (this.myRooms == null) {
            return false;
        }
        for (VoiceRoomInfo info : this.myRooms) {
            if (info.getSubKind() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void register() {
        super.register();
        // seatList must exist before resetRoomState, which clears it and adds the MAX_SEAT_COUNT
        // empty seats.
        this.seatList = new ArrayList<>();
        this.bannerList = new ArrayList<>();
        resetRoomState();
        // The thread and handler are static, so a second instance reuses those already running.
        if (voiceThread == null) {
            voiceThread = new HandlerThread("VOICE_ROOM_THREAD");
            voiceThread.start();
            voiceHandler = new VoiceRoomMessageHandler(voiceThread.getLooper());
        }
        // The call listener comes last: its first callback (the idle state) reads the room state
        // set above, and listening may be refused without the phone state permission.
        this.phoneListener = new CallStateListener(this);
        // "phone" is the telephony service name. A null manager skips listening for calls.
        TelephonyManager tm = (TelephonyManager) CocoCoreApplication.getApplication().getSystemService("phone");
        if (tm != null) {
            // Calls drive onCallOut2, onCallReceived2 and onCallHungOff2.
            tm.listen(this.phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The engine is closed before the looper quits. Quitting the looper drops any messages
        // still queued on voiceHandler, including pending gift tasks.
        VoiceEngine.close();
        if (voiceThread != null) {
            voiceThread.getLooper().quit();
            voiceThread = null;
        }
        if (this.phoneListener != null) {
            TelephonyManager tm = (TelephonyManager) CocoCoreApplication.getApplication().getSystemService("phone");
            if (tm != null) {
                try {
                    // Listening with LISTEN_NONE unregisters the listener. A failure is only
                    // logged, and the listener reference is then kept.
                    tm.listen(this.phoneListener, PhoneStateListener.LISTEN_NONE);
                    this.phoneListener = null;
                    Logger.info("VoiceRoomManager", "cocoTeleListener unregistered");
                } catch (Throwable th) {
                    Logger.info("VoiceRoomManager", "couldnot unregister cocoTeleListener");
                }
            }
        }
    }

    private void resetRoomState() {
        // setStatus(0) from an online status posts message 9 and a status update event. From 0 it
        // does nothing.
        setStatus(0);
        this.powerCheckRunning = false;
        this.talking = false;
        mode = 2;
        this.seatList.clear();
        this.syncVersion = 0;
        this.anchorUid = -1;
        this.sunshineCount = 0L;
        // Each seat starts with uid -1 and seat status 1, the same values updateSeats gives a seat
        // missing from a seat_map.
        for (int i = 0; i < MAX_SEAT_COUNT; i++) {
            SeatInfo seatinfo = new SeatInfo();
            seatinfo.uid = -1;
            seatinfo.seatStatus = 1;
            this.seatList.add(seatinfo);
        }
        this.adminUids.clear();
        // A fresh VoiceRoomInfo replaces the old room, so code reading roomInfo after a reset sees
        // no rid.
        this.roomInfo = new VoiceRoomInfo();
        // resetState clears messages, gift tasks, vest data and reverb after the seat reset above.
        resetState();
        this.inBgMusicPaused = false;
    }

    private void exitRoom() {
        // The exit event is built from the room settings before resetRoomState replaces roomInfo;
        // after the reset the rid would be gone.
        VoiceRoomInfo settings = ServiceLocator2.get(RoomManager.class).getSettings();
        Map data = new HashMap();
        data.put("rid", settings.getRid());
        data.put("roomid", "" + settings.getRoomId());
        data.put("uid", "" + settings.getUid());
        EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_EXIT_VOICE_TEAM_ROOM", new EventData2(0, data));
        resetRoomState();
        // The power, speaking and status checks are stopped after the local state is reset, and
        // the voice service stop event is posted last.
        PowerCallbackDispatcher.getInstance().stop();
        SpeakingCallbackDispatcher.getInstance().stop();
        VoiceEngineStatusChecker.getInstance().stop();
        EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_STOP_VOICESERVICE", new EventData2());
    }

    @Override
    public RpcFunction[] getFunctions() {
        // Pushes this manager receives, as app id and function name pairs. buildRpcParams
        // dispatches on the same pairs, so a new push needs an entry here and a branch there.
        return new RpcFunction[]{new RpcFunction((short) 23, "room_msg"), new RpcFunction((short) 23, "room_sync"), new RpcFunction((short) 23, "room_tips"), new RpcFunction((short) 23, "room_kick"), new RpcFunction((short) 23, "room_vest_update"), new RpcFunction((short) 16, "groups.notify_firstmic_fans_group"), new RpcFunction((short) 34, "sunshine.notify_sunshine"), new RpcFunction((short) 34, "sunshine.notify_anchor_vest"), new RpcFunction((short) 21, "anchor.notify_room_gold_bean_update")};
    }

    @Override
    public Map buildRpcParams(short appid, String fn, Map params) {
        Logger.verbose("VoiceRoomManager", "handleRpcMessage(): appid=%d, fn=%s", Short.valueOf(appid), fn);
        String rid = MapReader.getString(params, "rid");
        if (rid != null && this.roomInfo != null && rid.equals(this.roomInfo.getRid())) {
            if (appid == 23) {
                if ("room_msg".equals(fn)) {
                    String msgType = MapReader.getString(params, "msgtype");
                    // The payload of a room_msg sits under data, while clientdata carries the
                    // sender under user next to it.
                    Map data = MapReader.getMap(params, (Object) "data");
                    Logger.verbose("VoiceRoomManager", "handleRpcMessage(): msgtype=%s", msgType);
                    if (msgType != null) {
                        if (msgType.equals("enter")) {
                            onEnterRoom(data);
                            // Werewolf rooms (sub kind 2) also pass member entry and exit to
                            // WolfGameModel, after the room's own handling.
                            if (this.roomInfo.getSubKind() == 2) {
                                ServiceLocator2.get(WolfGameModel.class).onMemberEnter(data);
                            }
                        } else if (msgType.equals("leave")) {
                            onLeaveRoom(data);
                            if (this.roomInfo.getSubKind() == 2) {
                                ServiceLocator2.get(WolfGameModel.class).onMemberLeave(data);
                            }
                        } else if (msgType.equals("clientdata")) {
                            Map userinfo = MapReader.getMap(params, (Object) "user");
                            ContactInfo user = new ContactInfo();
                            ContactInfo.parseMap(userinfo, user);
                            // A chat push first refreshes the sender's contact avatar and
                            // nickname, then turns the payload into a chat message.
                            updateSeatAvatar(user.getHeadImgUrl(), user.getNickname(), user.getUid());
                            applyClientData(data, user);
                        } else if (!msgType.equals("sitdown") && !msgType.equals("standup") && !msgType.equals("lockseat")
                                && msgType.equals("update_attribute")) {
                            // Only update_attribute reaches onUpdateRoom. sitdown, standup and
                            // lockseat do nothing here, because seat changes come through
                            // room_sync.
                            onUpdateRoom(data);
                        }
                    }
                } else if ("room_sync".equals(fn)) {
                    onRoomSync(params);
                } else if ("room_tips".equals(fn)) {
                    onRoomTip(params);
                } else if ("room_kick".equals(fn)) {
                    onRoomKick(params);
                } else if ("room_vest_update".equals(fn)) {
                    onVestUpdate(params);
                }
            } else if (appid == 16) {
                if ("groups.notify_firstmic_fans_group".equals(fn)) {
                    onFansGroupUpdate(params);
                }
            } else if (appid != 25) {
                if (appid == 34) {
                    if ("sunshine.notify_sunshine".equals(fn)) {
                        onSunshineNotify(params);
                    } else if ("sunshine.notify_anchor_vest".equals(fn)) {
                        onAnchorVestNotify(params);
                    }
                } else if (appid == 21) {
                    if ("anchor.notify_room_gold_bean_update".equals(fn)) {
                        onGoldBeanUpdate(params);
                    }
                } else {
                    Logger.debug("VoiceRoomManager", "handleRpcMessage(): rid==" + rid + " currentRoomInfo = " + this.roomInfo);
                }
            }
        }
        return null;
    }

    /**
     * Writes the contact back only when it is known locally and its avatar or nickname differs. A
     * null stored value counts as different.
     */
    private void updateSeatAvatar(String imgurl, String nickname, int uid) {
        ContactInfo contact = ServiceLocator2.get(FriendManager.class).getContact(uid);
        if (contact != null && (contact.getHeadImgUrl() == null || !contact.getHeadImgUrl().equals(imgurl) || contact.getNickname() == null || !contact.getNickname().equals(nickname))) {
            contact.setHeadImgUrl(imgurl);
            contact.setNickname(nickname);
            ServiceLocator2.get(FriendManager.class).updateContact(contact);
        }
    }

    /**
     * Applies a full room snapshot: seats, member count, the anchor, voice quality and audio
     * routing, then posts a refresh event.
     */
    private void onRoomSync(Map params) {
        Logger.info("VoiceRoomManager", "onScRoomSync map=" + params + ";");
        // Snapshots at or below syncVersion are skipped, which drops out-of-order syncs.
        if (MapReader.getInt(params, "version") > this.syncVersion) {
            Map map = MapReader.getMap(params, (Object) "seat_map");
            if (map != null) {
                updateSeats(map);
            }
            int membernum = MapReader.getInt(params, "member_num");
            this.roomInfo.setMemberNum(membernum);
            if (this.seatList != null && this.seatList.size() > 0 && this.seatList.get(0).uid > 0) {
                // A new seat 1 occupant resets the sunshine count and requests its sunshine and
                // vest data. The same occupant causes no new requests.
                if (this.anchorUid != this.seatList.get(0).uid) {
                    this.anchorUid = this.seatList.get(0).uid;
                    this.sunshineCount = 0L;
                    requestSunshine();
                    requestVestInfo();
                }
            } else {
                int myuid = ServiceLocator2.get(UserService.class).getMyUid();
                // When the user was the anchor and seat 1 is now empty, a drawing refresh is
                // requested before the anchor state is cleared.
                if (this.anchorUid == myuid) {
                    EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_DRAWING_REFRUSH_REQUEST", new EventData2());
                }
                this.anchorUid = -1;
                this.sunshineCount = 0L;
                this.fansGroupUid = -1;
            }
            // Singing quality applies only when the user holds seat 1 in a kind 0 room; everything
            // else uses normal_high. The quality is set only when it differs, so repeated syncs do
            // not reset the engine.
            if (isSingingRoom() && this.roomInfo.getKind() == 0) {
                if (!VoiceEngine.getQuality().equals("sing_high2")) {
                    VoiceEngine.setQuality("sing_high2");
                }
            } else if (!VoiceEngine.getQuality().equals("normal_high")) {
                VoiceEngine.setQuality("normal_high");
            }
            // Audio routing is skipped for werewolf rooms. In kind 0 rooms, a user who may speak
            // gets audio resumed and others get it paused. In other kinds, a user who may speak
            // resumes unless getNotes paused the audio before, in which case it stays paused.
            if (this.roomInfo.getSubKind() != 2) {
                if (this.roomInfo.getKind() == 0) {
                    // isQueued also sets mode 2 when the user has no seat, so this check can stop
                    // talking.
                    if (isQueued()) {
                        getOwners();
                    } else {
                        getPlaces();
                    }
                } else if (isQueued()) {
                    if (!this.inBgMusicPaused) {
                        getOwners();
                    } else {
                        getNotes();
                    }
                } else {
                    getPlaces();
                }
            }
            // Applies the saved reverb again; isAllowed only calls the engine when the reverb
            // differs from the one applied.
            isAllowed(getSession());
            EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", new EventData2());
        }
    }

    /**
     * Shows a server tip. Werewolf rooms pass it to WolfGameModel. Other rooms show it as a local
     * system message or post it as an event, depending on show_type.
     */
    private void onRoomTip(Map params) {
        if (this.roomInfo.getSubKind() == 2) {
            ServiceLocator2.get(WolfGameModel.class).onRoomTip(params);
        } else {
            Logger.info("VoiceRoomManager", "onScRoomTip map=" + params + ";");
            String tips = MapReader.getString(params, "tips");
            int showType = MapReader.getInt(params, "show_type");
            int tipid = MapReader.getInt(params, "tipsid");
            ArrayList exlist = MapReader.getList(params, "exclude_uidlist");
            // mid is a long, so contains boxes it to Long and compares it against the Long entries
            // of the exclude list.
            long mid = ServiceLocator2.get(UserService.class).getUser().uid;
            if (exlist == null || !exlist.contains(mid)) {
                // Show type 1 adds a local system message. Tip 1004 announces a vest assignment,
                // worded for the user or another member. Tip 1001 welcomes a member. Any other tip
                // id shows the raw text.
                if (showType == 1) {
                    if (tipid == 1004) {
                        Map param = MapReader.getMap(params, (Object) "param");
                        String nickname = MapReader.getString(param, "nickname");
                        String vestname = MapReader.getString(param, "vest_name");
                        int uid = MapReader.getInt(param, "uid");
                        String displayName = ServiceLocator2.get(FriendManager.class).getDisplayName(uid, nickname);
                        if (uid == mid) {
                            setIdentifier(String.format("你被设置成%s", vestname));
                        } else {
                            setIdentifier(String.format("%s被设置成%s", displayName, vestname));
                        }
                    } else if (tipid == 1001) {
                        Map param = MapReader.getMap(params, (Object) "param");
                        String nickname = MapReader.getString(param, "nickname");
                        int uid = MapReader.getInt(param, "uid");
                        setIdentifier(String.format("欢迎\"%s\"进入房间", ServiceLocator2.get(FriendManager.class).getDisplayName(uid, nickname)));
                    } else {
                        setIdentifier(tips);
                    }
                } else if (showType == 2) {
                    // Show type 2 goes to listeners as a plain tip event; other show types are
                    // ignored.
                    EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_VOICE_TEAM_ROOM_TIP", tips);
                }
            }
        }
    }

    private void onRoomKick(Map params) {
        // Status 4 posts message 9 through setStatus.
        changeStatus(4);
    }

    /**
     * Rebuilds seats 1 to maxSeats from a seat_map keyed by seat number as a string. A seat
     * missing from the map gets status 1, a seat present with uid -1 gets status 2, and any other
     * entry is parsed as occupied. Seats above maxSeats are left as they are.
     */
    private void updateSeats(Map map) {
        for (int i = 1; i <= maxSeats; i++) {
            SeatInfo seatinfo = this.seatList.get(i - 1);
            // The uid is cleared first, so a seat without an occupant in the map never keeps the
            // previous occupant.
            seatinfo.uid = -1;
            Map seatmap = MapReader.getMap(map, (Object) ("" + i));
            if (seatmap != null) {
                int uid = MapReader.getInt(seatmap, "uid");
                if (uid == -1) {
                    seatinfo.seatStatus = 2;
                    seatinfo.roleKey = null;
                } else {
                    parseSeat(seatmap, seatinfo);
                    // Each occupant's vest key is cached by uid; an empty key removes the cached
                    // entry.
                    cacheVestKey(uid, MapReader.getString(seatmap, "vest_key"));
                }
            } else {
                seatinfo.seatStatus = 1;
                seatinfo.roleKey = null;
            }
        }
    }

    /**
     * Turns a clientdata push into a received chat message. Messages from the user's own uid are
     * skipped, because the send methods already added them to the list through removeTaskEntry.
     */
    private void applyClientData(Map params, ContactInfo user) {
        int myuid = ServiceLocator2.get(UserService.class).getUser().uid;
        if (params != null) {
            ChatMessage message = buildMessage(params);
            if (message.getUserId() != myuid) {
                message.setComMsg(true);
                message.setHasRead(1);
                if (user != null) {
                    message.setTags(user.getTags());
                    message.setUserName(user.getNickname());
                    message.setAvatarUrl(user.getHeadImgUrl());
                    message.setFlags(user.getLevel());
                }
                // Received messages are stored as sent and read, stamped with the local time, and
                // given the sender's tags, name, avatar and level when the user map was parsed.
                message.setSendStatus(2);
                message.setDate(String.valueOf(System.currentTimeMillis()));
                // Type 2 messages with an http path are handed to MessageService before being
                // shown.
                if (message.getMsgType() == 2) {
                    String path = message.getPath();
                    if (!TextUtils.isEmpty(path) && path.startsWith("http://")) {
                        ServiceLocator2.get(MessageService.class).reorderTask(message);
                    }
                }
                removeTaskEntry(message);
            }
        }
    }

    /**
     * Announces a member entry. The member count changes only when the userinfo parses into a
     * SeatMember. A non-empty enter privilege url also posts a privilege display event.
     */
    private void onEnterRoom(Map map) {
        if (map != null) {
            int seat = MapReader.getInt(map, "seat");
            Map userinfo = MapReader.getMap(map, (Object) "userinfo");
            int num = MapReader.getInt(map, "member_num");
            Logger.info("VoiceRoomManager", "onScEnterRoom seatNo=" + seat + ";userinfo" + userinfo);
            SeatMember seatmember = SeatMember.parseFromMap(userinfo);
            if (seatmember != null) {
                this.roomInfo.setMemberNum(num);
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ENTER_VOICE_ROOM", new GidResult(0, seatmember));
                if (!TextUtils.isEmpty(seatmember.getEnterPrivilegeUrl())) {
                    EnterPrivilegeInfo enterPrivilegeInfo = new EnterPrivilegeInfo();
                    enterPrivilegeInfo.setUid(seatmember.getUid());
                    enterPrivilegeInfo.setHeadImgUrl(seatmember.getHeadimgurl());
                    enterPrivilegeInfo.setNickName(ServiceLocator2.get(FriendManager.class).getDisplayName(seatmember.getUid(), seatmember.getNickName()));
                    enterPrivilegeInfo.setResUrl(seatmember.getEnterPrivilegeUrl());
                    enterPrivilegeInfo.setIconUrl(seatmember.getEnterIconUrl());
                    EventBus.getInstance().post("TYPE_NOTIFY_DISPLAY_ENTER_ROOM_PRIVILEGE.VoiceTeamEvent.com.coco.core.manager.event", enterPrivilegeInfo);
                }
            }
        }
    }

    public void saveTeamRecord(TeamRecord teamRecord) {
        ContentValues values = teamRecord.toContentValues();
        // The insert runs through the database helper with a callback, so the call does not wait
        // for the write.
        DbManager.getInstance().getDatabase().insert("voice_team_history", (String) null, values, new VoiceTeamPlanListCallback(this));
    }

    @Override
    public void applyGroup(TeamRecord teamRecord) {
        ContentValues values = teamRecord.toContentValues();
        // Updates the history row matching the team record's voiceteam_id.
        DbManager.getInstance().getDatabase().update("voice_team_history", values, "voiceteam_id = ? ", new String[]{teamRecord.getVoiceTeamId()}, new VoiceTeamPlanListCallbackAlt(this));
    }

    @Override
    public void resumeSync() {
        // Deletes every row of the room history table.
        DbManager.getInstance().getDatabase().delete("voice_team_history", (String) null, (String[]) null, (ValueCallback2) new MyVoiceRoomListCallback(this));
    }

    @Override
    public List<TeamRecord> getNotices() {
        List<TeamRecord> teamRecordList = new ArrayList<>();
        Cursor cursor = null;
        try {
            try {
                cursor = DbManager.getInstance().getDatabase().query("voice_team_history", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, "end_time DESC LIMIT 20");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        TeamRecord teamRecord = new TeamRecord();
                        teamRecord.setVoiceTeamId(cursor.getString(0));
                        teamRecord.setExtra(cursor.getString(6));
                        teamRecord.setGameId(cursor.getInt(15));
                        teamRecord.setGameLogoUrl(cursor.getString(7));
                        teamRecord.setGameName(cursor.getString(1));
                        teamRecord.setGameServer(cursor.getString(2));
                        teamRecord.setGameZoneId(cursor.getInt(16));
                        teamRecord.setGameZoneLogo(cursor.getString(8));
                        teamRecord.setGroupId(cursor.getInt(14));
                        teamRecord.setKind(cursor.getInt(19));
                        teamRecord.setTeamLeaderImgUrl(cursor.getString(3));
                        teamRecord.setOnlineNum(cursor.getInt(10));
                        teamRecord.setSeatNum(cursor.getInt(11));
                        teamRecord.setTeamLeaderNickname(cursor.getString(4));
                        teamRecord.setTeamLeaderUid(cursor.getInt(12));
                        teamRecord.setTitleName(cursor.getString(5));
                        teamRecord.setVisible(cursor.getInt(13));
                        // Start and end times are read as int and widened to long.
                        teamRecord.setStartTime((long) cursor.getInt(17));
                        teamRecord.setEndTime((long) cursor.getInt(18));
                        teamRecord.setLevel(cursor.getInt(21));
                        teamRecord.setRoomId(cursor.getInt(20));
                        teamRecord.setHasPwd(cursor.getInt(22));
                        teamRecordList.add(teamRecord);
                    } while (cursor.moveToNext());
                }
                return teamRecordList;
            } catch (Exception e) {
                Logger.info("VoiceRoomManager", " getFriendInviteMessageList  error", e);
                return teamRecordList;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public LongFlags getPreferences() {
        return this.flags;
    }

    @Override
    public List<TeamRecord> getHeaderCount() {
        List<TeamRecord> teamRecordList = new ArrayList<>();
        Cursor cursor = null;
        try {
            try {
                cursor = DbManager.getInstance().getDatabase().query("voice_team_history", (String[]) null, "kind_type <> 0", (String[]) null, (String) null, (String) null, "end_time DESC LIMIT 20");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        TeamRecord teamRecord = new TeamRecord();
                        teamRecord.setVoiceTeamId(cursor.getString(0));
                        teamRecord.setExtra(cursor.getString(6));
                        teamRecord.setGameId(cursor.getInt(15));
                        teamRecord.setGameLogoUrl(cursor.getString(7));
                        teamRecord.setGameName(cursor.getString(1));
                        teamRecord.setGameServer(cursor.getString(2));
                        teamRecord.setGameZoneId(cursor.getInt(16));
                        teamRecord.setGameZoneLogo(cursor.getString(8));
                        teamRecord.setGroupId(cursor.getInt(14));
                        teamRecord.setKind(cursor.getInt(19));
                        teamRecord.setTeamLeaderImgUrl(cursor.getString(3));
                        teamRecord.setOnlineNum(cursor.getInt(10));
                        teamRecord.setSeatNum(cursor.getInt(11));
                        teamRecord.setTeamLeaderNickname(cursor.getString(4));
                        teamRecord.setTeamLeaderUid(cursor.getInt(12));
                        teamRecord.setTitleName(cursor.getString(5));
                        teamRecord.setVisible(cursor.getInt(13));
                        teamRecord.setStartTime((long) cursor.getInt(17));
                        teamRecord.setEndTime((long) cursor.getInt(18));
                        teamRecord.setLevel(cursor.getInt(21));
                        teamRecord.setRoomId(cursor.getInt(20));
                        teamRecord.setHasPwd(cursor.getInt(22));
                        teamRecordList.add(teamRecord);
                    } while (cursor.moveToNext());
                }
                return teamRecordList;
            } catch (Exception e) {
                Logger.info("VoiceRoomManager", " getFriendInviteMessageList  error", e);
                return teamRecordList;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Announces a member leaving, only while online. The leave event carries only the uid. The why
     * field is read and not used.
     */
    private void onLeaveRoom(Map map) {
        if (isOnline()) {
            int myuid = ServiceLocator2.get(UserService.class).getUser().uid;
            if (map != null) {
                int uid = MapReader.getInt(map, "uid");
                MapReader.getInt(map, "why");
                int num = MapReader.getInt(map, "member_num");
                Logger.info("VoiceRoomManager", "onScLeaveRoom uid=" + uid + ";membernum" + num);
                this.roomInfo.setMemberNum(num);
                SeatMember seatmember = new SeatMember();
                seatmember.setUid(uid);
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_LEAVE_VOICE_ROOM", new GidResult(0, seatmember));
            }
        }
    }

    /**
     * Applies a partial attribute update. Only keys present in the push change roomInfo, so absent
     * keys keep their values.
     */
    private void onUpdateRoom(Map data) {
        Logger.info("VoiceRoomManager", "onScUpdateRoom data=" + data);
        if (data.containsKey("title")) {
            this.roomInfo.setTitle(MapReader.getString(data, "title"));
        }
        if (data.containsKey("desc")) {
            this.roomInfo.setDesc(MapReader.getString(data, "desc"));
        }
        if (data.containsKey("seat_mode")) {
            this.roomInfo.setSeatMode(MapReader.getInt(data, "seat_mode"));
        }
        if (data.containsKey("visible")) {
            this.roomInfo.setVisible(MapReader.getInt(data, "visible"));
        }
        if (data.containsKey("active_flag")) {
            this.roomInfo.setActiveFlag(MapReader.getInt(data, "active_flag"));
        }
        if (data.containsKey("host_speek_only")) {
            this.roomInfo.setHostSpeakOnly(MapReader.getInt(data, "host_speek_only"));
        }
        if (data.containsKey("kind")) {
            this.roomInfo.setKind(MapReader.getInt(data, "kind"));
        }
        if (data.containsKey("sub_kind")) {
            this.roomInfo.setSubKind(MapReader.getInt(data, "sub_kind"));
        }
        if (data.containsKey("gameid")) {
            this.roomInfo.setGameId(MapReader.getInt(data, "gameid"));
        }
        if (data.containsKey("gamename")) {
            this.roomInfo.setGameName(MapReader.getString(data, "gamename"));
        }
        if (data.containsKey("gameserver")) {
            this.roomInfo.setGameServer(MapReader.getString(data, "gameserver"));
        }
        // The new admin list is compared with the old adminUids before replacing it, to announce a
        // change for the user. For example, with old admins {5}, the user being 5 and a new list
        // [7], the revoked message is shown and adminUids becomes {7}.
        if (data.containsKey("admin_uid_list")) {
            ArrayList list = MapReader.getList(data, "admin_uid_list");
            if (list != null) {
                int myuid = ServiceLocator2.get(UserService.class).getUser().uid;
                boolean isAdmin = false;
                for (Long l : (ArrayList<Long>) list) {
                    int uid = l.intValue();
                    if (uid == myuid) {
                        isAdmin = true;
                        if (!this.adminUids.contains(uid)) {
                            setIdentifier("你被任命为房间管理员");
                        }
                    }
                }
                if (!isAdmin && this.adminUids.contains(myuid)) {
                    setIdentifier("你已被撤销房间管理员");
                }
                this.adminUids.clear();
                for (Long l : (ArrayList<Long>) list) {
                    this.adminUids.add(l.intValue());
                }
            }
        }
        if (data.containsKey("haspwd")) {
            this.roomInfo.setHasPwd(MapReader.getInt(data, "haspwd"));
        }
        if (data.containsKey("gameid_list")) {
            this.roomInfo.setGameIds(MapReader.getList(data, "gameid_list"));
        }
        if (data.containsKey("gamename_list")) {
            this.roomInfo.setGameNames(MapReader.getList(data, "gamename_list"));
        }
        // In kind 0 rooms other than werewolf rooms, speaking rights may have changed, so audio is
        // resumed or paused again.
        if (this.roomInfo.getKind() == 0 && this.roomInfo.getSubKind() != 2) {
            if (isQueued()) {
                getOwners();
            } else {
                getPlaces();
            }
        }
        // The raw push data rides on the refresh event, so listeners can see which keys changed.
        EventData2 alldata = new EventData2<>();
        alldata.value = data;
        EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", alldata);
    }

    private void changeStatus(int status) {
        setStatus(status);
    }

    @Override
    public void onRpcResponse(RpcResponse response, Object requestParam, ResultCallback3 resultReceiver) {
        int defaultHeat = 0;
        short appid = response.getAppId();
        String fn = response.getFn();
        Logger.verbose("VoiceRoomManager", "handleRpcResponse(): appid=%d, fn=%s", Integer.valueOf(appid), fn);
        if (!TextUtils.isEmpty(fn) && response.getAppId() == 4) {
            if (fn.equals("room.enter")) {
                onResponseEnterVoiceRoom(response, resultReceiver);
            } else if (fn.equals("room.leave")) {
                onResponseLeaveRoom(response, resultReceiver);
            } else if (fn.equals("room.sitdown")) {
                onResponseEnterSeat(response, resultReceiver, requestParam);
            } else if (fn.equals("room.standup")) {
                onResponseStandUp(response, requestParam, resultReceiver);
            } else if (fn.equals("paint.guess_word")) {
                onResponseGuessWord(response, requestParam, resultReceiver);
            } else if (fn.equals("room.create")) {
                onCreateRoomResponse(response, resultReceiver);
            } else if (fn.equals("room.create_require")) {
                onCreateRequireResponse(response, resultReceiver);
            } else if (fn.equals("room.update_attribute")) {
                onResponseUpdateAttribute(response, resultReceiver);
            } else if (fn.equals("room.lockseat")) {
                onResponseLockSeat(response, resultReceiver);
            } else if (fn.equals("room.force_sitdown")) {
                onResponseForceSitDown(response, requestParam, resultReceiver);
            } else if (fn.equals("room.force_standup")) {
                onResponseForceStandUp(response, resultReceiver);
            } else if (fn.equals("room.kick")) {
                onResponseKick(response, resultReceiver);
            } else if (fn.equals("room.roomlist_by_hostuid")) {
                onResponseHostRooms(response, resultReceiver);
            } else if (!fn.equals("room.roominfo_by_uid_in")) {
                if (fn.equals("room.memberlist")) {
                    onResponseMemberList(response, resultReceiver);
                } else if (fn.equals("room.roomlist_by_hotgame")) {
                    onResponseHotGameRooms(response, resultReceiver);
                } else if (fn.equals("room.roomlist_by_gamename")) {
                    onResponseGameNameRooms(response, resultReceiver);
                } else if (fn.equals("room.roomlist_by_other_kind")) {
                    // Several list queries share onResponseRoomList because their replies have the
                    // same total, svrdata and roomlist shape.
                    onResponseRoomList(response, resultReceiver);
                } else if (fn.equals("room.roomlist_by_text")) {
                    onResponseTextRooms(response, requestParam, resultReceiver);
                } else if (fn.equals("room.total_by_gamename")) {
                    onResponseTotalByGameName(response, requestParam, resultReceiver);
                } else if (fn.equals("room.roomlist_by_ridlist")) {
                    onResponseRidListRooms(response, requestParam, resultReceiver);
                } else if (fn.equals("room.roomlist_by_roomidlist")) {
                    onResponseRoomIdListRooms(response, requestParam, resultReceiver);
                } else if (fn.equals("room.roomnum_by_gamename")) {
                    onResponseRoomNum(response, resultReceiver);
                } else if (fn.equals("cfg.banner_list")) {
                    onResponseBannerList(response, requestParam, resultReceiver);
                } else if (fn.equals("teams.hotworlds")) {
                    onResponseHotWorlds(response, requestParam, resultReceiver);
                } else if (fn.equals("sunshine.userstation")) {
                    onResponseUserStation(response, requestParam, resultReceiver);
                } else if (fn.equals("room.roomnum_by_gamenames")) {
                    onResponseRoomNums(response, resultReceiver);
                } else if (fn.equals("room.query_pwd")) {
                    onResponseQueryPwd(response, resultReceiver);
                } else if (fn.equals("room.update_room_cover")) {
                    onResponseUpdateRoomCover(response, resultReceiver);
                } else if (fn.equals("room.query_vest_by_uidlist")) {
                    onResponseQueryMyVest(response, resultReceiver);
                } else if (fn.equals("room.get_vest_map")) {
                    onResponseGetVestMap(response, resultReceiver);
                } else if (fn.equals("room.update_vest_map")) {
                    onResponseUpdateVestMap(response, resultReceiver, requestParam);
                } else if (fn.equals("room.get_latest_members")) {
                    onResponseLatestMembers(response, resultReceiver);
                } else if (fn.equals("room.roomlist_by_kind")) {
                    onResponseRoomList(response, resultReceiver);
                } else if (fn.equals("room.get_roomlist_by_sub_kind")) {
                    onResponseRoomList(response, resultReceiver);
                } else if (fn.equals("room.get_index_roomlist_by_component")) {
                    onResponseRoomList(response, resultReceiver);
                } else if (fn.equals("room.game_roomlist")) {
                    onResponseGameRoomList(response, resultReceiver);
                } else if (fn.equals("cfg.room_activity_list")) {
                    onResponseActivityList(response);
                } else if (fn.equals("task.get_online_award_info")) {
                    onResponseOnlineAwardInfo(response);
                } else if (fn.equals("task.get_online_award")) {
                    onResponseOnlineAward(response, resultReceiver);
                } else if (fn.equals("cfg.get_hot_roomlist")) {
                    onResponseHotRoomList(response, resultReceiver);
                } else if (fn.equals("anchor.anchor_room")) {
                    onResponseAnchorRoom(response, resultReceiver);
                } else if (fn.equals("sunshine.anchorstation")) {
                    onResponseAnchorStation(response, resultReceiver);
                } else if (fn.equals("sunshine.sunflower_schedule")) {
                    onResponseSunflowerSchedule(response, resultReceiver);
                } else if (fn.equals("sunshine.sendout")) {
                    // sunshine.sendout replies carry the same station fields as userstation, so
                    // they refresh the sunflower state the same way.
                    onResponseUserStation(response, requestParam, resultReceiver);
                } else if (fn.equals("sunshine.flowering_anchors")) {
                    onResponseFloweringAnchors(response, resultReceiver);
                } else if (fn.equals("board.room_boards")) {
                    onResponseRoomBoards(response, resultReceiver);
                } else if (fn.equals("room.roomlist_by_running_game")) {
                    onResponseRoomList(response, resultReceiver);
                } else if (fn.equals("room.get_index_roomlist")) {
                    onResponseRoomList(response, resultReceiver);
                } else if (fn.equals("message.req_speaker_msg")) {
                    onResponseSpeakerMsg(response, resultReceiver);
                } else if (fn.equals("room.get_heat_by_sub_kind")) {
                    RpcResult result = parseRpcResult(response);
                    // The all_heat value is returned only on a zero code; otherwise defaultHeat,
                    // 0, is returned with the code.
                    int allHeat = result.code == 0 ? MapReader.getInt(response.getHr(), "all_heat", 0) : defaultHeat;
                    notifyResult(resultReceiver, result.code, result.message, Integer.valueOf(allHeat));
                }
            }
        }
    }

    @Override
    protected void onRegistered() {
        EventBus.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.publicTokenListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", this.loginStatusListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_NOTIFY_ONLINE_REWARD_REFRESH", this.onlineRewardListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", this.unreadListener);
    }

    @Override
    protected void onUnregistered() {
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", this.publicTokenListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", this.loginStatusListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_NOTIFY_ONLINE_REWARD_REFRESH", this.onlineRewardListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.ConversationEvent.TYPE_ON_UNREAD_COUNT_UPDATE", this.unreadListener);
    }

    @Override
    public void notifyError() {
    }

    @Override
    public void fetchNamedSet(String title, String desc, int visible, int seat_mode, int kind, int gameid, String gamename, String password, int sub_kind, String cover_url, ResultCallback3<VoiceRoomInfo> resultCallback) {
        Map params = new HashMap();
        params.put("title", title);
        params.put("desc", desc);
        params.put("visible", Integer.valueOf(visible));
        params.put("seat_mode", Integer.valueOf(seat_mode));
        params.put("gameid", Integer.valueOf(gameid));
        params.put("gamename", gamename);
        params.put("kind", Integer.valueOf(kind));
        params.put("pwd", password);
        params.put("sub_kind", Integer.valueOf(sub_kind));
        params.put("cover_url", cover_url);
        // the room password is kept out of the log
        Map logParams = new HashMap(params);
        logParams.remove("pwd");
        Logger.info("VoiceRoomManager", "创建房间信息" + logParams.toString());
        sendRpcRequest3((short) 4, "room.create", params, resultCallback);
    }

    @Override
    public void setHidden(boolean b) {
        this.hidden = b;
    }

    @Override
    public boolean isReadOnly() {
        return this.hidden;
    }

    @Override
    public void fetchNamePair(String path, String cover_url, ResultCallback3<String> callback) {
        Logger.info("VoiceRoomManager", "start update avatar avatarPath = " + path);
        File file = new File(path);
        VoiceRoomAvatarUploadCallback roomcover = new VoiceRoomAvatarUploadCallback(this, callback, cover_url);
        FileUploadHandler fup;
        if (file.length() > 204800L) {
            byte[] content = BitmapUtil.loadScaledJpeg(path);
            fup = new FileUploadHandler(path, 1, content, roomcover);
        } else {
            fup = new FileUploadHandler(path, 1, roomcover);
        }
        fup.startUpload();
    }

    @Override
    public int getJobCount(int uid) {
        int sunflowerNumber = 0;
        if (this.flowerAnchorsSelected.contains(uid)) {
            sunflowerNumber = 3;
        } else if (this.flowerAnchors.contains(uid)) {
            sunflowerNumber = 2;
        }
        return sunflowerNumber;
    }

    @Override
    public void setFormat(String avatar) {
        // Changes only the local cover url; clearNamedPair sends the change to the server.
        if (this.roomInfo != null) {
            this.roomInfo.setHeadImgUrl(avatar);
            Logger.info("VoiceRoomManager", "setCurrentRoomCover :" + avatar);
        }
    }

    @Override
    public void clearNamedPair(String rid, String cover_url, ResultCallback3 callback) {
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("cover_url", cover_url);
        sendRpcRequest3((short) 4, "room.update_room_cover", params, callback);
    }

    /**
     * Reply handling used by many handlers: the transport status and message come first, and when
     * the status is 0 and a body is present, the server's result and reason replace them.
     */
    private void onResponseUpdateRoomCover(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            msg = MapReader.getString(data, "reason");
        }
        notifyResult(resultReceiver, result, msg, null);
    }

    @Override
    public void fetchNamedPair(String rid, String password, ResultCallback3 callback) {
        // Enters a room; onResponseEnterVoiceRoom completes the callback. A null password sends
        // pwd as null.
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("pwd", password);
        sendRpcRequest3((short) 4, "room.enter", params, callback);
    }

    /**
     * Copies a server room map into roomInfo. Missing int fields come back from MapReader
     * defaults, with sub_kind defaulting to 0 explicitly.
     */
    private void parseRoomInfo(Map data, VoiceRoomInfo roomInfo) {
        roomInfo.setRid(MapReader.getString(data, "rid"));
        roomInfo.setRoomId(MapReader.getInt(data, "roomid"));
        roomInfo.setRoomLevel(MapReader.getInt(data, "roomlevel"));
        roomInfo.setCreateTime(MapReader.getInt(data, "create_time"));
        roomInfo.setTitle(MapReader.getString(data, "title"));
        roomInfo.setDesc(MapReader.getString(data, "desc"));
        roomInfo.setGameId(MapReader.getInt(data, "gameid"));
        roomInfo.setGameName(MapReader.getString(data, "gamename"));
        roomInfo.setGameServer(MapReader.getString(data, "gameserver"));
        roomInfo.setHostSpeakOnly(MapReader.getInt(data, "host_speek_only"));
        roomInfo.setKind(MapReader.getInt(data, "kind"));
        roomInfo.setSubKind(MapReader.getInt(data, "sub_kind", 0));
        roomInfo.setInroom(MapReader.getInt(data, "inroom"));
        roomInfo.setUid(MapReader.getInt(data, "uid"));
        roomInfo.setNickName(MapReader.getString(data, "nickname"));
        roomInfo.setGender(MapReader.getInt(data, "sex"));
        roomInfo.setHeadImgUrl(MapReader.getString(data, "headimgurl"));
        roomInfo.setLevel(MapReader.getInt(data, "level"));
        roomInfo.setSeatMode(MapReader.getInt(data, "seat_mode"));
        roomInfo.setVisible(MapReader.getInt(data, "visible"));
        roomInfo.setActiveFlag(MapReader.getInt(data, "active_flag"));
        roomInfo.setMemberNum(MapReader.getInt(data, "member_num"));
        roomInfo.setHasPwd(MapReader.getInt(data, "haspwd"));
        roomInfo.setGameIds(MapReader.getList(data, "gameid_list"));
        roomInfo.setGameNames(MapReader.getList(data, "gamename_list"));
        roomInfo.setHeat(MapReader.getInt(data, "heat"));
        roomInfo.setOwnerInSeat(MapReader.getInt(data, "owner_in_seat"));
        Map gameMap = MapReader.getMap(data, (Object) "svr_tags");
        // The tag map svr_tags is read under the keys "37" and "35" into two string lists.
        roomInfo.setGamingNames(MapReader.getStringList(gameMap, "37"));
        roomInfo.setmActivityTags(MapReader.getStringList(gameMap, "35"));
        // Seat 1 of the seat map supplies the anchor's name and avatar for room lists.
        Map seatMap = MapReader.getMap(data, (Object) "seat_map");
        if (seatMap != null) {
            Map masterSeat = MapReader.getMap(seatMap, (Object) "1");
            if (masterSeat != null) {
                SeatInfo master = new SeatInfo();
                parseSeat(masterSeat, master);
                roomInfo.setAnchorName(master.nickName);
                roomInfo.setAnchorImgUrl(master.headImg);
            }
        }
        // The three game_info values are copied into RoomGameInfo as they are; seat_count goes to
        // the round and seated_count to the duration.
        Map gameInfo = MapReader.getMap(data, (Object) "game_info");
        if (gameInfo != null) {
            RoomGameInfo info = new RoomGameInfo();
            info.setStatus(MapReader.getInt(gameInfo, "game_state"));
            info.setRound(MapReader.getInt(gameInfo, "seat_count"));
            info.setDuration(MapReader.getInt(gameInfo, "seated_count"));
            roomInfo.setRoomGameInfo(info);
        }
    }

    /**
     * Fills a seat from a server seat map. vestKey and roleKey are set only when the tags carry
     * them, so callers that reuse a seat clear both first.
     */
    private void parseSeat(Map seatMap, SeatInfo seatInfo) {
        seatInfo.gender = MapReader.getInt(seatMap, "sex");
        seatInfo.enterTime = MapReader.getLong(seatMap, (Object) "entertime");
        seatInfo.headImg = MapReader.getString(seatMap, "headimgurl");
        seatInfo.level = MapReader.getInt(seatMap, "level");
        seatInfo.nickName = MapReader.getString(seatMap, "nickname");
        seatInfo.uid = MapReader.getInt(seatMap, "uid");
        // The silenced flag comes from local mutes, not from the server, so a mute set through
        // setFlag holds after each refresh.
        if (this.seatMuteUids.contains(seatInfo.uid)) {
            seatInfo.isSilenced = true;
        } else {
            seatInfo.isSilenced = false;
        }
        Map tags = MapReader.getMap(seatMap, (Object) "tags");
        List vests = MapReader.getStringList(tags, "29");
        List roles = MapReader.getStringList(tags, "32");
        // The first entry under tag "29" becomes the vest key. The role key is picked by
        // ResponseParser2 from the entries under "32".
        if (vests != null && vests.size() > 0) {
            seatInfo.vestKey = (String) vests.get(0);
        }
        if (roles != null && roles.size() > 0) {
            seatInfo.roleKey = ResponseParser2.pickMinRankName(roles);
        }
    }

    @Override
    public int getBadgeCount() {
        return this.audioMode;
    }

    @Override
    public void setIndex(int num) {
        this.audioMode = num;
    }

    @Override
    public void clearItemMap(int gameId, Map settings, ResultCallback3<Map> callback) {
        int seqno = IdGenerator.nextId();
        addCallback(seqno, callback);
        clearItemPage(0, new RoomEnterCallback(this, this, seqno, gameId, settings));
    }

    /**
     * Applies a room.enter reply. On success, it replaces the room and seats, starts the session
     * (status 1), sends the follow-up requests and posts a refresh. On failure, it turns some
     * result codes into readable reasons.
     */
    private void onResponseEnterVoiceRoom(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String rs = response.getMsg();
        // On failure an empty VoiceRoomInfo is returned, never null.
        VoiceRoomInfo roomInfo = new VoiceRoomInfo();
        if (result == 0) {
            Map data = response.getHr();
            result = MapReader.getInt(data, "result");
            rs = MapReader.getString(data, "reason");
            String token = MapReader.getString(data, "token");
            Map roominfo = MapReader.getMap(data, (Object) "roominfo");
            // prev_rid decides below whether this enter is a switch from another room.
            String prev_rid;
            if (this.roomInfo != null) {
                prev_rid = this.roomInfo.getRid();
            } else {
                prev_rid = "";
            }
            if (result == 0 && roominfo != null) {
                VoiceRoomManager.enabled = true;
                parseRoomInfo(roominfo, roomInfo);
                Logger.info("VoiceRoomManager", "房间是否有密码：" + roomInfo.getHasPwd());
                this.maxAdminNum = MapReader.getInt(roominfo, "max_admin_num");
                // The admin set is replaced only when the reply lists admins.
                ArrayList list = MapReader.getList(roominfo, "admin_uid_list");
                if (list != null) {
                    this.adminUids.clear();
                    for (Long l : (ArrayList<Long>) list) {
                        this.adminUids.add(l.intValue());
                    }
                }
                Logger.info("VoiceRoomManager", "onResponseEnterVoiceRoom(): roomInfo=" + roomInfo);
                // The old room is kept so that a switch can save it to history.
                VoiceRoomInfo old = this.roomInfo;
                this.roomInfo = roomInfo;
                // Kind 0 rooms get 6 seats and request online award info through clearCache. Other
                // kinds get 5 seats and switch to talk mode 1 through clearItem(1).
                if (roomInfo.getKind() == 0) {
                    maxSeats = 6;
                    clearCache();
                } else {
                    maxSeats = 5;
                    clearItem(1);
                }
                Map seatmap = MapReader.getMap(roominfo, (Object) "seat_map");
                Logger.verbose("VoiceRoomManager", "onResponseEnterVoiceRoom(): seatmap=%s", seatmap);
                // Entering a different rid saves the old room to history with the current end
                // time, clears chat, gifts and vest state through resetState, and posts message 9.
                // A null prev_rid skips this step, and so does a rid that is already current.
                if (prev_rid != null && !prev_rid.equals(this.roomInfo.getRid())) {
                    Logger.debug("VoiceRoomManager", "switch to voiceteaminfo:" + this.roomInfo);
                    if (old != null) {
                        TeamRecord record = new TeamRecord(old);
                        record.setEndTime(System.currentTimeMillis());
                        saveTeamRecord(record);
                    }
                    resetState();
                    VoiceRoomManager.voiceHandler.sendEmptyMessage(9);
                }
                if (seatmap != null) {
                    for (int i = 1; i <= maxSeats; i++) {
                        SeatInfo seatInfo = this.seatList.get(i - 1);
                        // Role, vest key and uid are cleared before each seat is parsed, so
                        // nothing from the previous occupant carries over.
                        seatInfo.roleKey = null;
                        seatInfo.vestKey = null;
                        seatInfo.uid = -1;
                        seatInfo.roleKey = null;
                        seatInfo.vestKey = null;
                        Map seatMap = MapReader.getMap(seatmap, (Object) ("" + i));
                        if (seatMap != null) {
                            int uid = MapReader.getInt(seatMap, "uid");
                            if (uid == -1) {
                                seatInfo.seatStatus = 2;
                            } else {
                                parseSeat(seatMap, seatInfo);
                                cacheVestKey(uid, MapReader.getString(seatMap, "vest_key"));
                            }
                        } else {
                            seatInfo.seatStatus = 1;
                        }
                    }
                }
                // Follow-up requests for the new room: the user's vest, the activity list and, in
                // kind 0 rooms, a config reset.
                queryVestByUids(this.roomInfo.getRid());
                requestActivityList();
                if (this.roomInfo.getKind() == 0) {
                    ServiceLocator2.get(ConfigApi.class).resetConfig(this.roomInfo.getRid());
                }
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", new EventData2());
                // The refresh event is posted before the status becomes 1, so listeners see the
                // new room first and the online status after.
                setStatus(1);
                // Keeps the voice going in the background while in the room; exitRoom stops it.
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_START_VOICESERVICE", new EventData2());
                // Asks for the voice server address with the enter token; isInit true marks the
                // first request for this room.
                requestRoomUrl(token, this.roomInfo.getRid(), true);
                // The anchor is taken from seat 1. An empty seat 1 leaves anchorUid unchanged,
                // which is -1 after a reset.
                if (this.seatList != null && this.seatList.size() > 0 && this.seatList.get(0).uid > 0) {
                    this.anchorUid = this.seatList.get(0).uid;
                    this.sunshineCount = 0L;
                    requestSunshine();
                }
                ServiceLocator2.get(ChatChannel.class).loadMembers(this.anchorUid, null);
                requestVestInfo();
                resetSync();
                ServiceLocator2.get(SkillService.class).fetchRoomData(this.roomInfo.getRid(), null);
                ServiceLocator2.get(SkillService.class).fetchData((ResultCallback3) null);
                // Werewolf rooms (sub kind 2) ask for config limit 2 and other rooms for 0.
                ServiceLocator2.get(ConfigApi.class).fetchConfigLimit(this.roomInfo.getSubKind() == 2 ? 2 : 0, null);
                // The unread count is stored through setIndex and read back by getBadgeCount.
                setIndex(ServiceLocator2.get(ContactService.class).getUnreadCount());
                setCompact(false);
                this.flags.addFlags(1L);
            } else if (result == 12) {
                // Result 12 carries fail_value in seconds. It is rounded up to whole minutes, at
                // least 1, and the number becomes the reason text. For example, 61 seconds gives
                // (61 + 59) / 60 = 2, and 0 seconds gives 0, raised to 1.
                long duration = (MapReader.getInt(data, "fail_value") + 59) / 60;
                rs = Long.toString(duration <= 0L ? 1L : duration);
            } else if (result == 2) {
                rs = "房间不存在";
            } else if (result == 14) {
                rs = "密码错误";
            }
        }
        // A failed enter while the status is 1 moves it to 3, which posts message 9.
        if (result != 0 && sStatus.intValue() == 1) {
            setStatus(3);
        }
        // The callback always receives a VoiceRoomInfo: the parsed room on success, an empty one
        // otherwise.
        notifyResult(resultReceiver, result, rs, roomInfo);
    }

    @Override
    public void fetchNameDetails(String rid, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("rid", rid);
        sendRpcRequest3((short) 4, "room.leave", params, callback);
        if (rid != null && rid.equals(this.roomInfo.getRid())) {
            TeamRecord record = new TeamRecord(this.roomInfo);
            record.setEndTime(System.currentTimeMillis());
            saveTeamRecord(record);
        }
        exitRoom();
    }

    private void onResponseLeaveRoom(RpcResponse response, ResultCallback3 resultReceiver) {
        // Here appid holds the transport status, not an app id. The same naming is used in the
        // seat, lock and list handlers below.
        int appid = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        if (appid == 0 && data != null) {
            notifyResult(resultReceiver, MapReader.getInt(data, "result"), MapReader.getString(data, "reason"), null);
        } else {
            notifyResult(resultReceiver, appid, msg, null);
        }
    }

    @Override
    public void fetchNamed(String rid, int seat, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("seat", Integer.valueOf(seat));
        sendRpcRequest2((short) 4, "room.sitdown", params, callback, Integer.valueOf(seat));
    }

    private void onResponseEnterSeat(RpcResponse response, ResultCallback3 resultReceiver, Object requestParam) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        if (appid == 0 && data != null) {
            int result = MapReader.getInt(data, "result");
            String result_string = MapReader.getString(data, "reason");
            // A reply with a body switches to talk mode 1 before the server result is read.
            clearItem(1);
            VoiceRoomInfo currentRoom = getSettings();
            boolean isRadioRoom;
            if (currentRoom != null && currentRoom.getKind() == 0) {
                isRadioRoom = true;
            } else {
                isRadioRoom = false;
            }
            boolean isOnBullFight = ServiceLocator2.get(StatsApi.class).isStatsReady();
            boolean isInBullFightGameForSelf = ServiceLocator2.get(BullFightService.class).isInGameForSelf();
            Logger.debug("VoiceRoomManager", "onResponseEnterSeat,radioRoom = " + isRadioRoom + ",isOnBullFight = " + isOnBullFight + ",isInBullFightGameForSelf = " + isInBullFightGameForSelf);
            // In a kind 0 room where stats are ready and the user is not already in the bull fight
            // game, a positive seat number also joins the bull fight seat. SeatJoinCallback2 then
            // completes the caller's callback with the server data.
            if (isRadioRoom && isOnBullFight && !isInBullFightGameForSelf) {
                int seatNo = (Integer) requestParam;
                if (seatNo > 0) {
                    ServiceLocator2.get(BullFightService.class).joinSeat(currentRoom.getRid(), seatNo, new SeatJoinCallback2(this, this, data, resultReceiver));
                } else {
                    notifyResult(resultReceiver, result, result_string, data);
                }
            } else {
                notifyResult(resultReceiver, result, result_string, data);
            }
        } else {
            notifyResult(resultReceiver, appid, msg, data);
        }
    }

    @Override
    public void deleteNamedDetails(String rid, ResultCallback3<Map> callback) {
        // Gives up the user's seat. The user's uid is passed as the request parameter, so the
        // reply handler can find the seat.
        int myuid = ServiceLocator2.get(UserService.class).getUser().uid;
        Map params = new HashMap();
        params.put("rid", rid);
        sendRpcRequest2((short) 4, "room.standup", params, callback, Integer.valueOf(myuid));
    }

    private void onResponseStandUp(RpcResponse response, Object requestParam, ResultCallback3 resultReceiver) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        int myuid = (Integer) requestParam;
        if (appid == 0 && data != null) {
            int result = MapReader.getInt(data, "result");
            String result_string = MapReader.getString(data, "reason");
            // On success, the user's seat is cleared locally and audio is paused through
            // getPlaces, without waiting for the next room_sync. The uid > 0 check keeps empty
            // seats from matching.
            if (result == 0) {
                for (SeatInfo seat : this.seatList) {
                    if (seat.uid == myuid && seat.uid > 0) {
                        seat.uid = -1;
                        getPlaces();
                    }
                }
            }
            notifyResult(resultReceiver, result, result_string, null);
        } else {
            notifyResult(resultReceiver, appid, msg, null);
        }
    }

    /**
     * Sends a chat message through paint.guess_word. The message id is passed as the request
     * parameter so the reply can find it in failedMessages. No callback is given.
     */
    public void sendGuessWord(String rid, Map msgdata) {
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("data", msgdata);
        sendRpcRequest2((short) 4, "paint.guess_word", params, null, MapReader.getString(msgdata, "id"));
    }

    private void onResponseGuessWord(RpcResponse response, Object requestParam, ResultCallback3 resultReceiver) {
        int appid = response.getStatus();
        response.getMsg();
        Map data = response.getHr();
        // Only result 0 with a known id marks the message sent (status 2); otherwise it stays in
        // failedMessages.
        if (appid == 0 && data != null && MapReader.getInt(data, "result") == 0 && requestParam != null) {
            String msgid = (String) requestParam;
            ChatMessage message = failedMessages.remove(msgid);
            if (message != null) {
                message.setSendStatus(2);
            }
            notifyMessageListUpdated();
        }
    }

    @Override
    public void deleteNamedPair(String rid, String serial_no, ResultCallback3<Void> callback) {
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("content", serial_no);
        sendRpcRequest3((short) 4, "message.req_speaker_msg", params, callback);
    }

    private void onResponseSpeakerMsg(RpcResponse response, ResultCallback3 resultReceiver) {
        RpcResult rpcResult = parseRpcResult(response);
        notifyResult(resultReceiver, rpcResult.code, rpcResult.message, null);
    }

    /**
     * Sends a chat message that is already shown locally. It adds the vest key, builds the wire
     * map, records the message as awaiting an ack, and then sends it.
     */
    void sendRoomMessage(ChatMessage data) {
        if (!TextUtils.isEmpty(this.vestKey)) {
            data.putExtra("vest_key", this.vestKey);
        }
        Map msgdata = toMap(data);
        // Recorded before sending, so onResponseGuessWord can find the message by id when the ack
        // arrives.
        failedMessages.put(data.getId(), data);
        ConversationSummary round = ServiceLocator2.get(ChatChannel.class).currentSession();
        // hide a text message that gives away the current answer (the paint's word)
        if (data.getMsgType() == 0 && round != null && round.getPosition() > 0 && round.getName() != null && data.getContent().equals(round.getName())) {
            // msgdata was built before this, so the text sent to the server keeps the original
            // content; only the local message shown in the list is masked.
            data.setContent("* * * *");
        }
        sendGuessWord(this.roomInfo.getRid(), msgdata);
    }

    @Override
    public void setName(String text) {
        if (isOnline()) {
            ChatMessage message = ChatMessage.createMessage(0, text, "");
            removeTaskEntry(message);
            sendRoomMessage(message);
        }
    }

    @Override
    public void setNameCount(String url, int type) {
        if (isOnline()) {
            ChatMessage message = ChatMessage.createMessage(type, url, "");
            removeTaskEntry(message);
            sendRoomMessage(message);
        }
    }

    @Override
    public void applyTask(ChatMessage message) {
        if (isOnline()) {
            removeTaskEntry(message);
            sendRoomMessage(message);
        }
    }

    @Override
    public void deleteNameCount(String url, int type) {
        if (isOnline()) {
            ChatMessage message = ChatMessage.createMessage(type, url, "");
            removeTaskEntry(message);
            sendRoomMessage(message);
        }
    }

    public void notifyMessageListUpdated() {
        EventBus.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VT_MESSAGE_LIST_UPDATED", new EventData2());
    }

    @Override
    public void applyUser(ImageInfo imgItem) {
        if (isOnline()) {
            ChatMessage message = ChatMessage.createMessage(1, imgItem.getPath(), "");
            removeTaskEntry(message);
            try {
                int[] xy = new int[2];
                BitmapUtil.readImageSize(imgItem.getPath(), xy);
                JSONObject json = new JSONObject();
                json.put("width", xy[0]);
                json.put("height", xy[1]);
                message.setExt(json.toString());
                sendImageMessage(this.roomInfo.getRid(), message, imgItem);
            } catch (Exception ioe) {
                Logger.info("VoiceRoomManager", " send_text_msg_to_one error", ioe);
            }
        }
    }

    @Override
    public void deleteName(String url) {
        if (isOnline()) {
            // Type 22 messages go through the gift merging in removeTaskEntry before being shown.
            ChatMessage message = ChatMessage.createMessage(22, url, "");
            removeTaskEntry(message);
            sendRoomMessage(message);
        }
    }

    @Override
    public void clearName(String url) {
        if (isOnline()) {
            ChatMessage message = ChatMessage.createMessage(25, url, "");
            removeTaskEntry(message);
            sendRoomMessage(message);
        }
    }

    @Override
    public void getNameAt(String url) {
        if (isOnline()) {
            ChatMessage message = ChatMessage.createMessage(26, url, "");
            // Type 26 messages are marked read before they are shown.
            message.setHasRead(1);
            removeTaskEntry(message);
            sendRoomMessage(message);
        }
    }

    @Override
    public void deleteNamedPage(String url, int type, ResultCallback3<Integer> callback) {
        if (isOnline()) {
            ChatMessage message = ChatMessage.createMessage(type, url, "");
            removeTaskEntry(message);
            sendRoomMessage(message);
        }
    }

    /**
     * Sends an image message. A web URL path is sent as it is. A local file is copied into the
     * message image cache under a time-prefixed name, for example cache path + time +
     * "_photo.jpg", and uploaded as type 3.
     */
    private void sendImageMessage(String rid, ChatMessage message, ImageInfo item) {
        if (item != null && !TextUtils.isEmpty(item.getPath())) {
            if (Patterns.WEB_URL.matcher(item.getPath()).matches()) {
                sendRoomMessage(message);
            } else {
                File file = new File(item.getPath());
                String path = ExternalCacheManager.messageImageCachePath + System.currentTimeMillis() + "_" + file.getName();
                message.setPath(path);
                message.setLocalPath(path);
                FileUploadHandler fup;
                // Compressed images over 204800 bytes are scaled. The scaled bytes are written to
                // the cache path and uploaded from memory; other files are copied and uploaded
                // from the cache copy.
                if (item.isCompress() && file.length() > 204800L) {
                    byte[] content = BitmapUtil.loadScaledJpeg(item.getPath());
                    writeBytes(content, path);
                    fup = new FileUploadHandler(item.getPath(), 3, content);
                } else {
                    copyFileToCache(file, path);
                    fup = new FileUploadHandler(path, 3);
                }
                sendUpload(rid, message, fup);
            }
        }
    }

    /**
     * Writes bytes to a file. Returns false for null content or a failed write, true otherwise.
     */
    private boolean writeBytes(byte[] content, String path) {
        FileOutputStream os = null;
        boolean result = false;
        if (content != null) {
            try {
                try {
                    os = new FileOutputStream(path);
                    os.write(content);
                    os.flush();
                    result = true;
                } catch (Exception e) {
                    Logger.info("VoiceRoomManager", "saveToCache Exception", e);
                }
            } finally {
                if (os != null) {
                    IoUtil.closeQuietly(os);
                }
            }
        }
        return result;
    }

    /**
     * Copies a file in 1444-byte chunks. Returns false when the file is null or missing or the
     * copy fails. Both streams are closed in every case.
     */
    private boolean copyFileToCache(File file, String path) {
        InputStream is = null;
        FileOutputStream os = null;
        boolean result = false;
        if (file != null) {
            try {
                try {
                    if (file.exists()) {
                        is = new FileInputStream(file);
                        os = new FileOutputStream(path);
                        byte[] bArr = new byte[1444];
                        int total = 0;
                        while (true) {
                            int byteread = is.read(bArr);
                            if (byteread == -1) {
                                break;
                            }
                            total += byteread;
                            os.write(bArr, 0, byteread);
                        }
                        os.flush();
                        result = true;
                    }
                } catch (Exception e) {
                    Logger.info("VoiceRoomManager", "saveToCache Exception", e);
                }
            } finally {
                if (is != null) {
                    IoUtil.closeQuietly(is);
                }
                if (os != null) {
                    IoUtil.closeQuietly(os);
                }
            }
        }
        return result;
    }

    private void reuploadMessage(String rid, ChatMessage message) {
        message.setLocalPath(message.getPath());
        // Message type 2 is uploaded as file type 11 and other types as file type 2. The stored
        // path doubles as the local path.
        int fileType = message.getMsgType() == 2 ? 11 : 2;
        sendUpload(rid, message, new FileUploadHandler(message.getPath(), fileType));
    }

    private void sendUpload(String rid, ChatMessage message, FileUploadHandler uploadTask) {
        String id = message.getId();
        // Registered under its id before the upload starts, so VoiceImageUploadCallback can find
        // the message when the upload ends.
        pendingMessages.put(id, message);
        uploadTask.setCallback(new VoiceImageUploadCallback(this, id));
        uploadTask.startUpload();
    }

    @Override
    public void setIdentifier(String text) {
        ChatMessage message = new ChatMessage();
        message.setDate(String.valueOf(System.currentTimeMillis()));
        message.setMsgType(3);
        message.setId(UUID.randomUUID().toString());
        message.setSortId(System.currentTimeMillis());
        message.setContent(text);
        removeTaskEntry(message);
    }

    @Override
    public void setString(int type, String msg) {
        ChatMessage message = new ChatMessage();
        message.setDate(String.valueOf(System.currentTimeMillis()));
        message.setMsgType(type);
        message.setId(UUID.randomUUID().toString());
        message.setSortId(System.currentTimeMillis());
        message.setContent(msg);
        removeTaskEntry(message);
    }

    @Override
    public void applySettings(WinnerRankInfo rankInfo) {
        StringBuilder buffer = new StringBuilder();
        if (rankInfo.getWinnerSum() == 0) {
            buffer.append("没有同学答对呢");
        } else {
            if (rankInfo.getFirstName() != null) {
                buffer.append("第一名:" + ellipsize(rankInfo.getFirstName(), 7));
            }
            if (rankInfo.getSecondName() != null) {
                buffer.append("\n");
                buffer.append("第二名:" + ellipsize(rankInfo.getSecondName(), 7));
            }
            if (rankInfo.getThirdName() != null) {
                buffer.append("\n");
                buffer.append("第三名:" + ellipsize(rankInfo.getThirdName(), 7));
            }
        }
        ChatMessage message = new ChatMessage();
        message.setDate(String.valueOf(System.currentTimeMillis()));
        message.setMsgType(32);
        message.setId(UUID.randomUUID().toString());
        message.setSortId(System.currentTimeMillis());
        message.setContent(buffer.toString());
        JSONObject extJson = ServiceLocator2.get(ChatChannel.class).toJson(rankInfo);
        if (extJson != null) {
            message.setExt(extJson.toString());
        }
        removeTaskEntry(message);
    }

    @Override
    public void getEntryName(String name) {
        ChatMessage message = new ChatMessage();
        message.setDate(String.valueOf(System.currentTimeMillis()));
        message.setMsgType(40);
        message.setId(UUID.randomUUID().toString());
        message.setSortId(System.currentTimeMillis());
        message.setContent(name);
        removeTaskEntry(message);
    }

    @Override
    public void clearNameCount(String nick, int type) {
        ChatMessage message = new ChatMessage();
        message.setDate(String.valueOf(System.currentTimeMillis()));
        message.setMsgType(type);
        message.setId(UUID.randomUUID().toString());
        message.setSortId(System.currentTimeMillis());
        message.setContent(nick);
        removeTaskEntry(message);
    }

    /**
     * Cuts text longer than len and adds "...". For example, "abcdefghij" with len 7 gives
     * "abcdefg...", while a 7-character text is returned unchanged.
     */
    private CharSequence ellipsize(String text, int len) {
        StringBuffer buffer = new StringBuffer();
        if (text.length() > len) {
            buffer.append(text.substring(0, len));
            buffer.append("...");
        } else {
            buffer.append(text);
        }
        return buffer.toString();
    }

    @Override
    public void removeTaskEntry(ChatMessage data) {
        if (data != null) {
            data.setConversationType(8);
            boolean canUiPend = true;
            // A type 22 gift message is held back for merging unless its count is 520 or 1314, its
            // gift is marked expensive, its send type is 3, or it has no gift message id. Held
            // gifts skip the list here.
            if (data.getMsgType() == 22) {
                GiftMessageInfo info = GiftMessageInfo.fromJson(data.getContent());
                GiftConfigItem item = ServiceLocator2.get(ConfigApi.class).getConfigItem(info.getConfigId());
                if (info.getNum() != 520 && info.getNum() != 1314 && item.getExpensive() == 0 && info.getSendType() != 3) {
                    String giftId = info.getGiftMessageId();
                    if (TextUtils.isEmpty(giftId)) {
                        canUiPend = true;
                    } else {
                        synchronized (this.lockRecall) {
                            // merge with the pending gift of the same batch and restart its delay
                            MessageSendTask task = this.recallTasks.remove(giftId);
                            if (task != null) {
                                VoiceRoomManager.voiceHandler.removeCallbacks(task);
                                info.setNum(info.getNum() + task.info.getNum());
                                int comboCount = info.getComboCount();
                                info.setComboCount(task.info.getComboCount() + comboCount);
                            }
                            MessageSendTask newTask = new MessageSendTask(this, data, info);
                            this.recallTasks.put(giftId, newTask);
                            VoiceRoomManager.voiceHandler.postDelayed(newTask, 4000L);
                            canUiPend = false;
                        }
                    }
                }
            }
            if (canUiPend) {
                synchronized (this.lockPending) {
                    this.messageList.add(data);
                }
            }
            // The new-message event is posted for held gifts as well as for messages added to the
            // list.
            EventBus.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_NEW_VT_MESSAGE", new MessageEvent(0, data));
        }
    }

    /**
     * Clears everything tied to one room: waiting gift tasks are cancelled, messages and upload
     * maps are emptied, and the anchor, vest, reverb and music pause state are reset. The room
     * config and stats are cleared last.
     */
    private void resetState() {
        synchronized (this.lockRecall) {
            if (this.recallTasks.size() > 0) {
                for (MessageSendTask task : this.recallTasks.values()) {
                    voiceHandler.removeCallbacks(task);
                }
                this.recallTasks.clear();
            }
        }
        synchronized (this.lockPending) {
            this.messageList.clear();
        }
        failedMessages.clear();
        VoiceRoomManager.pendingMessages.clear();
        notifyMessageListUpdated();
        this.seatMuteUids.clear();
        this.lastWorld = "";
        this.anchorUid = -1;
        this.sunshineCount = 0L;
        vestKeyMap.clear();
        this.vestKey = null;
        this.vestVersion = -1;
        this.reverbType = RoomType.DEFAULT;
        this.inBgMusicPaused = false;
        this.flags.removeFlags(1L);
        ServiceLocator2.get(ConfigApi.class).clearConfig();
        if (ServiceLocator2.get(StatsApi.class) != null) {
            ServiceLocator2.get(StatsApi.class).resetStats();
        }
    }

    @Override
    public List<ChatMessage> getPendingMessages() {
        // Returns a copy taken under lockPending, so the caller can iterate while new messages
        // arrive.
        ArrayList<ChatMessage> result = new ArrayList<>();
        synchronized (this.lockPending) {
            result.addAll(this.messageList);
            return result;
        }
    }

    @Override
    public List<ChatMessage> getJobs() {
        ArrayList<ChatMessage> result = new ArrayList<>();
        synchronized (this.lockPending) {
            for (ChatMessage msg : this.messageList) {
                if (msg.getMsgType() == 35 || msg.getMsgType() == 36 || msg.getMsgType() == 41 || msg.getMsgType() == 42) {
                    result.add(msg);
                }
            }
            return result;
        }
    }

    @Override
    public List<ChatMessage> getKeys() {
        ArrayList<ChatMessage> result = new ArrayList<>();
        synchronized (this.lockPending) {
            for (ChatMessage msg : this.messageList) {
                if (msg.getMsgType() != 35 && msg.getMsgType() != 36 && msg.getMsgType() != 41 && msg.getMsgType() != 42) {
                    result.add(msg);
                }
            }
            return result;
        }
    }

    /**
     * Builds a received message from a push payload. The date string is parsed with the pattern
     * yyyy-MM-dd HH:mm:ss. The sender's vest key is read from ext JSON and cached; a message
     * without ext removes the sender's cached key.
     */
    private ChatMessage buildMessage(Map params) {
        ChatMessage message = new ChatMessage();
        if (params != null) {
            message.setId(MapReader.getString(params, "id"));
            message.setUserId(MapReader.getInt(params, "uid"));
            message.setPath(MapReader.getString(params, "path"));
            message.setDescription(MapReader.getString(params, "description"));
            message.setContent(MapReader.getString(params, "content"));
            message.setExt(MapReader.getString(params, "ext"));
            message.setMsgType(MapReader.getInt(params, "type"));
            message.setDate(String.valueOf(DateUtil.parseTime(MapReader.getString(params, "date"), "yyyy-MM-dd HH:mm:ss")));
            String ext = message.getExt();
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extjson = JsonUtils.parse(ext);
                cacheVestKey(message.getUserId(), JsonUtils.getString(extjson, "vest_key"));
            } else {
                cacheVestKey(message.getUserId(), (String) null);
            }
        }
        return message;
    }

    /**
     * Wire form of a message. The keys match those buildMessage reads on the receiving side, plus
     * nickname and img.
     */
    private Map toMap(ChatMessage message) {
        Map map = new HashMap();
        map.put("id", message.getId());
        map.put("uid", message.getUserId());
        map.put("nickname", message.getUserName());
        map.put("date", message.getDate());
        map.put("img", message.getAvatarUrl());
        map.put("type", message.getMsgType());
        map.put("content", message.getContent());
        map.put("description", message.getDescription());
        map.put("ext", message.getExt());
        map.put("path", message.getPath());
        return map;
    }

    /**
     * Requests the voice server address for the room with the user's uid, the enter token and the
     * device model. VoiceRoomUrlCallback receives the reply together with isInit.
     */
    void requestRoomUrl(String token, String rid, boolean isInit) {
        int myuid = ServiceLocator2.get(UserService.class).getMyUid();
        new GetRoomUrlRequest(rid, myuid, token, "-1", Build.MODEL, new VoiceRoomUrlCallback(this, isInit, rid, token)).send();
    }

    @Override
    public void fetchPage(int kind, int subkind, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("kind", Integer.valueOf(kind));
        params.put("sub_kind", Integer.valueOf(subkind));
        sendRpcRequest3((short) 4, "room.create_require", params, callback);
    }

    @Override
    public void fetchNamedRecords(String title, String desc, int visible, int seat_mode, int kind, int gameid, String gamename, String password, int sub_kind, ResultCallback3<VoiceRoomInfo> callback) {
        Map params = new HashMap();
        params.put("title", title);
        params.put("desc", desc);
        params.put("visible", Integer.valueOf(visible));
        params.put("seat_mode", Integer.valueOf(seat_mode));
        params.put("gameid", Integer.valueOf(gameid));
        params.put("gamename", gamename);
        params.put("kind", Integer.valueOf(kind));
        params.put("pwd", password);
        params.put("sub_kind", Integer.valueOf(sub_kind));
        // the room password is kept out of the log
        Map logParams = new HashMap(params);
        logParams.remove("pwd");
        Logger.info("VoiceRoomManager", "创建房间信息" + logParams.toString());
        sendRpcRequest3((short) 4, "room.create", params, callback);
    }

    @Override
    public void fetchNamedLists(String title, String desc, int visible_type, int seat_mode, int kind, List<Integer> game_ids, List<String> game_names, String password, ResultCallback3<VoiceRoomInfo> callback) {
        Map params = new HashMap();
        params.put("title", title);
        params.put("desc", desc);
        params.put("visible", Integer.valueOf(visible_type));
        params.put("seat_mode", Integer.valueOf(seat_mode));
        params.put("gameid_list", game_ids);
        params.put("gamename_list", game_names);
        params.put("kind", Integer.valueOf(kind));
        params.put("pwd", password);
        // the room password is kept out of the log
        Map logParams = new HashMap(params);
        logParams.remove("pwd");
        Logger.info("VoiceRoomManager", "创建房间信息" + logParams.toString());
        sendRpcRequest3((short) 4, "room.create", params, callback);
    }

    /**
     * Returns the server data only when the result is 0. The message is always the transport
     * message, not the server reason.
     */
    private void onCreateRequireResponse(RpcResponse response, ResultCallback3 resultReceiver) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        if (appid == 0) {
            Map data = response.getHr();
            int result = MapReader.getInt(data, "result");
            if (result == 0) {
                notifyResult(resultReceiver, result, msg, data);
            } else {
                notifyResult(resultReceiver, result, msg, null);
            }
        } else {
            notifyResult(resultReceiver, appid, msg, null);
        }
    }

    private void onCreateRoomResponse(RpcResponse response, ResultCallback3 resultReceiver) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        if (appid == 0) {
            Map data = response.getHr();
            int result = MapReader.getInt(data, "result");
            if (result == 0) {
                Map roomMap = MapReader.getMap(data, (Object) "roominfo");
                Logger.info("VoiceRoomManager", "房间创建成功返回信息：" + roomMap.toString());
                // The new room is entered at once, with no password and no callback; the enter
                // reply then runs onResponseEnterVoiceRoom.
                fetchNamedPair(MapReader.getString(roomMap, "rid"), (String) null, (ResultCallback3) null);
                // Outside any room, roomInfo takes the new room at once, as the create callbacks
                // read it to open the room. A room still held is kept, so that the enter response
                // sees the switch and saves and resets it.
                VoiceRoomInfo createdRoom = TextUtils.isEmpty(this.roomInfo.getRid()) ? this.roomInfo : new VoiceRoomInfo();
                parseRoomInfo(roomMap, createdRoom);
                // The new room is added to myRooms after its info is parsed.
                this.myRooms.add(createdRoom);
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_UPDATE_MY_VOICE_ROOM_LIST", new EventData2());
            }
            notifyResult(resultReceiver, result, msg, null);
        } else {
            notifyResult(resultReceiver, appid, msg, null);
        }
    }

    @Override
    public void saveProfile(VoiceRoomInfo roomInfo, String rid, String title, String desc, int visible, int seat_mode, int host_speek_only, int kind, int gameid, String gamename, String password, ResultCallback3 resultCallback) {
        Map params = new HashMap();
        params.put("rid", rid);
        if (!TextUtils.isEmpty(title) && !roomInfo.getTitle().equals(title)) {
            params.put("title", title);
        }
        if (!TextUtils.isEmpty(desc) && !roomInfo.getDesc().equals(desc)) {
            params.put("desc", desc);
        }
        if (visible != roomInfo.getVisible()) {
            params.put("visible", Integer.valueOf(visible));
        }
        if (host_speek_only != roomInfo.getHostSpeakOnly()) {
            params.put("host_speek_only", Integer.valueOf(host_speek_only));
        }
        if (seat_mode != roomInfo.getSeatMode()) {
            params.put("seat_mode", Integer.valueOf(seat_mode));
        }
        if (gameid != roomInfo.getGameId()) {
            params.put("gameid", Integer.valueOf(gameid));
        }
        if (!TextUtils.isEmpty(gamename) && !roomInfo.getGameName().equals(gamename)) {
            params.put("gamename", gamename);
        }
        if (kind != roomInfo.getKind()) {
            params.put("kind", Integer.valueOf(kind));
        }
        // A null password leaves pwd out of the request; an empty or non-empty one is sent as
        // given.
        if (!TextUtils.isEmpty(password)) {
            params.put("pwd", password);
        } else if ("".equals(password)) {
            params.put("pwd", password);
        }
        sendRpcRequest3((short) 4, "room.update_attribute", params, resultCallback);
    }

    @Override
    public void fetchMain(ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("rid", this.roomInfo.getRid());
        params.put("active", 1);
        sendRpcRequest3((short) 4, "room.update_attribute", params, callback);
    }

    @Override
    public void fetchNamedPage(String desc, int seat_mode, int host_speek_only, int visible, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("rid", this.roomInfo.getRid());
        params.put("desc", desc);
        if (host_speek_only != this.roomInfo.getHostSpeakOnly()) {
            params.put("host_speek_only", Integer.valueOf(host_speek_only));
        }
        if (seat_mode != this.roomInfo.getSeatMode()) {
            params.put("seat_mode", Integer.valueOf(seat_mode));
        }
        if (visible != this.roomInfo.getVisible()) {
            params.put("visible", Integer.valueOf(visible));
        }
        sendRpcRequest3((short) 4, "room.update_attribute", params, callback);
    }

    @Override
    public void clearNamedDetails(String title, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("rid", this.roomInfo.getRid());
        params.put("title", title);
        sendRpcRequest3((short) 4, "room.update_attribute", params, callback);
    }

    @Override
    public void fetchNameMeta(String password, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("rid", this.roomInfo.getRid());
        params.put("pwd", password);
        sendRpcRequest3((short) 4, "room.update_attribute", params, callback);
    }

    @Override
    public void fetchListPair(List<Integer> gameIds, List<String> gameNames, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("rid", this.roomInfo.getRid());
        params.put("gameid_list", gameIds);
        params.put("gamename_list", gameNames);
        sendRpcRequest3((short) 4, "room.update_attribute", params, callback);
    }

    /**
     * Reports the result only. roomInfo is not changed here; onUpdateRoom applies attribute
     * changes from update_attribute pushes.
     */
    private void onResponseUpdateAttribute(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String result_string = response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            result_string = MapReader.getString(data, "reason");
        } else {
            Logger.debug("VoiceRoomManager", "update doGetVoiceTeamInfo response failed: %s", response);
        }
        notifyResult(resultReceiver, result, result_string, null);
    }

    @Override
    public void fetchNamedRange(String rid, int seat, int lock, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("seat", Integer.valueOf(seat));
        params.put("lock", Integer.valueOf(lock));
        sendRpcRequest3((short) 4, "room.lockseat", params, callback);
    }

    private void onResponseLockSeat(RpcResponse response, ResultCallback3<Map> resultReceiver) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        // The message is always the transport message; the code comes from the server result when
        // the body is present.
        notifyResult(resultReceiver, appid == 0 && data != null ? MapReader.getInt(data, "result") : appid, msg, null);
    }

    @Override
    public void clearNamedPage(String rid, int seat, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("seat", Integer.valueOf(seat));
        sendRpcRequest3((short) 4, "room.force_standup", params, callback);
    }

    private void onResponseForceStandUp(RpcResponse response, ResultCallback3<Map> resultReceiver) {
        int result = response.getStatus();
        String result_string = response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            // Result 3 gets a fixed permission message instead of the server reason.
            // onResponseKick and onResponseForceSitDown do the same.
            if (result == 3) {
                result_string = "权限不足";
            }
        }
        notifyResult(resultReceiver, result, result_string, null);
    }

    @Override
    public void fetchNameAt(String rid, int kickUid, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("kick_uid", Integer.valueOf(kickUid));
        sendRpcRequest3((short) 4, "room.kick", params, callback);
    }

    private void onResponseKick(RpcResponse response, ResultCallback3<Map> resultReceiver) {
        int result = response.getStatus();
        String result_string = response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            if (result == 3) {
                result_string = "权限不足";
            }
        }
        notifyResult(resultReceiver, result, result_string, null);
    }

    @Override
    public void setTheme(int uid) {
        Map params = new HashMap();
        params.put("hostuid", Integer.valueOf(uid));
        Logger.debug("VoiceRoomManager", "hostUid is " + uid);
        sendRpcRequest3((short) 4, "room.roomlist_by_hostuid", params, null);
    }

    private void onResponseHostRooms(RpcResponse response, ResultCallback3 resultReceiver) {
        int appid = response.getStatus();
        response.getMsg();
        if (appid == 0) {
            Map data = response.getHr();
            int result = MapReader.getInt(data, "result");
            MapReader.getString(data, "reason");
            if (result == 0) {
                List roomlist = MapReader.getList(data, "roomlist");
                if (roomlist != null) {
                    // Each list is replaced only when the reply contains it, so a reply without
                    // admin_roomlist keeps the old admin rooms.
                    this.myRooms.clear();
                    for (Map roompro : (List<Map>) roomlist) {
                        VoiceRoomInfo room = new VoiceRoomInfo();
                        parseRoomInfo(roompro, room);
                        this.myRooms.add(room);
                    }
                }
                List adminroomlist = MapReader.getList(data, "admin_roomlist");
                if (adminroomlist != null) {
                    this.myAdminRooms.clear();
                    if (adminroomlist != null) {
                        for (Map roompro : (List<Map>) adminroomlist) {
                            VoiceRoomInfo room = new VoiceRoomInfo();
                            parseRoomInfo(roompro, room);
                            this.myAdminRooms.add(room);
                        }
                    }
                }
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_UPDATE_MY_ADMIN_ROOM_LIST", new EventData2(0, null));
            }
        }
    }

    @Override
    public void fetchNamedMap(String rid, int limit, Map pageinfo, ResultCallback3<PagedResult<SeatMember>> callback) {
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("limit", Integer.valueOf(limit));
        params.put("svrdata", pageinfo);
        sendRpcRequest3((short) 4, "room.memberlist", params, callback);
    }

    private void onResponseMemberList(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String msg = response.getMsg();
        PagedResult res = new PagedResult<>();
        if (result == 0) {
            Map data = response.getHr();
            result = MapReader.getInt(data, "result");
            if (result == 0) {
                // The reply's svrdata is returned as extras, for the next page request. Each
                // member's vest key is cached on the way.
                res.setExtras(MapReader.getMap(data, (Object) "svrdata"));
                List roompro = MapReader.getList(data, "memberlist");
                List members = new ArrayList<>();
                if (roompro != null) {
                    for (Map temp : (List<Map>) roompro) {
                        SeatMember seatmember = SeatMember.parseFromMap(temp);
                        members.add(seatmember);
                        String vestKey = MapReader.getString(temp, "vest_key");
                        cacheVestKey(seatmember.getUid(), vestKey);
                    }
                }
                res.setItems(members);
            }
        }
        notifyResult(resultReceiver, result, msg, res);
    }

    @Override
    public void fetchMapByKey(Map<String, Integer> gamemap, ResultCallback3<Map<String, VoiceRoomGroup>> callback) {
        Map params = new HashMap();
        params.put("gamemap", gamemap);
        params.put("limit", 3);
        sendRpcRequest3((short) 4, "room.roomlist_by_hotgame", params, callback);
    }

    @Override
    public Map<String, VoiceRoomGroup> mapValues(Map<String, Integer> gamemap) {
        return parseHotRoomCache(gamemap);
    }

    /**
     * Reads the JSON cache under all_hot_room_key. Each requested game id gets a group; a game
     * missing from the cache gets zero counts and no room list. A room entry that fails to parse
     * is skipped.
     */
    private Map<String, VoiceRoomGroup> parseHotRoomCache(Map<String, Integer> gamemap) {
        JSONObject json = JsonUtils.parse(PreferenceStore.getShared(CocoCoreApplication.getAppContext()).getString("all_hot_room_key", (String) null));
        Map<String, VoiceRoomGroup> result = new HashMap<>();
        for (String gameid : gamemap.keySet()) {
            VoiceRoomGroup group = new VoiceRoomGroup();
            JSONObject gamejson = JsonUtils.getJSONObject(json, gameid);
            group.setmPlanTeamPeopleNum(JsonUtils.getInt(gamejson, "total", Integer.valueOf(0)));
            group.setmTotalRooms(JsonUtils.getInt(gamejson, "roomnum", Integer.valueOf(0)));
            JSONArray array = JsonUtils.getJSONArray(gamejson, "roomlist");
            if (array != null) {
                List<VoiceRoomInfo> roomlist = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        VoiceRoomInfo rm = new VoiceRoomInfo();
                        JSONObject roomjson = array.getJSONObject(i);
                        rm.setRid(JsonUtils.getString(roomjson, "rid"));
                        rm.setRoomId(JsonUtils.getInt(roomjson, "roomid", Integer.valueOf(0)));
                        rm.setRoomLevel(JsonUtils.getInt(roomjson, "roomlevel", Integer.valueOf(0)));
                        rm.setCreateTime(JsonUtils.getInt(roomjson, "create_time", Integer.valueOf(0)));
                        rm.setTitle(JsonUtils.getString(roomjson, "title"));
                        rm.setDesc(JsonUtils.getString(roomjson, "desc"));
                        rm.setGameId(JsonUtils.getInt(roomjson, "gameid", Integer.valueOf(0)));
                        rm.setGameName(JsonUtils.getString(roomjson, "gamename"));
                        rm.setGameServer(JsonUtils.getString(roomjson, "gameserver"));
                        rm.setHostSpeakOnly(JsonUtils.getInt(roomjson, "host_speek_only", Integer.valueOf(0)));
                        rm.setKind(JsonUtils.getInt(roomjson, "kind", Integer.valueOf(0)));
                        rm.setSubKind(JsonUtils.getInt(roomjson, "sub_kind", Integer.valueOf(0)));
                        rm.setInroom(JsonUtils.getInt(roomjson, "inroom", Integer.valueOf(0)));
                        rm.setUid(JsonUtils.getInt(roomjson, "uid", Integer.valueOf(0)));
                        rm.setNickName(JsonUtils.getString(roomjson, "nickname"));
                        rm.setGender(JsonUtils.getInt(roomjson, "sex", Integer.valueOf(0)));
                        rm.setHeadImgUrl(JsonUtils.getString(roomjson, "headimgurl"));
                        rm.setLevel(JsonUtils.getInt(roomjson, "level", Integer.valueOf(0)));
                        rm.setSeatMode(JsonUtils.getInt(roomjson, "seat_mode", Integer.valueOf(0)));
                        rm.setVisible(JsonUtils.getInt(roomjson, "visible", Integer.valueOf(0)));
                        rm.setActiveFlag(JsonUtils.getInt(roomjson, "active_flag", Integer.valueOf(0)));
                        rm.setMemberNum(JsonUtils.getInt(roomjson, "member_num", Integer.valueOf(0)));
                        rm.setHasPwd(JsonUtils.getInt(roomjson, "haspwd", Integer.valueOf(0)));
                        roomlist.add(rm);
                    } catch (Exception e) {
                    }
                }
                group.setVoiceRooms(roomlist);
            }
            result.put(gameid, group);
        }
        return result;
    }

    /**
     * Builds room groups keyed by game and writes the same data as JSON under all_hot_room_key,
     * which parseHotRoomCache reads back. Each successful reply overwrites the cache.
     */
    private void onResponseHotGameRooms(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String msg = response.getMsg();
        Map map = new HashMap();
        if (result == 0) {
            Map data = response.getHr();
            result = MapReader.getInt(data, "result");
            if (result == 0) {
                JSONObject json = new JSONObject();
                Map roommap = MapReader.getMap(data, (Object) "roommap");
                for (String key : (Set<String>) roommap.keySet()) {
                    JSONObject temp = new JSONObject();
                    VoiceRoomGroup group = new VoiceRoomGroup();
                    Map sectionmap = MapReader.getMap(roommap, (Object) key);
                    int total = MapReader.getInt(sectionmap, "total");
                    JsonUtils.put(temp, "total", (Object) Integer.valueOf(total));
                    group.setmPlanTeamPeopleNum(total);
                    int roomnum = MapReader.getInt(sectionmap, "roomnum");
                    JsonUtils.put(temp, "roomnum", (Object) Integer.valueOf(roomnum));
                    group.setmTotalRooms(roomnum);
                    List roompro = MapReader.getList(sectionmap, "roomlist");
                    JSONArray array = new JSONArray();
                    if (roompro != null && roompro.size() > 0) {
                        List<VoiceRoomInfo> roomlist = new ArrayList<>();
                        for (Map temp2 : (List<Map>) roompro) {
                            JSONObject jsonroomlist = new JSONObject();
                            VoiceRoomInfo room = new VoiceRoomInfo();
                            parseRoomInfo(temp2, room);
                            roomlist.add(room);
                            toJson(temp2, jsonroomlist);
                            array.put(jsonroomlist);
                        }
                        group.setVoiceRooms(roomlist);
                        JsonUtils.put(temp, "roomlist", array);
                    }
                    map.put(key, group);
                    JsonUtils.put(json, key, temp);
                }
                PreferenceStore.getShared(CocoCoreApplication.getAppContext()).putString("all_hot_room_key", json.toString());
            }
        }
        notifyResult(resultReceiver, result, msg, map);
    }

    /**
     * Writes the room fields that parseHotRoomCache reads back; the key names here must stay in
     * step with it.
     */
    private void toJson(Map map, JSONObject object) {
        JsonUtils.put(object, "rid", (Object) MapReader.getString(map, "rid"));
        JsonUtils.put(object, "roomid", (Object) Integer.valueOf(MapReader.getInt(map, "roomid")));
        JsonUtils.put(object, "roomlevel", (Object) Integer.valueOf(MapReader.getInt(map, "roomlevel")));
        JsonUtils.put(object, "create_time", (Object) Integer.valueOf(MapReader.getInt(map, "create_time")));
        JsonUtils.put(object, "title", (Object) MapReader.getString(map, "title"));
        JsonUtils.put(object, "desc", (Object) MapReader.getString(map, "desc"));
        JsonUtils.put(object, "gameid", (Object) Integer.valueOf(MapReader.getInt(map, "gameid")));
        JsonUtils.put(object, "gamename", (Object) MapReader.getString(map, "gamename"));
        JsonUtils.put(object, "gameserver", (Object) MapReader.getString(map, "gameserver"));
        JsonUtils.put(object, "host_speek_only", (Object) Integer.valueOf(MapReader.getInt(map, "host_speek_only")));
        JsonUtils.put(object, "kind", (Object) Integer.valueOf(MapReader.getInt(map, "kind")));
        JsonUtils.put(object, "sub_kind", (Object) Integer.valueOf(MapReader.getInt(map, "sub_kind")));
        JsonUtils.put(object, "inroom", (Object) Integer.valueOf(MapReader.getInt(map, "inroom")));
        JsonUtils.put(object, "uid", (Object) Integer.valueOf(MapReader.getInt(map, "uid")));
        JsonUtils.put(object, "nickname", (Object) MapReader.getString(map, "nickname"));
        JsonUtils.put(object, "sex", (Object) Integer.valueOf(MapReader.getInt(map, "sex")));
        JsonUtils.put(object, "headimgurl", (Object) MapReader.getString(map, "headimgurl"));
        JsonUtils.put(object, "level", (Object) Integer.valueOf(MapReader.getInt(map, "level")));
        JsonUtils.put(object, "seat_mode", (Object) Integer.valueOf(MapReader.getInt(map, "seat_mode")));
        JsonUtils.put(object, "visible", (Object) Integer.valueOf(MapReader.getInt(map, "visible")));
        JsonUtils.put(object, "active_flag", (Object) Integer.valueOf(MapReader.getInt(map, "active_flag")));
        JsonUtils.put(object, "member_num", (Object) Integer.valueOf(MapReader.getInt(map, "member_num")));
        JsonUtils.put(object, "haspwd", (Object) Integer.valueOf(MapReader.getInt(map, "haspwd")));
    }

    @Override
    public void deleteNamedMap(String gameName, int limit, Map data, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        // A null or empty game name is sent as an empty string.
        params.put("gamename", TextUtils.isEmpty(gameName) ? "" : gameName);
        params.put("limit", Integer.valueOf(limit));
        params.put("svrdata", data);
        sendRpcRequest3((short) 4, "room.roomlist_by_gamename", params, callback);
    }

    /**
     * On success the callback gets a map with total, svrdata and roomlist; on failure it gets
     * null.
     */
    private void onResponseGameNameRooms(RpcResponse response, ResultCallback3 resultReceiver) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        Map roompromap = new HashMap();
        if (appid == 0) {
            Map data = response.getHr();
            int result = MapReader.getInt(data, "result");
            if (result == 0) {
                roompromap.put("total", MapReader.getInt(data, "total"));
                roompromap.put("svrdata", MapReader.getMap(data, (Object) "svrdata"));
                List roompro = MapReader.getList(data, "roomlist");
                List roomlist = new ArrayList<>();
                if (roompro != null && roompro.size() > 0) {
                    for (Map temp : (List<Map>) roompro) {
                        VoiceRoomInfo room = new VoiceRoomInfo();
                        parseRoomInfo(temp, room);
                        roomlist.add(room);
                    }
                }
                roompromap.put("roomlist", roomlist);
                notifyResult(resultReceiver, result, msg, roompromap);
            } else {
                notifyResult(resultReceiver, result, msg, null);
            }
        } else {
            notifyResult(resultReceiver, appid, msg, null);
        }
    }

    @Override
    public void fetchMapPage(int limit, Map data, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("limit", Integer.valueOf(limit));
        params.put("svrdata", data);
        sendRpcRequest3((short) 4, "room.roomlist_by_other_kind", params, callback);
    }

    @Override
    public void clearNamedMap(String runningGame, int limit, Map data, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("running_game", runningGame);
        params.put("limit", Integer.valueOf(limit));
        params.put("svrdata", data);
        sendRpcRequest3((short) 4, "room.roomlist_by_running_game", params, callback);
    }

    @Override
    public void fetchPageWithMap(int subKind, int limit, Map data, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("sub_kind", Integer.valueOf(subKind));
        params.put("limit", Integer.valueOf(limit));
        params.put("svrdata", data);
        sendRpcRequest3((short) 4, "room.get_roomlist_by_sub_kind", params, callback);
    }

    @Override
    public void fetchNamedMapEntry(String config, Map data, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("config", config);
        params.put("svrdata", data);
        sendRpcRequest3((short) 4, "room.get_index_roomlist_by_component", params, callback);
    }

    @Override
    public void fetchItemsByMap(int limit, Map data, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("limit", Integer.valueOf(limit));
        params.put("svrdata", data);
        // A VoiceRoomRequestHandler is passed as the request parameter.
        sendRpcRequest2((short) 4, "room.get_werewolf_roomlist_special", params, callback, new VoiceRoomRequestHandler(this));
    }

    /**
     * Shared handler for list replies: a map with total, the svrdata for the next page and the
     * parsed rooms, or null on failure.
     */
    final void onResponseRoomList(RpcResponse response, ResultCallback3 resultReceiver) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        Map roompromap = new HashMap();
        if (appid == 0) {
            Map data = response.getHr();
            int result = MapReader.getInt(data, "result");
            if (result == 0) {
                roompromap.put("total", MapReader.getInt(data, "total"));
                roompromap.put("svrdata", MapReader.getMap(data, (Object) "svrdata"));
                List roompro = MapReader.getList(data, "roomlist");
                List roomlist = new ArrayList<>();
                if (roompro != null && roompro.size() > 0) {
                    for (Map temp : (List<Map>) roompro) {
                        VoiceRoomInfo room = new VoiceRoomInfo();
                        parseRoomInfo(temp, room);
                        roomlist.add(room);
                    }
                }
                roompromap.put("roomlist", roomlist);
                notifyResult(resultReceiver, result, msg, roompromap);
            } else {
                notifyResult(resultReceiver, result, msg, null);
            }
        } else {
            notifyResult(resultReceiver, appid, msg, null);
        }
    }

    /**
     * Returns the server's gamemap, or an empty map on failure.
     */
    private void onResponseRoomNums(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String msg = response.getMsg();
        Map gamemap = new HashMap();
        if (result == 0) {
            Map data = response.getHr();
            result = MapReader.getInt(data, "result");
            if (result == 0) {
                gamemap = MapReader.getMap(data, (Object) "gamemap");
            }
        }
        notifyResult(resultReceiver, result, msg, gamemap);
    }

    /**
     * Returns the room count, or 0 when the reply failed or had no body.
     */
    private void onResponseRoomNum(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String result_string = response.getMsg();
        int roomnum = 0;
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            result_string = MapReader.getString(data, "reason");
            roomnum = MapReader.getInt(data, "roomnum");
        }
        notifyResult(resultReceiver, result, result_string, Integer.valueOf(roomnum));
    }

    @Override
    public void fetchList(List ridlist, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("ridlist", ridlist);
        sendRpcRequest3((short) 4, "room.roomlist_by_ridlist", params, callback);
    }

    @Override
    public void deleteList(List idlist, ResultCallback3<List<VoiceRoomInfo>> callback) {
        Map params = new HashMap();
        params.put("roomidlist", idlist);
        sendRpcRequest3((short) 4, "room.roomlist_by_roomidlist", params, callback);
    }

    /**
     * The callback always gets a map, possibly empty; roomlist is present only when the reply had
     * rooms.
     */
    private void onResponseRidListRooms(RpcResponse response, Object requestParam, ResultCallback3 resultReceiver) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        Map roompromap = new HashMap();
        if (appid == 0) {
            Map data = response.getHr();
            int result = MapReader.getInt(data, "result");
            if (result == 0) {
                List roompro = MapReader.getList(data, "roomlist");
                if (roompro != null && roompro.size() > 0) {
                    List roomlist = new ArrayList<>();
                    for (Map temp : (List<Map>) roompro) {
                        VoiceRoomInfo room = new VoiceRoomInfo();
                        parseRoomInfo(temp, room);
                        roomlist.add(room);
                    }
                    roompromap.put("roomlist", roomlist);
                }
                notifyResult(resultReceiver, result, msg, roompromap);
            } else {
                notifyResult(resultReceiver, result, msg, roompromap);
            }
        } else {
            notifyResult(resultReceiver, appid, msg, roompromap);
        }
    }

    /**
     * The callback gets the parsed rooms, possibly an empty list, on success and null on failure.
     */
    private void onResponseRoomIdListRooms(RpcResponse response, Object requestParam, ResultCallback3<List<VoiceRoomInfo>> resultReceiver) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        if (appid == 0) {
            Map data = response.getHr();
            int result = MapReader.getInt(data, "result");
            if (result == 0) {
                List roompro = MapReader.getList(data, "roomlist");
                List roomlist = new ArrayList<>();
                if (roompro != null && roompro.size() > 0) {
                    for (Map temp : (List<Map>) roompro) {
                        VoiceRoomInfo room = new VoiceRoomInfo();
                        parseRoomInfo(temp, room);
                        roomlist.add(room);
                    }
                }
                notifyResult(resultReceiver, result, msg, roomlist);
            } else {
                notifyResult(resultReceiver, result, msg, null);
            }
        } else {
            notifyResult(resultReceiver, appid, msg, null);
        }
    }

    @Override
    public void getLabels() {
        if (sStatus.intValue() == 2) {
            PowerCallbackDispatcher.getInstance().start();
            SpeakingCallbackDispatcher.getInstance().start();
        }
        this.powerCheckRunning = true;
    }

    @Override
    public void getMessages() {
        Logger.debug("VoiceRoomManager", "stopCheckPowerAndSpeaking sStatus = " + sStatus);
        PowerCallbackDispatcher.getInstance().stop();
        SpeakingCallbackDispatcher.getInstance().stop();
        this.powerCheckRunning = false;
    }

    @Override
    public void addIntListener(IntCallback powerCallback) {
        PowerCallbackDispatcher.getInstance().addPowerCallback(powerCallback);
    }

    @Override
    public void removeIntListener(IntCallback powerCallback) {
        PowerCallbackDispatcher.getInstance().removePowerCallback(powerCallback);
    }

    @Override
    public void addIdListener(IdListCallback speakingCallback) {
        SpeakingCallbackDispatcher.getInstance().addSpeakingCallback(speakingCallback);
    }

    @Override
    public void removeIdListener(IdListCallback speakingCallback) {
        SpeakingCallbackDispatcher.getInstance().removeSpeakingCallback(speakingCallback);
    }

    @Override
    public boolean isOnline() {
        return sStatus.intValue() > 0;
    }

    @Override
    public int getVersionCode() {
        return sStatus;
    }

    @Override
    public boolean isDebugMode() {
        return this.powerCheckRunning;
    }

    @Override
    public void getNotes() {
        if (isOnline()) {
            ServiceLocator2.get(SearchApi.class).pauseMusic("music_pause_flag_device");
            Logger.info("Audio", "stopDevice start");
            VoiceEngine.setSpeakerMode(callActive);
            this.inBgMusicPaused = true;
            Logger.info("Audio", "stopDevice end");
        }
    }

    @Override
    public void getOwners() {
        if (isOnline() && !callActive) {
            ServiceLocator2.get(SearchApi.class).resumeMusic("music_pause_flag_device");
            VoiceEngine.releaseSpeakerMode();
            this.inBgMusicPaused = false;
        }
    }

    @Override
    public boolean hasUpdate() {
        return this.inBgMusicPaused;
    }

    public void requestActivityList() {
        // Asks for the room's activity list; the platform name is added only when known.
        Map params = new HashMap();
        params.put("rid", this.roomInfo.getRid());
        String app = PlatformUtils.getPlatformName();
        if (!TextUtils.isEmpty(app)) {
            params.put("app", app);
        }
        sendRpcRequest3((short) 4, "cfg.room_activity_list", params, null);
    }

    @Override
    public void clearCache() {
        sendRpcRequest3((short) 4, "task.get_online_award_info", new HashMap(), null);
    }

    @Override
    public void fetchEntries(ResultCallback3<List<OnlineAwardItem>> callback) {
        sendRpcRequest3((short) 4, "task.get_online_award", new HashMap(), callback);
    }

    @Override
    public long getInstallTime() {
        return this.awardLeftTime;
    }

    @Override
    public boolean isTrial() {
        return this.awardOver;
    }

    /**
     * Posts message 12 after the given seconds, replacing a pending one. It does nothing offline
     * or for 0 or fewer seconds.
     */
    private void scheduleTimer(long seconds) {
        if (isOnline() && seconds > 0L) {
            voiceHandler.removeMessages(12);
            voiceHandler.sendEmptyMessageDelayed(12, 1000L * seconds);
        }
    }

    @Override
    public void flushLogs() {
        if (isOnline() && this.awardLeftTime > 0L) {
            voiceHandler.removeMessages(13);
            voiceHandler.sendEmptyMessageDelayed(13, 1000L);
            this.awardLeftTime -= 1L;
        }
    }

    private void onResponseOnlineAwardInfo(RpcResponse response) {
        int result = response.getStatus();
        response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            MapReader.getInt(data, "result");
            MapReader.getString(data, "reason");
            // over is a server flag; any non-zero value means the award is over.
            this.awardOver = MapReader.getInt(data, "over") != 0;
            this.awardLeftTime = MapReader.getLong(data, (Object) "lefttime");
            long daysLeft = MapReader.getInt(data, "day_left");
            // Timer choice. Before the award is over with time left, message 12 fires when the
            // time runs out and the countdown starts; for example, lefttime 90 fires it in 90
            // seconds. With no time left, or after the award is over, day_left in seconds sets the
            // timer.
            if (!this.awardOver) {
                if (this.awardLeftTime == 0L) {
                    scheduleTimer(daysLeft);
                } else {
                    scheduleTimer(this.awardLeftTime);
                    flushLogs();
                }
            } else {
                scheduleTimer(daysLeft);
            }
            EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ROOM_AWARD_LEFTTIME_UPDATE", new EventData2());
        }
    }

    private void onResponseOnlineAward(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        List items = new ArrayList<>();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            msg = MapReader.getString(data, "reason");
            this.awardOver = MapReader.getInt(data, "over") != 0;
            this.awardLeftTime = MapReader.getLong(data, (Object) "lefttime");
            // Each get_award entry becomes an OnlineAwardItem for the callback.
            for (Map award : (ArrayList<Map>) MapReader.getList(data, "get_award")) {
                OnlineAwardItem item = new OnlineAwardItem();
                item.setType(MapReader.getInt(award, "type"));
                item.setNum(MapReader.getInt(award, "num"));
                item.setExtId(MapReader.getString(award, "ext_id"));
                item.setName(MapReader.getString(award, "name"));
                item.setPicUrl(MapReader.getString(award, "pic_url"));
                items.add(item);
            }
            // Message 12 is sent at once after a claim, replacing any pending one.
            voiceHandler.removeMessages(12);
            voiceHandler.sendEmptyMessage(12);
        }
        notifyResult(resultReceiver, result, msg, items);
    }

    private void onResponseActivityList(RpcResponse response) {
        int result = response.getStatus();
        response.getMsg();
        Map data = response.getHr();
        // The activity list is stored only when it is non-empty, but the update event is posted
        // whenever the reply succeeds.
        if (result == 0 && data != null) {
            MapReader.getInt(data, "result");
            MapReader.getString(data, "reason");
            List list = MapReader.getList(data, "activity_list");
            if (list != null && list.size() > 0) {
                List<ActivityItem> items = new ArrayList<>();
                for (HashMap temp : (List<HashMap>) list) {
                    ActivityItem item = new ActivityItem();
                    item.setIcon(MapReader.getString(temp, "icon"));
                    item.setUrl(MapReader.getString(temp, "url"));
                    item.setName(MapReader.getString(temp, "name"));
                    items.add(item);
                }
                this.roomInfo.setHuodong(items);
            }
            EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ROOM_ENTER_QUIZ_UPDATE", new EventData2());
        }
    }

    @Override
    public void getPlaces() {
        if (isOnline()) {
            ServiceLocator2.get(SearchApi.class).pauseMusic("music_pause_flag_device");
            VoiceEngine.pauseEngine();
        }
    }

    @Override
    public boolean isQueued() {
        boolean canSpeak = true;
        if (this.roomInfo.getSubKind() != 2) {
            int myuid = ServiceLocator2.get(UserService.class).getUser().uid;
            boolean inSeat = false;
            for (SeatInfo seatInfo : this.seatList) {
                inSeat = seatInfo.uid == myuid ? true : inSeat;
            }
            // A user with no seat is switched to mode 2, which stops talking.
            if (!inSeat) {
                clearItem(2);
            }
            if ((!inSeat || this.roomInfo.getUid() != myuid && !getTagSet().contains(myuid)) && !ServiceLocator2.get(UserService.class).hasSpeakPrivilege()
                    && (!inSeat || this.roomInfo.getHostSpeakOnly() != 0)) {
                canSpeak = false;
            }
        }
        return canSpeak;
    }

    @Override
    public boolean isItemValid(int uid) {
        for (SeatInfo seatInfo : this.seatList) {
            if (seatInfo.uid == uid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        for (SeatInfo seatInfo : this.seatList) {
            if (seatInfo.uid <= 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setFlag(int uid, boolean silenced) {
        if (isOnline() && uid > 0 && VoiceEngine.setXidSilenced(uid, silenced) == 0) {
            if (silenced) {
                this.seatMuteUids.add(uid);
            } else {
                this.seatMuteUids.remove(uid);
            }
            for (SeatInfo info : this.seatList) {
                if (info.uid == uid) {
                    info.isSilenced = silenced;
                }
            }
            EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_TEAM_ROOM", new EventData2());
        }
    }

    @Override
    public void getSubtitles() {
        if (mode == 1) {
            startTalk();
        } else {
            getWindows();
        }
    }

    @Override
    public int getTotalCount() {
        return mode;
    }

    @Override
    public void clearItem(int m) {
        if (VoiceRoomManager.mode != m) {
            VoiceRoomManager.mode = m;
            if (VoiceRoomManager.mode == 1) {
                startTalk();
            } else {
                getWindows();
            }
        }
    }

    /**
     * In mode 2 the music volume is saved and muted first. Message 5 follows after 550 ms.
     */
    public void startTalk() {
        if (getTotalCount() == 2) {
            getYields();
        }
        this.talking = true;
        Message msg = Message.obtain();
        msg.what = 5;
        voiceHandler.sendMessageDelayed(msg, 550L);
    }

    @Override
    public void getWindows() {
        this.talking = false;
        Message msg = Message.obtain();
        msg.what = 6;
        voiceHandler.removeMessages(5);
        voiceHandler.sendMessage(msg);
        if (getTotalCount() == 2) {
            getZones();
        }
    }

    @Override
    public void getUpdates() {
        Message msg = Message.obtain();
        msg.what = 7;
        voiceHandler.sendMessage(msg);
    }

    @Override
    public void getViews() {
        Message msg = Message.obtain();
        msg.what = 8;
        voiceHandler.sendMessage(msg);
    }

    @Override
    public boolean isExpanded() {
        return VoiceEngine.isOutputActive();
    }

    @Override
    public void getYields() {
        // The music stream's volume is saved only when it is above 0. savedVolume 0 means nothing
        // is saved, and resume then does nothing.
        int nowStreamVolume = AudioChannelManager.getInstance().getStreamVolume(AudioManager.STREAM_MUSIC);
        if (nowStreamVolume > 0) {
            Logger.debug("VolumeAdjuster", "tryMuteMusicVolume nowStreamVolume = " + nowStreamVolume);
            savedVolume = nowStreamVolume;
            AudioChannelManager.getInstance().setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
    }

    @Override
    public void getZones() {
        if (savedVolume != 0) {
            Logger.info("VolumeAdjuster", "resume vol to %d", Integer.valueOf(savedVolume));
            AudioChannelManager.getInstance().setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            savedVolume = 0;
        }
    }

    /**
     * An outgoing or incoming call marks the call active and pauses the device audio. While
     * callActive is set, getOwners does nothing.
     */
    final void onCallOut2() {
        Logger.info("VoiceRoomManager", "onCallOut()");
        callActive = true;
        getNotes();
    }

    final void onCallReceived2() {
        Logger.info("VoiceRoomManager", "onCallReceived()");
        callActive = true;
        getNotes();
    }

    /**
     * After hang-up, audio resumes only when the user may speak, and talking restarts when the
     * mode is 1.
     */
    final void onCallHungOff2() {
        Logger.info("VoiceRoomManager", "onCallHungOff()");
        callActive = false;
        if (isQueued()) {
            getOwners();
            if (mode == 1) {
                startTalk();
            }
        }
    }

    @Override
    public void getGroupAt(int level) {
        if (isOnline()) {
            VoiceEngine.setVolume(level);
        }
    }

    @Override
    public boolean isCompatible(ByteBufferConsumer callback) {
        return isOnline() ? VoiceEngine.sendRequest(callback) : false;
    }

    @Override
    public void fetchNameAtMap(String text, int limit, Map data, ResultCallback3<Map> callback) {
        ArrayMap params = new ArrayMap<>();
        params.put("text", text);
        params.put("limit", Integer.valueOf(limit));
        params.put("svrdata", data);
        sendRpcRequest3((short) 4, "room.roomlist_by_text", params, callback);
    }

    /**
     * On success the map holds svrdata and roomlist but no total.
     */
    private void onResponseTextRooms(RpcResponse response, Object requestParam, ResultCallback3 resultReceiver) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        if (appid == 0) {
            Map data = response.getHr();
            int result = MapReader.getInt(data, "result");
            String result_string = MapReader.getString(data, "reason");
            if (result == 0) {
                Map roompromap = new ArrayMap<>();
                roompromap.put("svrdata", MapReader.getMap(data, (Object) "svrdata"));
                List roompro = MapReader.getList(data, "roomlist");
                List roomlist = new ArrayList<>();
                if (roompro != null && roompro.size() > 0) {
                    for (Map temp : (List<Map>) roompro) {
                        VoiceRoomInfo room = new VoiceRoomInfo();
                        parseRoomInfo(temp, room);
                        roomlist.add(room);
                    }
                }
                roompromap.put("roomlist", roomlist);
                notifyResult(resultReceiver, result, result_string, roompromap);
            } else {
                notifyResult(resultReceiver, result, result_string, null);
            }
        } else {
            notifyResult(resultReceiver, appid, msg, null);
        }
    }

    /**
     * Copies each game count into a new map. On failure the callback gets an empty map.
     */
    private void onResponseTotalByGameName(RpcResponse response, Object requestParam, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String result_string = response.getMsg();
        Map data = response.getHr();
        Map maps = new ArrayMap<>();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            result_string = MapReader.getString(data, "reason");
            if (result == 0) {
                Map gamemap = MapReader.getMap(data, (Object) "gamemap");
                if (gamemap != null) {
                    for (String key : (Set<String>) gamemap.keySet()) {
                        maps.put(key, MapReader.getInt(gamemap, key));
                    }
                }
            }
        }
        notifyResult(resultReceiver, result, result_string, maps);
    }

    @Override
    public void applyTaskNote(ChatMessage data, String rid) {
        data.setDate(String.valueOf(System.currentTimeMillis()));
        data.setSendStatus(1);
        switch (data.getMsgType()) {
            case 0:
                sendRoomMessage(data);
                break;
            case 1:
            case 2:
                if (data.getPath() != null && data.getPath().startsWith("http://")) {
                    sendRoomMessage(data);
                    break;
                }
                reuploadMessage(rid, data);
                break;
            case 27:
                deleteNamedPage(ShareHelper.textForNumber(new Random().nextInt(100)), 27, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void fetchPageB(int uid, int seat, ResultCallback3<Map> callback) {
        ArrayMap params = new ArrayMap<>();
        params.put("rid", this.roomInfo.getRid());
        params.put("seat", Integer.valueOf(seat));
        params.put("sitdown_uid", Integer.valueOf(uid));
        sendRpcRequest2((short) 4, "room.force_sitdown", params, callback, Integer.valueOf(seat));
    }

    private void onResponseForceSitDown(RpcResponse response, Object requestParam, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String result_string = response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            result_string = MapReader.getString(data, "reason");
            if (result == 0) {
                VoiceRoomInfo currentRoom = getSettings();
                // On success in a kind 0 room, with stats ready and the user not in the bull fight
                // game, a positive seat also joins the bull fight seat. SeatJoinRetryCallback then
                // completes the caller's callback, so this method returns without notifying.
                if (currentRoom != null && currentRoom.getKind() == 0 && ServiceLocator2.get(StatsApi.class).isStatsReady() && !ServiceLocator2.get(BullFightService.class).isInGameForSelf()) {
                    int seatNo = (Integer) requestParam;
                    if (seatNo > 0) {
                        ServiceLocator2.get(BullFightService.class).joinSeat(currentRoom.getRid(), seatNo, new SeatJoinRetryCallback(this, this, data, resultReceiver));
                        return;
                    }
                }
            }
            if (result == 3) {
                result_string = "权限不足";
            }
        }
        notifyResult(resultReceiver, result, result_string, data);
    }

    @Override
    public void fetchSummary(ResultCallback3<List<RoomBanner>> callback) {
        // Returns a copy of the banners through the callback, taken under lockBanner.
        ArrayList list = new ArrayList<>();
        synchronized (this.lockBanner) {
            list.addAll(this.bannerList);
        }
        if (callback != null) {
            notifyResult(callback, 0, null, list);
        }
    }

    @Override
    public void resetSession() {
        Map params = new ArrayMap<>();
        String app = PlatformUtils.getPlatformName();
        if (!TextUtils.isEmpty(app)) {
            params.put("app", app);
        }
        sendRpcRequest3((short) 4, "cfg.banner_list", params, null);
    }

    private void onResponseBannerList(RpcResponse response, Object requestParam, ResultCallback3<List<RoomBanner>> resultReceiver) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        if (appid == 0 && data != null) {
            int result = MapReader.getInt(data, "result");
            String result_string = MapReader.getString(data, "reason");
            if (result == 0) {
                List bannerList = MapReader.getList(data, "banner_list");
                ArrayList bannerItems = new ArrayList<>();
                JSONArray array = new JSONArray();
                int i = 0;
                // Each banner is copied from the server map into a RoomBanner and a JSON object. A
                // JSON error stops the method, so bannerList keeps its old contents and no
                // callback or event follows.
                while (i < bannerList.size()) {
                    Map dictionary = (Map) bannerList.get(i);
                    RoomBanner banner = new RoomBanner();
                    JSONObject bannerObject = new JSONObject();
                    try {
                        banner.setUrl(MapReader.getString(dictionary, "url"));
                        bannerObject.put("url", banner.getUrl());
                        banner.setType(MapReader.getInt(dictionary, "value"));
                        bannerObject.put("value", banner.getType());
                        banner.setIcon(MapReader.getString(dictionary, "iconurl"));
                        bannerObject.put("iconurl", banner.getIcon());
                        banner.setTime(MapReader.getString(dictionary, "time"));
                        bannerObject.put("time", banner.getTime());
                        banner.setId(MapReader.getString(dictionary, "id"));
                        bannerObject.put("id", banner.getId());
                        array.put(bannerObject);
                        bannerItems.add(banner);
                        i++;
                    } catch (Exception e) {
                        Logger.error("VoiceRoomManager", "Json解析失败,原因:" + e.getMessage());
                        return;
                    }
                }
                // The old banners are replaced in one step once the whole list has parsed.
                synchronized (this.bannerList) {
                    this.bannerList.clear();
                    this.bannerList.addAll(bannerItems);
                }
                if (resultReceiver != null) {
                    notifyResult(resultReceiver, 0, null, null);
                }
                Logger.debug("VoiceRoomManager", "发送更新VTBanner 消息：list:" + bannerItems);
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_BANNER", new BannerListEvent(0, this.bannerList));
                return;
            }
            if (resultReceiver != null) {
                notifyResult(resultReceiver, result, result_string, null);
            }
        } else if (resultReceiver != null) {
            notifyResult(resultReceiver, appid, msg, null);
        }
    }

    @Override
    public String getLocale() {
        String roomName = PreferenceStore.getDefault(CocoCoreApplication.getAppContext()).getString(PreferenceStore.roomNameKey(ServiceLocator2.get(UserService.class).getMyUid()), "");
        if (TextUtils.isEmpty(roomName)) {
            String nickName = ServiceLocator2.get(UserService.class).getUser().getNickname();
            if (!TextUtils.isEmpty(nickName)) {
                if (nickName.length() <= 9) {
                    roomName = CocoCoreApplication.getAppContext().getString(R.string.default_voice_team_name, nickName);
                } else {
                    String newNick = nickName.substring(0, 6) + "...";
                    roomName = CocoCoreApplication.getAppContext().getString(R.string.default_voice_team_name, newNick);
                }
            } else {
                roomName = "实时语音带你飞";
            }
        }
        return roomName;
    }

    @Override
    public void fetchOwnerList(int count, ResultCallback3<List<String>> callback) {
        Map params = new HashMap();
        params.put("count", String.valueOf(count));
        sendRpcRequest3((short) 4, "teams.hotworlds", params, callback);
    }

    private void onResponseHotWorlds(RpcResponse response, Object requestParam, ResultCallback3 resultReceiver) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        if (appid == 0 && data != null) {
            int result = MapReader.getInt(data, "result");
            String result_string = MapReader.getString(data, "reason");
            if (result == 0) {
                List list = MapReader.getList(data, "worlds");
                if (list.size() > 0) {
                    List guids = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            // Each world id arrives as bytes and is decoded as UTF-8; an id that
                            // fails to decode is skipped.
                            guids.add(new String((byte[]) list.get(i), "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    if (resultReceiver != null) {
                        notifyResult(resultReceiver, 0, null, guids);
                    }
                }
            } else if (resultReceiver != null) {
                notifyResult(resultReceiver, result, result_string, null);
            }
        } else if (resultReceiver != null) {
            notifyResult(resultReceiver, appid, msg, null);
        }
    }

    @Override
    public String getToken() {
        return this.lastWorld;
    }

    @Override
    public void setHeader(String worldId) {
        this.lastWorld = worldId;
    }

    @Override
    public void fetchSet(HashSet<Integer> admins, ResultCallback3 callback) {
        Map params = new HashMap();
        params.put("rid", this.roomInfo.getRid());
        JSONArray uidsJsonArray = new JSONArray();
        for (Integer uid : admins) {
            uidsJsonArray.put(uid);
        }
        params.put("admin_uid_list", uidsJsonArray.toString());
        sendRpcRequest3((short) 4, "room.update_attribute", params, callback);
    }

    @Override
    public HashSet<Integer> getTagSet() {
        return this.adminUids;
    }

    @Override
    public int getRetryCount() {
        return this.maxAdminNum;
    }

    @Override
    public long getLastSync() {
        return this.sunflowerInterval;
    }

    @Override
    public void fetchEntryDetails(String rid, ResultCallback3 callback) {
        Map params = new HashMap();
        params.put("rid", rid);
        sendRpcRequest3((short) 4, "room.query_pwd", params, callback);
    }

    @Override
    public boolean isSyncing() {
        return syncing;
    }

    @Override
    public void setAutoSave(boolean isStart) {
        VoiceRoomManager.syncing = isStart;
        if (!isStart && ServiceLocator2.get(SearchApi.class).isPlaying()) {
            ServiceLocator2.get(SearchApi.class).stopMusic();
        }
    }

    @Override
    public boolean isFirstRun() {
        return isDebug;
    }

    @Override
    public void setDebug(boolean debugMode) {
        VoiceRoomManager.isDebug = debugMode;
    }

    @Override
    public boolean isAllowed(RoomType reverbType) {
        if (this.roomInfo != null && this.roomInfo.getKind() == 0 && (this.reverbType == null || this.reverbType.getCode() != reverbType.getCode()) && VoiceEngine.enableReverb(reverbType)) {
            this.reverbType = reverbType;
            PreferenceStore.getDefault(CocoCoreApplication.getApplication()).putInt("reverb", reverbType.getCode());
        }
        return false;
    }

    @Override
    public RoomType getSession() {
        return RoomType.fromCode(PreferenceStore.getDefault(CocoCoreApplication.getApplication()).getInt("reverb", -1));
    }

    @Override
    public void fetchEntryPage(String rid, int num, ResultCallback3<List<SeatMember>> resultCallback) {
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("num", Integer.valueOf(num));
        sendRpcRequest3((short) 4, "room.get_latest_members", params, resultCallback);
    }

    @Override
    public boolean isHeaderVisible(int uid) {
        return this.seatMuteUids.contains(uid);
    }

    private void onResponseLatestMembers(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        List list = new ArrayList<>();
        // Members that fail to parse are skipped. Only the transport status is checked here.
        if (result == 0 && data != null) {
            Iterator it = MapReader.getList(data, "memberlist").iterator();
            while (it.hasNext()) {
                SeatMember seatmember = SeatMember.parseFromMap((Map) it.next());
                if (seatmember != null) {
                    list.add(seatmember);
                }
            }
        }
        notifyResult(resultReceiver, result, msg, list);
    }

    private void onResponseQueryPwd(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String result_string = response.getMsg();
        String pwd = null;
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            result_string = MapReader.getString(data, "reason");
            if (result == 0) {
                // The password is returned only when the server result is 0; otherwise the
                // callback gets null.
                pwd = MapReader.getString(data, "pwd");
            }
        } else {
            Logger.info("VoiceRoomManager", "query pwd result code: " + result);
        }
        notifyResult(resultReceiver, result, result_string, pwd);
    }

    @Override
    public int getMaxRetries() {
        return this.sunflowerNumber;
    }

    @Override
    public int getPageSize() {
        return this.sunflowerLimit;
    }

    @Override
    public int getQuota() {
        return this.sunflowerLeft;
    }

    @Override
    public long getOffset() {
        return this.sunflowerPoint;
    }

    @Override
    public void resetSync() {
        if (isOnline()) {
            sendRpcRequest3((short) 4, "sunshine.userstation", new HashMap(), null);
        }
    }

    private void onResponseUserStation(RpcResponse response, Object requestParam, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String result_string = response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            result_string = MapReader.getString(data, "reason");
            if (result == 0) {
                this.sunflowerNumber = MapReader.getInt(data, "number");
                this.sunflowerInterval = MapReader.getLong(data, (Object) "interval");
                this.sunflowerPoint = MapReader.getLong(data, (Object) "last_point");
                this.sunflowerLimit = MapReader.getInt(data, "limit");
                this.sunflowerLeft = MapReader.getInt(data, "left");
                long serverTime = ServiceLocator2.get(UserService.class).getServerTime();
                if (this.sunflowerLeft > 0) {
                    // Seconds until the next sunflower: interval + last_point - server time in
                    // seconds. For example, interval 300, last_point 1000 and server time
                    // 1,100,000 ms give 300 + 1000 - 1100 = 200 seconds. A negative value is
                    // raised to 0 by scheduleLolly.
                    scheduleLolly(this.sunflowerInterval + this.sunflowerPoint - serverTime / 1000L);
                }
                EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ROOM_LOLLY_COUNT_UPDATE", new EventData2());
            }
        }
        notifyResult(resultReceiver, result, result_string, null);
    }

    /**
     * Posts message 11 after the given seconds, replacing a pending one, only while online.
     */
    private void scheduleLolly(long seconds) {
        if (seconds < 0L) {
            seconds = 0L;
        }
        if (isOnline()) {
            voiceHandler.removeMessages(11);
            voiceHandler.sendEmptyMessageDelayed(11, 1000L * seconds);
        }
    }

    @Override
    public void getEntry(int uid) {
        if (isOnline()) {
            List<SeatInfo> seatinfoList = getBannerList();
            if (seatinfoList != null && seatinfoList.size() > 0) {
                SeatInfo seatInfo = seatinfoList.get(0);
                String nickName = seatInfo.nickName;
                int anchorUid = seatInfo.uid;
                sendOutSunflower(anchorUid, getSettings().getRid(), new GiftSendCallback3(this, this, anchorUid, nickName));
            }
        }
    }

    void sendSunflowerMessage(String text) {
        // Sends a type 30 room message while online, shown locally first like the other sends.
        if (isOnline()) {
            ChatMessage message = ChatMessage.createMessage(30, text, "");
            removeTaskEntry(message);
            sendRoomMessage(message);
        }
    }

    private void onSunshineNotify(Map params) {
        // Sunshine pushes for any uid other than the current anchor are ignored.
        int anchorUid = MapReader.getInt(params, "anchoruid");
        if (this.anchorUid == anchorUid) {
            this.sunshineCount = MapReader.getInt(params, "sunshine");
            EventBus.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VOICE_ROOM_ANCHOR_LOLLY_COUNT_UPDATE", new EventData2());
        }
    }

    private void onAnchorVestNotify(Map params) {
        // The vest text goes out in its own event; the icon defaults to 0 when absent.
        int anchorUid = MapReader.getInt(params, "anchoruid");
        if (this.anchorUid == anchorUid) {
            String vest = MapReader.getString(params, "vest");
            this.anchorIcon = MapReader.getInt(params, "icon", 0);
            StringResult stringResult = new StringResult(0, vest);
            EventBus.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_ANCHOR_FLOWER_VEST", stringResult);
            EventBus.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VOICE_ROOM_ANCHOR_LOLLY_COUNT_UPDATE", new EventData2());
        }
    }

    private void onGoldBeanUpdate(Map params) {
        int uid = MapReader.getInt(params, "uid");
        int goldBeans = MapReader.getInt(params, "gold_bean");
        // The event value is an int array of uid then gold beans.
        EventBus.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_ROOM_SEAT_01_GOLD_BEAN_UPDATE", new int[]{uid, goldBeans});
    }

    @Override
    public long getServerTime() {
        return this.sunshineCount;
    }

    @Override
    public int getTimeout() {
        return this.sunflowerIcon;
    }

    @Override
    public int getUnitCount() {
        return this.anchorIcon;
    }

    public void fetchAnchorStation(int uid, ResultCallback3 callback) {
        Map params = new HashMap();
        params.put("anchoruid", Integer.valueOf(uid));
        sendRpcRequest3((short) 4, "sunshine.anchorstation", params, callback);
    }

    /**
     * The rid parameter is not used; the rid sent is the current room's, from getSettings.
     */
    public void sendOutSunflower(int uid, String rid, ResultCallback3 callback) {
        Map params = new HashMap();
        params.put("anchoruid", Integer.valueOf(uid));
        params.put("rid", getSettings().getRid());
        sendRpcRequest3((short) 4, "sunshine.sendout", params, callback);
    }

    @Override
    public void clearAllItems(ResultCallback3<List<Integer>> callback) {
        sendRpcRequest3((short) 4, "sunshine.flowering_anchors", new HashMap(), callback);
    }

    @Override
    public void fetchItemsById(int uid, ResultCallback3 callback) {
        Map params = new HashMap();
        params.put("anchoruid", Integer.valueOf(uid));
        sendRpcRequest3((short) 4, "sunshine.sunflower_schedule", params, callback);
    }

    /**
     * Replaces both flower lists from the reply. The selected anchors are read with getTypedList,
     * then a flowering event is posted.
     */
    private void onResponseFloweringAnchors(RpcResponse response, ResultCallback3<List<Integer>> resultReceiver) {
        int result = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            if (result == 0) {
                List anchorUids = MapReader.getList(data, "anchoruids");
                this.flowerAnchors.clear();
                for (Map anchor : (List<Map>) anchorUids) {
                    int uid = MapReader.getInt(anchor, "anchoruid");
                    this.flowerAnchors.add(Integer.valueOf(uid));
                }
                List anchorUidsSelected = MapReader.getTypedList(data, "flowers_anchoruids");
                this.flowerAnchorsSelected.clear();
                for (Map anchor : (List<Map>) anchorUidsSelected) {
                    int uid = MapReader.getInt(anchor, "anchoruid");
                    this.flowerAnchorsSelected.add(Integer.valueOf(uid));
                }
                EventBus.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_ANCHOR_FLOWERING_UIDS", new EventData2());
            }
        }
        notifyResult(resultReceiver, result, msg, null);
    }

    private void onResponseSunflowerSchedule(RpcResponse response, ResultCallback3<GoalProgress> resultReceiver) {
        int result = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        // The callback always gets a GoalProgress; it is filled only when the result is 0.
        GoalProgress ss = new GoalProgress();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            if (result == 0) {
                ss.setCurSeed(MapReader.getInt(data, "cur_seed"));
                ss.setCurSunshine(MapReader.getInt(data, "cur_sunshine"));
                ss.setCurTime(MapReader.getInt(data, "cur_time"));
                ss.setGoalSeed(MapReader.getInt(data, "goal_seed"));
                ss.setGoalSunshine(MapReader.getInt(data, "goal_sunshine"));
                ss.setGoalTime(MapReader.getInt(data, "goal_time"));
                ss.setUrl(MapReader.getString(data, "url"));
            }
        }
        notifyResult(resultReceiver, result, msg, ss);
    }

    private void onResponseAnchorStation(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            if (result == 0) {
                // Stores the anchor's sunshine count and both icons from a successful reply.
                this.sunshineCount = MapReader.getInt(data, "number");
                this.anchorIcon = MapReader.getInt(data, "icon");
                this.sunflowerIcon = MapReader.getInt(data, "sunflower");
            }
        }
        notifyResult(resultReceiver, result, msg, null);
    }

    /**
     * Loads the seat 1 anchor's history through ChatChannel; it does nothing when seat 1 is empty.
     */
    private void requestVestInfo() {
        List<SeatInfo> list = getBannerList();
        if (list != null && list.size() > 0 && list.get(0).uid > 0) {
            int anchorUid = list.get(0).uid;
            ServiceLocator2.get(ChatChannel.class).loadHistory(anchorUid, null);
        }
    }

    /**
     * Requests the seat 1 anchor's station; AnchorStationCallback is given the anchor uid.
     */
    private void requestSunshine() {
        List<SeatInfo> list = getBannerList();
        if (list != null && list.size() > 0 && list.get(0).uid > 0) {
            int anchorUid = list.get(0).uid;
            fetchAnchorStation(anchorUid, new AnchorStationCallback(this, this, anchorUid));
        }
    }

    /**
     * An empty or null key removes the uid's entry, so a member who lost a vest shows none.
     */
    private void cacheVestKey(int uid, String vestKey) {
        if (!TextUtils.isEmpty(vestKey)) {
            VoiceRoomManager.vestKeyMap.put(uid, vestKey);
        } else {
            VoiceRoomManager.vestKeyMap.remove(Integer.valueOf(uid));
        }
    }

    @Override
    public String getFormat(int uid) {
        return vestKeyMap.get(uid);
    }

    /**
     * Asks for the user's own vest in the room; the uid list holds the user's uid only.
     */
    private void queryVestByUids(String rid) {
        int myuid = ServiceLocator2.get(UserService.class).getMyUid();
        JSONArray array = new JSONArray();
        array.put(myuid);
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("uidlist", array.toString());
        sendRpcRequest3((short) 4, "room.query_vest_by_uidlist", params, null);
    }

    @Override
    public void fetchListByName(List<Integer> uids, String key, ResultCallback3 resultCallback) {
        JSONArray array = new JSONArray(uids);
        JSONObject jsonObject = new JSONObject();
        JsonUtils.put(jsonObject, key, array);
        Map params = new HashMap();
        params.put("rid", this.roomInfo.getRid());
        params.put("addmap", jsonObject.toString());
        updateVestMap(params, resultCallback);
    }

    @Override
    public void deleteListByName(List<Integer> uids, String key, ResultCallback3 resultCallback) {
        JSONArray array = new JSONArray(uids);
        JSONObject jsonObject = new JSONObject();
        JsonUtils.put(jsonObject, key, array);
        Map params = new HashMap();
        params.put("rid", this.roomInfo.getRid());
        params.put("delmap", jsonObject.toString());
        updateVestMap(params, resultCallback);
    }

    private void updateVestMap(Map params, ResultCallback3 resultCallback) {
        sendRpcRequest2((short) 4, "room.update_vest_map", params, resultCallback, params);
    }

    @Override
    public void fetchItemsAll(ResultCallback3 resultCallback) {
        Map params = new HashMap();
        params.put("rid", this.roomInfo.getRid());
        sendRpcRequest3((short) 4, "room.get_vest_map", params, resultCallback);
    }

    /**
     * After a successful update, the sent delmap and addmap are applied to vestEnterTimes.
     * Removals come first; added uids get the server time in milliseconds as their enter time. A
     * vest map update event follows.
     */
    private void onResponseUpdateVestMap(RpcResponse response, ResultCallback3 resultReceiver, Object requestParam) {
        int result = response.getStatus();
        String result_string = response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            result_string = MapReader.getString(data, "reason");
            if (result == 0 && requestParam != null) {
                Map params = (Map) requestParam;
                String delmap = (String) params.get("delmap");
                String addmap = (String) params.get("addmap");
                JSONObject delJsonObject = JsonUtils.parse(delmap);
                if (delJsonObject != null) {
                    Iterator<String> keys = delJsonObject.keys();
                    while (keys.hasNext()) {
                        String group = keys.next();
                        JSONArray uidsdelArray = JsonUtils.getJSONArray(delJsonObject, group);
                        Map uidEnterMaps = vestEnterTimes.get(group);
                        if (uidsdelArray != null) {
                            for (int i = 0; i < uidsdelArray.length(); i++) {
                                try {
                                    uidEnterMaps.remove(Integer.valueOf(uidsdelArray.getInt(i)));
                                } catch (Exception e) {
                                    Logger.info("VoiceRoomManager", "onResponseUpdateVestMap get uid error", e);
                                }
                            }
                        }
                    }
                }
                Long milSecond = ServiceLocator2.get(UserService.class).getServerTime();
                JSONObject addJsonObject = JsonUtils.parse(addmap);
                if (addJsonObject != null) {
                    Iterator<String> keys = addJsonObject.keys();
                    while (keys.hasNext()) {
                        String group = keys.next();
                        JSONArray uidaddArray = JsonUtils.getJSONArray(addJsonObject, group);
                        Map uidEnterMaps = vestEnterTimes.get(group);
                        if (uidaddArray != null) {
                            for (int i = 0; i < uidaddArray.length(); i++) {
                                try {
                                    uidEnterMaps.put(uidaddArray.getInt(i), milSecond);
                                } catch (Exception e) {
                                    Logger.info("VoiceRoomManager", "onResponseUpdateVestMap get uid error", e);
                                }
                            }
                        }
                    }
                }
                EventBus.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE", new EventData2());
            }
        } else {
            Logger.error("VoiceRoomManager", "onResponseUpdateVestMap code: " + result + " msg = " + result_string);
        }
        notifyResult(resultReceiver, result, result_string, null);
    }

    /**
     * Rebuilds vestEnterTimes from the server's vest_map. Each group holds a JSON array of uid and
     * entertime objects, and entertime seconds become milliseconds; for example, 1500 becomes
     * 1,500,000. A missing uid is stored as -1, and a missing time as -1000. The callback gets the
     * shared map itself.
     */
    private void onResponseGetVestMap(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String result_string = response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            result_string = MapReader.getString(data, "reason");
            if (result == 0) {
                vestEnterTimes.clear();
                JSONObject jsonObject = JsonUtils.fromMap(MapReader.getMap(data, (Object) "vest_map"));
                if (jsonObject != null) {
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String group = keys.next();
                        JSONArray uidArray = JsonUtils.parseArray(JsonUtils.getString(jsonObject, group));
                        if (uidArray != null) {
                            ConcurrentHashMap<Integer, Long> uidEnterMaps = new ConcurrentHashMap<>();
                            for (int i = 0; i < uidArray.length(); i++) {
                                try {
                                    JSONObject uidObj = uidArray.getJSONObject(i);
                                    int uid = JsonUtils.getInt(uidObj, "uid", Integer.valueOf(-1));
                                    Long enterTime = JsonUtils.getLong(uidObj, "entertime", Long.valueOf(-1L));
                                    uidEnterMaps.put(uid, enterTime * 1000L);
                                } catch (Exception e) {
                                    Logger.info("VoiceRoomManager", "onResponseGetVestMap parse json error: ", e);
                                }
                            }
                            vestEnterTimes.put(group, uidEnterMaps);
                        }
                    }
                }
            }
        } else {
            Logger.error("VoiceRoomManager", "onResponseGetVestMap result code: " + result);
        }
        notifyResult(resultReceiver, result, result_string, vestEnterTimes);
    }

    private void onResponseQueryMyVest(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String result_string = response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            result = MapReader.getInt(data, "result");
            result_string = MapReader.getString(data, "reason");
            if (result == 0) {
                int version = MapReader.getInt(data, "version");
                // A version at or below vestVersion leaves vestKey unchanged.
                if (version > this.vestVersion) {
                    int myuid = ServiceLocator2.get(UserService.class).getMyUid();
                    this.vestKey = MapReader.getString(MapReader.getMap(data, (Object) "map"), String.valueOf(myuid));
                    this.vestVersion = version;
                    cacheVestKey(myuid, this.vestKey);
                }
            }
        } else {
            Logger.error("VoiceRoomManager", "onResponseQueryMyVest code: " + result + " msg = " + result_string);
        }
        notifyResult(resultReceiver, result, result_string, this.vestKey);
    }

    /**
     * A vest push replaces the user's vest key only while online, for the current rid, with a
     * newer version.
     */
    private void onVestUpdate(Map params) {
        if (params != null && isOnline()) {
            String rid = MapReader.getString(params, "rid");
            int version = MapReader.getInt(params, "version");
            if (this.vestVersion < version && rid != null && rid.equals(this.roomInfo.getRid())) {
                this.vestKey = MapReader.getString(params, "vest_key");
                this.vestVersion = version;
            }
        }
    }

    @Override
    public ConcurrentHashMap<Integer, Long> getGroupName(String group) {
        return group == null ? null : vestEnterTimes.get(group);
    }

    @Override
    public void startSync() {
        vestEnterTimes.clear();
    }

    private void onFansGroupUpdate(Map params) {
        // The event is posted only when the fans group uid changes.
        int groupUid = MapReader.getInt(params, "fans_group_uid");
        if (this.fansGroupUid != groupUid) {
            this.fansGroupUid = groupUid;
            EventBus.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_FANS_GROUP_UPDATE", new EventData2());
        }
    }

    @Override
    public void stopSync() {
        int currentVolume = AudioChannelManager.getInstance().getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        Logger.debug("VoiceRoomManager", "volumeUp start currentVolume=%d, softVolume=%d ", Integer.valueOf(currentVolume), Integer.valueOf(this.volumeSoft));
        // Volume up raises the software gain first, in steps of 50 up to 100. For example, 0 goes
        // to 50 and then to 100. After that, the voice call stream is raised by one step, capped
        // at maxVolume.
        if (this.volumeSoft >= 100) {
            currentVolume++;
            currentVolume = Math.min(currentVolume, maxVolume);
            AudioChannelManager.getInstance().setStreamVolume(AudioManager.STREAM_VOICE_CALL, currentVolume, 0);
        } else {
            this.volumeSoft = Math.min(100, this.volumeSoft + 50);
            VoiceEngine.setPlaybackMode(this.volumeSoft);
        }
        Logger.debug("VoiceRoomManager", "volumeUp end currentVolume=%d, softVolume=%d ", Integer.valueOf(currentVolume), Integer.valueOf(this.volumeSoft));
        // The music stream is also raised one step, with the system volume UI and sound.
        adjustStreamVolume(AudioManager.ADJUST_RAISE);
    }

    @Override
    public void pauseSync() {
        int currentVolume = AudioChannelManager.getInstance().getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        Logger.debug("VoiceRoomManager", "volumeDown start currentVolume=%d, softVolume=%d ", Integer.valueOf(currentVolume), Integer.valueOf(this.volumeSoft));
        // Volume down lowers the voice call stream first, down to 0. After that, the software gain drops in
        // steps of 50 down to 0.
        if (currentVolume > 0) {
            currentVolume--;
            currentVolume = Math.max(0, currentVolume);
            AudioChannelManager.getInstance().setStreamVolume(AudioManager.STREAM_VOICE_CALL, currentVolume, 0);
        } else {
            this.volumeSoft = Math.max(0, this.volumeSoft - 50);
            VoiceEngine.setPlaybackMode(this.volumeSoft);
        }
        Logger.debug("VoiceRoomManager", "volumeDown end currentVolume=%d, softVolume=%d ", Integer.valueOf(currentVolume), Integer.valueOf(this.volumeSoft));
        // The music stream is also lowered one step, with the system volume UI and sound.
        adjustStreamVolume(AudioManager.ADJUST_LOWER);
    }

    private void adjustStreamVolume(int direction) {
        AudioChannelManager.getInstance().getAudioManager().adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
    }

    @Override
    public void fetchPageBWithMap(int game_id, int limit, Map data, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        List ids = new ArrayList<>();
        if (game_id >= 0) {
            ids.add(Integer.valueOf(game_id));
        }
        params.put("gameids", ids);
        params.put("limit", Integer.valueOf(limit));
        params.put("svrdata", data);
        sendRpcRequest3((short) 4, "room.game_roomlist", params, callback);
    }

    /**
     * Same reply shape as onResponseRoomList.
     */
    private void onResponseGameRoomList(RpcResponse response, ResultCallback3 resultReceiver) {
        int appid = response.getStatus();
        String msg = response.getMsg();
        Map roompromap = new HashMap();
        if (appid == 0) {
            Map data = response.getHr();
            int result = MapReader.getInt(data, "result");
            if (result == 0) {
                roompromap.put("total", MapReader.getInt(data, "total"));
                roompromap.put("svrdata", MapReader.getMap(data, (Object) "svrdata"));
                List roompro = MapReader.getList(data, "roomlist");
                List roomlist = new ArrayList<>();
                if (roompro != null && roompro.size() > 0) {
                    for (Map temp : (List<Map>) roompro) {
                        VoiceRoomInfo room = new VoiceRoomInfo();
                        parseRoomInfo(temp, room);
                        roomlist.add(room);
                    }
                }
                roompromap.put("roomlist", roomlist);
                notifyResult(resultReceiver, result, msg, roompromap);
            } else {
                notifyResult(resultReceiver, result, msg, null);
            }
        } else {
            notifyResult(resultReceiver, appid, msg, null);
        }
    }

    @Override
    public void clearItemPage(int otherKindLimit, ResultCallback3<Map> callback) {
        Map params = new HashMap();
        params.put("other_limit", Integer.valueOf(otherKindLimit));
        sendRpcRequest3((short) 4, "cfg.get_hot_roomlist", params, callback);
    }

    /**
     * Splits a successful reply into three sections: other-kind rooms, hot radio rooms and bull
     * fight rooms. Each section refreshes its field, and the first two also refresh their
     * preference cache.
     */
    private void onResponseHotRoomList(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String msg = response.getMsg();
        Map data = response.getHr();
        if (result == 0 && data != null) {
            List otherKindList = MapReader.getList(data, "other_kind_roomlist");
            // The other-kind list is cleared even when the reply has none, but its cache is
            // written only when rooms are present, so getProfiles can still fall back to an older
            // cache.
            this.otherKindRooms.clear();
            JSONObject otherKindObj = new JSONObject();
            JSONArray otherKindArray = new JSONArray();
            if (otherKindList != null && otherKindList.size() > 0) {
                for (Map temp : (List<Map>) otherKindList) {
                    VoiceRoomInfo room = new VoiceRoomInfo();
                    parseRoomInfo(temp, room);
                    otherKindArray.put(VoiceRoomParser.toJson(room));
                    this.otherKindRooms.add(room);
                }
                JsonUtils.put(otherKindObj, "other_kind_roomlist", otherKindArray);
                PreferenceStore.getShared(CocoCoreApplication.getAppContext()).putString("voice_room_key", otherKindObj.toString());
            }
            synchronized (this.lockHotRoom) {
                JSONObject object = new JSONObject();
                List hotList = MapReader.getList(data, "hot_roomlist");
                this.radioRoomList.clear();
                JSONArray jsonArray = new JSONArray();
                if (hotList != null && hotList.size() > 0) {
                    for (int i = 0; i < hotList.size(); i++) {
                        HashMap tempHot = (HashMap) hotList.get(i);
                        VoiceRoomInfo room = new VoiceRoomInfo();
                        parseRoomInfo(MapReader.getMap((Map) tempHot, (Object) "room_info"), room);
                        // The first hot room is kept as firstHotRoom.
                        if (i == 0) {
                            this.firstHotRoom = room;
                        }
                        RoomInfo summary = new RoomInfo();
                        summary.setName(MapReader.getString(tempHot, "rid"));
                        summary.setIcon(MapReader.getString(tempHot, "background_url"));
                        // RoomInfo fields carry other values here: seat count holds haspwd, level
                        // holds member_num, capacity holds heat and min diamond holds
                        // owner_in_seat. The cache stores them under the server's key names.
                        summary.setSeatCount(room.getHasPwd());
                        summary.setDescription(room.getDesc());
                        summary.setLevel(room.getMemberNum());
                        summary.setCapacity(room.getHeat());
                        summary.setMinDiamond(room.getOwnerInSeat());
                        JSONObject textObject = new JSONObject();
                        JsonUtils.put(textObject, "rid", (Object) summary.getName());
                        JsonUtils.put(textObject, "background_url", (Object) summary.getIcon());
                        JsonUtils.put(textObject, "haspwd", (Object) Integer.valueOf(summary.getSeatCount()));
                        JsonUtils.put(textObject, "desc", (Object) summary.getDescription());
                        JsonUtils.put(textObject, "member_num", (Object) Integer.valueOf(summary.getLevel()));
                        JsonUtils.put(textObject, "heat", (Object) Integer.valueOf(summary.getCapacity()));
                        JsonUtils.put(textObject, "owner_in_seat", (Object) Integer.valueOf(summary.getMinDiamond()));
                        JSONArray roomArray = new JSONArray();
                        List host_list = MapReader.getList(tempHot, "host_url_list");
                        if (host_list != null && host_list.size() > 0) {
                            List<String> hostUrlList = new ArrayList<>();
                            for (int j = 0; j < host_list.size(); j++) {
                                try {
                                    // Host avatar urls arrive as bytes and are decoded as UTF-8.
                                    String hostUrl = new String((byte[]) host_list.get(j), "utf-8");
                                    hostUrlList.add(hostUrl);
                                    roomArray.put(hostUrl);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            summary.setTags(hostUrlList);
                            JsonUtils.put(textObject, "host_url_list", roomArray);
                        }
                        jsonArray.put(textObject);
                        this.radioRoomList.add(summary);
                    }
                    JsonUtils.put(object, "hot_roomlist", jsonArray);
                    PreferenceStore.getShared(CocoCoreApplication.getAppContext()).putString("ktv_room_key", object.toString());
                }
            }
            List bullFightList = MapReader.getList(data, "bullfight_hot_roomlist");
            ArrayList groupItems = new ArrayList<>(3);
            if (bullFightList != null) {
                for (Map temp : (List<Map>) bullFightList) {
                    Map tempData = MapReader.getMap(temp, (Object) "room_info");
                    // Each bull fight entry keeps its room, background url, position, rank, room
                    // id and rid.
                    VoiceRoomItem item = new VoiceRoomItem();
                    VoiceRoomInfo room = new VoiceRoomInfo();
                    parseRoomInfo(tempData, room);
                    item.setRoom(room);
                    item.setUrl(MapReader.getString(temp, "background_url"));
                    item.setIndex(MapReader.getInt(temp, "pos"));
                    item.setStatus(MapReader.getInt(temp, "rank"));
                    item.setType(MapReader.getInt(temp, "roomid"));
                    item.setName(MapReader.getString(temp, "rid"));
                    groupItems.add(item);
                }
            }
            synchronized (this.bullFightRooms) {
                this.bullFightRooms.clear();
                this.bullFightRooms.addAll(groupItems);
                Collections.sort(this.bullFightRooms, new CountComparator(this));
            }
            notifyResult(resultReceiver, result, msg, null);
        } else {
            notifyResult(resultReceiver, result, msg, null);
        }
    }

    @Override
    public List<VoiceRoomInfo> getProfiles() {
        synchronized (this.lockOtherKind) {
            loadOtherKindRooms();
            List<VoiceRoomInfo> roomList = new ArrayList<>();
            roomList.addAll(this.otherKindRooms);
            return roomList;
        }
    }

    /**
     * Fills otherKindRooms from the voice_room_key cache, only when the list is empty. Entries
     * that fail to parse are logged and skipped.
     */
    private void loadOtherKindRooms() {
        if (this.otherKindRooms.size() == 0) {
            String value = PreferenceStore.getShared(CocoCoreApplication.getAppContext()).getString("voice_room_key", (String) null);
            Logger.info("VoiceRoomManager", "getmVoiceRoomInfo " + value);
            if (value != null) {
                JSONArray ary = JsonUtils.getJSONArray(JsonUtils.parse(value), "other_kind_roomlist");
                if (ary != null) {
                    for (int i = 0; i < ary.length(); i++) {
                        try {
                            VoiceRoomInfo info = VoiceRoomParser.parseRoomInfo(ary.getJSONObject(i));
                            this.otherKindRooms.add(info);
                        } catch (Exception e) {
                            Logger.error("VoiceRoomManager", "parseJsonVoiceRoomInfo");
                        }
                    }
                }
            }
        }
    }

    @Override
    public List<RoomInfo> getLinks() {
        synchronized (this.lockHotRoom) {
            loadRadioRooms();
            List<RoomInfo> roomList = new ArrayList<>();
            roomList.addAll(this.radioRoomList);
            return roomList;
        }
    }

    @Override
    public boolean isProfileValid(VoiceRoomInfo current) {
        List<RoomInfo> radioList = getLinks();
        return radioList != null && radioList.size() > 0 && radioList.get(0).getName().equals(current.getRid());
    }

    @Override
    public boolean isMuted() {
        return this.radioFlag;
    }

    @Override
    public void setCompact(boolean c) {
        this.radioFlag = c;
    }

    @Override
    public ArrayList<VoiceRoomItem> getAttachments() {
        synchronized (this.bullFightRooms) {
            ArrayList<VoiceRoomItem> roomList = new ArrayList<>(this.bullFightRooms.size());
            roomList.addAll(this.bullFightRooms);
            return roomList;
        }
    }

    /**
     * Fills radioRoomList from the ktv_room_key cache, only when the list is empty. Entries that
     * fail to parse are logged and skipped.
     */
    private void loadRadioRooms() {
        if (this.radioRoomList.size() == 0) {
            String value = PreferenceStore.getShared(CocoCoreApplication.getAppContext()).getString("ktv_room_key", (String) null);
            Logger.info("VoiceRoomManager", "getmRadioRoomInfo " + value);
            if (value != null) {
                JSONArray ary = JsonUtils.getJSONArray(JsonUtils.parse(value), "hot_roomlist");
                if (ary != null) {
                    for (int i = 0; i < ary.length(); i++) {
                        try {
                            RoomInfo info = VoiceRoomParser.parseRadioRoom(ary.getJSONObject(i));
                            this.radioRoomList.add(info);
                        } catch (Exception e) {
                            Logger.error("VoiceRoomManager", "parseJsonRadioRoomInfo");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void fetchItemAt(int anchorUid, ResultCallback3<String> callback) {
        Map params = new HashMap();
        params.put("anchoruid", Integer.valueOf(anchorUid));
        sendRpcRequest3((short) 4, "anchor.anchor_room", params, callback);
    }

    private void onResponseAnchorRoom(RpcResponse response, ResultCallback3 resultReceiver) {
        int result = response.getStatus();
        String result_string = response.getMsg();
        String rid = null;
        if (result == 0) {
            Map data = response.getHr();
            result = MapReader.getInt(data, "result");
            result_string = MapReader.getString(data, "reason");
            if (result == 0) {
                List rooms = MapReader.getList(data, "rooms");
                if (rooms != null) {
                    // a radio room (kind 0) wins, otherwise the last room is taken
                    for (Map temp : (List<Map>) rooms) {
                        VoiceRoomInfo roomInfo = new VoiceRoomInfo();
                        parseRoomInfo(temp, roomInfo);
                        if (roomInfo.getKind() == 0) {
                            rid = roomInfo.getRid();
                            break;
                        }
                        rid = roomInfo.getRid();
                    }
                }
            }
        }
        // The rid is null when the reply failed or listed no rooms.
        notifyResult(resultReceiver, result, result_string, rid);
    }

    @Override
    public void fetchFormat(String rid, ResultCallback3<ArrayList<String>> callback) {
        Map params = new HashMap();
        params.put("rid", rid);
        sendRpcRequest3((short) 4, "board.room_boards", params, callback);
    }

    private void onResponseRoomBoards(RpcResponse response, ResultCallback3 resultReceiver) {
        RpcResult rpcResult = parseRpcResult(response);
        Map data = response.getHr();
        ArrayList urls = new ArrayList<>(3);
        if (rpcResult.code == 0) {
            List list = MapReader.getList(data, "room_boards");
            if (list != null && !list.isEmpty()) {
                for (Object object : list) {
                    if (object instanceof byte[]) {
                        // Byte array entries are decoded with the platform default charset; other
                        // entries use toString.
                        urls.add(new String((byte[]) object));
                        continue;
                    }
                    urls.add(object.toString());
                }
            }
        }
        notifyResult(resultReceiver, rpcResult.code, rpcResult.message, urls);
    }
}
