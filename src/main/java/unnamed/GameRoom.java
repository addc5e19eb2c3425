/*
 * Keeps the client-side state of a ten-seat werewolf game room in step with a server, using RPC
 * push notifications and request/reply pairs. Pushes arrive in buildRpcParams, which picks a
 * branch by function name. Each branch rewrites the shared seats list, the round, the timers, the
 * dead-seat list or the local player's role, then posts EventBus events, and most branches end
 * with a SEAT_INFO_UPDATE so views reread the seats. Replies to the request* methods arrive in
 * onRpcResponse, which makes the same kind of seat changes and hands a typed result to the
 * caller's callback. Stage changes pass through setState, which posts an event and forwards the
 * stage to the handler given to subscribe. A uid-to-seat cache backs findSeatIndex and the
 * join/leave handlers, and it is rebuilt when a game starts or a full game snapshot arrives.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills in the BaseManager hooks (getFunctions, buildRpcParams, onRpcResponse, onRegistered,
 * onUnregistered) and the WolfGameModel API that views use to read seats and send game actions.
 */
public class GameRoom extends BaseManager implements WolfGameModel {
    /**
     * A daily_treasure reply with result.count 0 sets this to true. A daily_box_state reply sets
     * it to true only when its state is 1. isDailyTreasureClaimed reads it.
     */
    public boolean dailyTreasureClaimed;
    /**
     * Set by the vote-result, night-result and hunter-result pushes and by the game-info snapshot
     * when the local seat is the one that died. The role-assignment push and resetGame clear it.
     * The kill-result push reads it to decide whether to show the wolves' choice.
     */
    private boolean myDead;
    private int round;
    private int playerCount;
    private List roles;
    /**
     * Server countdown for the current stage, taken from last_time, count_down or remain_time
     * depending on the message. The speaking handlers multiply it by 1000 to get milliseconds, so
     * it is treated as seconds.
     */
    private int lastTime;
    /**
     * Copied from is_hunter in a vote-result push, with -1 when the field is absent. resetGame
     * sets it to 0.
     */
    private int isHunter;
    private int winner;
    private int spectatorCount;
    /**
     * 1-based seat numbers of the most recent deaths. Each death handler builds a new list rather
     * than appending, so it holds only the latest announcement. It stays null until the first such
     * push, and getDeadSeats covers that case with an empty list.
     */
    private List<Integer> deadSeats;
    private List<WolfResultInfo> gameResults;
    /**
     * The why value from the hunter-action push. The hunter seat's dead reason becomes 1 when this
     * is 1 and 4 when this is 2. Any other value leaves the reason unchanged.
     */
    private int hunterWhy;
    private int myRole;
    /**
     * 1-based seat number of the sponsor, set from new_sponsor pushes and from the sponsor field
     * of the game-info snapshot.
     */
    private int sponsorSeat;
    /**
     * The list always holds exactly 10 WolfSeatInfo objects. Seats are cleared in place and never
     * replaced, so any index from 0 to 9 stays valid for the life of the room. The server sends
     * 1-based "seat_no" values, and every handler subtracts 1 before indexing.
     */
    final List<WolfSeatInfo> seats;
    /**
     * Written directly only by the constructor, resetGame and the snapshot handler. Every other
     * change goes through setState, so listeners are told about it.
     */
    private volatile WolfGameStage state;
    /** The subscriber (WolfGameModel.subscribe) that each stage change is handed to. */
    private ResultCallback3 stageHandler;
    /**
     * Maps a uid to its 0-based seat index. An entry can go stale after seats change hands, so
     * findSeatIndex checks each hit against the seat and rescans on a mismatch.
     */
    private final SparseIntArray uidToSeat;
    /**
     * 0-based index of the current speaker, or -1 when none is set. The speaking push, the
     * last-words push and the snapshot set it, and the snapshot posts it only when it is 0 or
     * more.
     */
    private int speakerIndex;
    /**
     * A two-slot array: slot 0 holds the speaking time in milliseconds and slot 1 the wall-clock
     * time in milliseconds when it ends. getSpeakTimes returns this same array, so a caller
     * holding it sees later updates. Example: last_time 30 read at time T gives {30000, T +
     * 30000}.
     */
    private final long[] speakTimes;


    /**
     * Arrays.asList gives a fixed-size list backed by the seat array, so seats can be reset in
     * place but not added or removed. The synchronized wrapper makes each single get or size call
     * atomic.
     */
    public GameRoom() {
        seats = Collections.synchronizedList(Arrays.asList(createSeats()));
        speakTimes = new long[2];
        state = WolfGameStage.NONE;
        uidToSeat = new SparseIntArray();
        myRole = 0;
        myDead = false;
        speakerIndex = -1;
        hunterWhy = 0;
        sponsorSeat = 0;
    }

    /**
     * Puts a fresh WolfSeatInfo in every slot, so seats.get never returns null for an index from 0
     * to 9.
     */
    private static WolfSeatInfo[] createSeats() {
        WolfSeatInfo[] players = new WolfSeatInfo[10];
        for (int i = 0; i<players.length; i++){
            players[i] = new WolfSeatInfo();
        }
        return players;
    }

    /**
     * Turns one rank_list entry into a WolfGameInfo, or returns null for a null or empty map so
     * that replyRank can drop it. Besides the profile fields, it looks up the reward vest's big
     * image through UserService and parses the reward items. It then computes three win rates from
     * game_info: the wolf rate goes to setRatio, the villager rate to setWeight, and a pooled
     * prophet/witch/hunter rate to setScale. The rank field is passed to setPoints and
     * integral_sum to setRank.
     */
    private static WolfGameInfo parseRankInfo(Map map) {
        WolfGameInfo entry = null;
        if (map != null && !map.isEmpty()) {
            entry = new WolfGameInfo();
            entry.setId(MapReader.getInt(map, "uid"));
            entry.setIcon(MapReader.getString(map, "headimgurl"));
            entry.setTitle((CharSequence) MapReader.getString(map, "nickname"));
            entry.setRank(MapReader.getInt(map, "integral_sum"));
            entry.setTotal(MapReader.getInt(map, "all_num"));
            entry.setPoints(MapReader.getInt(map, "rank"));
            // The vest name is stored even when it is empty. Only a non-empty name is looked up,
            // and a null VestConfig leaves the link unset.
            Map rewardMap = MapReader.getMap(map, (Object) "reward");
            if (rewardMap != null && rewardMap.size() > 0) {
                String vest = MapReader.getString(rewardMap, "vest");
                entry.setUrl(vest);
                if (!TextUtils.isEmpty(vest)) {
                    UserService us = ServiceLocator.get(UserService.class);
                    VestConfig config = us.getVestConfig(vest);
                    if (config != null) {
                        String icon = config.getVestBigImg();
                        entry.setLink(icon);
                    }
                }
                List items = MapReader.getTypedList(rewardMap, "items");
                if (items != null && !items.isEmpty()) {
                    ArrayList rs = new ArrayList<>(items.size());
                    for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                        Map itemMap = (Map) iterator.next();
                        rs.add(MemberInfoParser.parseRewardItem(itemMap));
                    }
                    entry.setItems(rs);
                }
            }
            // A missing game_info gives a length of 0, so no rate is set except the pooled scale,
            // which becomes 0.
            List gameRolesList = MapReader.getList(map, "game_info");
            int gameRoleLen = gameRolesList == null ? 0 : gameRolesList.size();
            int hunterWinSum = 0;
            int hunterSum = 0;
            for (int i = 0; i < gameRoleLen; i++) {
                Map roleMap = (Map) gameRolesList.get(i);
                int role = MapReader.getInt(roleMap, "role_type");
                // Negative role codes are skipped before any count is read, so they never reach
                // any bucket.
                if (role < 0) {
                    continue;
                }
                int sum = MapReader.getIntOrDefault(roleMap, "num", 0);
                int win = MapReader.getIntOrDefault(roleMap, "win_num", 0);
                // A role with no games played is left out of every bucket. A role with 0 wins in
                // 4 games still counts its games, so it lowers the pooled rate, and the wolf and
                // villager rates are set to 0 in that case.
                if (sum > 0) {
                    if (role == WolfRole.WOLF.getCode()) {
                        entry.setRatio(win * 1.0f / sum);
                    } else if (role == WolfRole.VILLAGER.getCode()) {
                        entry.setWeight(win * 1.0f / sum);
                    } else if (role == WolfRole.PROPHET.getCode() || role == WolfRole.WITCH.getCode() || role == WolfRole.HUNTER.getCode()) {
                        // The three roles are pooled by adding raw counts, not by averaging their
                        // rates. Example: 3 wins in 4 games plus 1 win in 6 games gives 4 / 10 =
                        // 0.4, while the average of the two rates would be about 0.46.
                        hunterWinSum += win;
                        hunterSum += sum;
                    }
                }
            }
            // When no pooled games exist the scale stays 0, so the division below never runs with
            // a zero divisor.
            float value = 0;
            if (hunterSum > 0) {
                value = hunterWinSum * 1.0f / hunterSum;
            }
            entry.setScale(value);
        }
        return entry;
    }

    @Override
    public void notifyError() {

    }

    /**
     * Registers the push functions this room handles, all under app id 45, which is the only id
     * buildRpcParams accepts. A name only changes state if it exactly matches a branch string in
     * buildRpcParams.
     */
    @Override
    public RpcFunction[] getFunctions() {
        return new RpcFunction[]{
                new RpcFunction((short) 45, "werewolf.notify_sit_down"),
                new RpcFunction((short) 45, "werewolf.notify_seat_operation"),
                new RpcFunction((short) 45, "werewolf.notify_sys_kick"),
                new RpcFunction((short) 45, "werewolf.notify_be_spectators"),
                new RpcFunction((short) 45, "werewolf.notify_start_game"),
                new RpcFunction((short) 45, "werewolf.notify_grab_role_result"),
                new RpcFunction((short) 45, "werewolf.notify_operation"),
                new RpcFunction((short) 45, "werewolf.notify_kill_target"),
                new RpcFunction((short) 45, "werewolf.notify_kill_result"),
                new RpcFunction((short) 45, "werewolf.notify_the_hunter_action"),
                new RpcFunction((short) 45, "werewolf.notify_last_night_result"),
                new RpcFunction((short) 45, "werewolf.notify_survival_start_speak"),
                new RpcFunction((short) 45, "werewolf.notify_vote"),
                new RpcFunction((short) 45, "werewolf.notify_vote_result"),
                new RpcFunction((short) 45, "werewolf.notify_speaker_mic_op"),
                new RpcFunction((short) 45, "werewolf.notify_bullet_screen"),
                new RpcFunction((short) 45, "werewolf.notify_game_over"),
                new RpcFunction((short) 45, "werewolf.notify_say_last_words"),
                new RpcFunction((short) 45, "werewolf.notify_lock_or_unlock_seat"),
                new RpcFunction((short) 45, "werewolf.notify_round_change"),
                new RpcFunction((short) 45, "werewolf.notify_hunter_result"),
                new RpcFunction((short) 45, "werewolf.notify_to_be_sponsor"),
                new RpcFunction((short) 45, "werewolf.notify_spectators_change"),
                new RpcFunction((short) 45, "werewolf.notify_witch_operation"),
                new RpcFunction((short) 45, "werewolf.notify_dead"),
                new RpcFunction((short) 45, "werewolf.notify_next_game_ready"),
                new RpcFunction((short) 45, "werewolf.notify_match_result")
        };
    }

    /**
     * Handles every server push and returns null in every case. It ignores an empty name or any
     * app id other than 45, then runs the branch whose name matches. Seat numbers in pushes are
     * 1-based, and each branch subtracts 1 before indexing. Most branches post notifySeatUpdate
     * only after all flags are changed, so a view never reads a half-updated seat set.
     */
    @Override
    public Map buildRpcParams(short fid, String fn, Map map) {
        Logger.verbose("WolfManager", "handleRpcMessage(): appid=%d, fn=%s", Short.valueOf(fid), fn);
        MapReader.getString(map, "rid");

        if (TextUtils.isEmpty(fn)) {
            return null;
        } else if (fid != 45) {
            return null;
        } else {
            if (fn.equals("werewolf.notify_sit_down")) {
                // Example: seat_no 3 gives index 2. A seat_no of 0 or above 10 fails the range
                // check, and the push is dropped with no seat update.
                int seatIndex = MapReader.getInt(map, "seat_no") - 1;
                if (seatIndex >= 0 && seatIndex < seats.size()) {
                    WolfSeatInfo seat = seats.get(seatIndex);
                    seat.setUid(MapReader.getInt(map, "uid"));
                    String icon = MapReader.getString(map, "headimgurl");
                    seat.setIconUrl(icon);
                    seat.setNickName((CharSequence) MapReader.getString(map, "nickname"));
                    Map tagMap = MapReader.getMap(map, (Object) "tags");
                    if (tagMap != null) {
                        // The tag list under key "41" is passed to PermissionApi to find a
                        // headimg_box privilege. Its data is JSON, and its headimg_box_url becomes
                        // the seat's frame. A JSON error only prints a stack trace, and the seat
                        // keeps whatever frame URL it had.
                        ArrayList<Integer> tags = MapReader.getTypedList(tagMap, "41");
                        PermissionApi hs = ServiceLocator.get(PermissionApi.class);
                        PrivilegeItem tagConfig = hs.getPermissionsFor("headimg_box", tags);
                        if (tagConfig != null && !TextUtils.isEmpty(tagConfig.getData())) {
                            try {
                                JSONObject jobj = new JSONObject(tagConfig.getData());
                                String headimg_box_url = jobj.getString("headimg_box_url");
                                seat.setHeadBoxUrl(headimg_box_url);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    notifySeatUpdate();

                    // The self-seated event is posted only when the new occupant is the local user
                    // with a positive uid, and only after the general seat update.
                    int uid = getMyUid();
                    if (uid > 0 && uid == seat.getUid()) {
                        EventBus.getInstance().post("WolfEvent.WOLF_NOTIFY_SELF_SIT_IN_SEAT", seatIndex);
                    }
                }

            } else if (fn.equals("werewolf.notify_seat_operation")) {
                int seatIndex = MapReader.getInt(map, "seat_no") - 1;
                if (seatIndex >= 0 && seatIndex < seats.size()) {
                    WolfSeatInfo seat = seats.get(seatIndex);
                    int op = MapReader.getInt(map, "opcode");
                    // Opcode 1 resets the whole seat, and 2 and 3 set and clear flag 0. Any other
                    // opcode changes nothing but still posts a seat update.
                    switch (op) {
                        case 1:
                            seat.reset();
                            break;
                        case 2:
                            seat.setSeatFlag(0, true);
                            break;
                        case 3:
                            seat.setSeatFlag(0, false);
                            break;
                    }
                    notifySeatUpdate();
                }
            } else if (fn.equals("werewolf.notify_sys_kick")) {
                // This local list shadows the seats field, which is why the loop below reaches the
                // room's seats through this.seats.
                List seats = MapReader.getList(map, "seat_no");
                if (seats != null) {
                    int why = MapReader.getInt(map, "why");
                    int uid = ServiceLocator.get(UserService.class).getUid();
                    // withSelf is decided inside the loop before seat.reset() clears the uid. If
                    // the check came after the reset, the local player's kick would not be
                    // detected.
                    boolean withSelf = false;

                    for (Iterator iterator = seats.iterator(); iterator.hasNext(); ) {
                        Integer no = (Integer) iterator.next();
                        int index = no.intValue() - 1;
                        if (index >= 0 && index < this.seats.size()) {
                            WolfSeatInfo seat = this.seats.get(index);
                            if (uid > 0 && uid == seat.getUid()) {
                                withSelf = true;
                            }
                            seat.reset();
                        }
                    }
                    if (withSelf) {
                        EventBus.getInstance().post("WolfEvent.KICK_SEAT_WITH_SELF", why);
                    }
                    notifySeatUpdate();
                }
            } else if (fn.equals("werewolf.notify_start_game")) {
                // Game start. It rebuilds the role cards, then clears every seat's flags and
                // refills uidToSeat from the current occupants. Seats with a uid of 0 or less are
                // locked for the game, so the cache holds only seated players.
                List list = MapReader.getList(map, "role_card");
                lastTime = MapReader.getInt(map, "last_time");
                playerCount = MapReader.getInt(map, "player_count");
                roles = new ArrayList();

                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    Map ele = (Map) iterator.next();
                    WolfRobRoleInfo rc = new WolfRobRoleInfo();
                    // role_type falls back to 0 when it is absent before WolfRole.valueOf maps it.
                    // role_count and game_coin are read with getInt as they stand.
                    rc.setRole(WolfRole.valueOf(MapReader.getIntOrDefault(ele, "role_type", 0)));
                    rc.setNumber(MapReader.getInt(ele, "role_count"));
                    rc.setNeedCoin(MapReader.getInt(ele, "game_coin"));
                    roles.add(rc);
                }
                uidToSeat.clear();
                for (int i = 0; i < seats.size(); i++) {
                    WolfSeatInfo seat = seats.get(i);
                    seat.resetSeatFlag();
                    if (seat.getUid() <= 0) {
                        seat.setLocked(true);
                    } else {
                        uidToSeat.put(seat.getUid(), i);
                    }
                }
                // setState runs before notifySeatUpdate, so stage listeners see ROB_IDENTITY
                // before the seat refresh event is posted.
                setState(WolfGameStage.ROB_IDENTITY);
                notifySeatUpdate();
            } else if (fn.equals("werewolf.notify_grab_role_result")) {
                // Role assignment for the local player. myDead is cleared and myRole is taken from
                // role_info, and the local seat gets its WolfRole. A witch seat also gets flags 10
                // and 11 set. After that, every seat in wolf_list is marked WOLF and the stage
                // moves to NIGHTFALL.
                Map roleInfo = MapReader.getMap(map, (Object) "role_info");
                myDead = false;
                myRole = MapReader.getIntOrDefault(roleInfo, "role_type", 0);
                // A missing seat_no defaults to -1, which gives index -2 after the subtraction.
                // That fails the range check, so only the role code and wolf list are applied.
                int selfSeatIndex = MapReader.getIntOrDefault(roleInfo, "seat_no", -1) - 1;
                List wolfList = MapReader.getList(map, "wolf_list");
                lastTime = MapReader.getInt(map, "count_down");
                WolfSeatInfo self;
                if (selfSeatIndex >= 0 && selfSeatIndex < seats.size()) {
                    WolfRole pr = WolfRole.valueOf(myRole);
                    self = seats.get(selfSeatIndex);
                    self.setWolfRole(pr);
                    if (pr == WolfRole.WITCH) {
                        self.setSeatFlag(10, true);
                        self.setSeatFlag(11, true);
                    }
                }

                // wolf_list entries are 1-based seat numbers. Null entries are skipped, and an
                // empty or missing list marks no wolves.
                if (wolfList != null && wolfList.size() > 0) {
                    for (Iterator iterator = wolfList.iterator(); iterator.hasNext(); ) {
                        Integer ele = (Integer) iterator.next();
                        if (ele != null) {
                            int seatIndex = ele.intValue() - 1;
                            self = seats.get(seatIndex);
                            self.setWolfRole(WolfRole.WOLF);
                        }
                    }
                }

                setState(WolfGameStage.NIGHTFALL);
                notifySeatUpdate();
            } else if (fn.equals("werewolf.notify_operation")) {
                // Stage change pushed by the server. Before setState, the loop resets some
                // per-seat flags for two stages. For WOLF_MURDER it clears flags 3, 4 and 5 on
                // every seat, plus flag 15 on hunter seats or flag 12 on witch seats. For
                // WITCH_PROPHET_OP it clears flag 5 and sets flag 6 on the prophet. Any other
                // stage leaves the seats as they are.
                int state = MapReader.getIntOrDefault(map, "game_state", -1);
                WolfGameStage newState = WolfGameStage.valueOf(state);
                lastTime = MapReader.getInt(map, "last_time");
                Iterator iterator = seats.iterator();

                while (iterator.hasNext()) {
                    WolfSeatInfo seat = (WolfSeatInfo) iterator.next();
                    switch (newState) {
                        case WOLF_MURDER:
                            seat.setSeatFlag(5, false);
                            seat.setSeatFlag(3, false);
                            seat.setSeatFlag(4, false);
                            if (seat.getWolfRole() == WolfRole.HUNTER) {
                                seat.setSeatFlag(15, false);
                            } else if (seat.getWolfRole() == WolfRole.WITCH) {
                                seat.setSeatFlag(12, false);
                            }
                            break;
                        case WITCH_PROPHET_OP:
                            seat.setSeatFlag(5, false);
                            if (seat.getWolfRole() == WolfRole.PROPHET) {
                                seat.setSeatFlag(6, true);
                            }
                            break;
                    }
                }
                setState(newState);
                notifySeatUpdate();

            } else if (fn.equals("werewolf.notify_the_hunter_action")) {
                // Hunter action. The seat at seat_no is marked HUNTER, every seat gets flag 16 set
                // and flag 5 cleared, and each hunter seat also gets flags 15 and 1 plus a dead
                // reason mapped from why. deadSeats is then replaced by this single 1-based seat
                // number before the stage moves to HUNTER_OP.
                hunterWhy = MapReader.getInt(map, "why");
                lastTime = MapReader.getInt(map, "last_time");
                int hunterNoIndex = MapReader.getInt(map, "seat_no");
                int seatIndex = hunterNoIndex - 1;

                for (int i = 0; i < seats.size(); i++) {
                    WolfSeatInfo seat = seats.get(i);
                    // The role is assigned before the hunter check below, so the named seat takes
                    // the hunter branch in the same pass. Seats already marked HUNTER take that
                    // branch too.
                    if (i == seatIndex) {
                        seat.setWolfRole(WolfRole.HUNTER);
                    }

                    seat.setSeatFlag(16, true);
                    seat.setSeatFlag(5, false);
                    if (seat.getWolfRole() == WolfRole.HUNTER) {
                        seat.setSeatFlag(15, true);
                        seat.setSeatFlag(1, true);
                        if (hunterWhy == 1) {
                            seat.setDeadReason(1);
                        } else if (hunterWhy == 2) {
                            seat.setDeadReason(4);
                        }
                    }
                }
                deadSeats = new ArrayList<>();
                deadSeats.add(hunterNoIndex);
                setState(WolfGameStage.HUNTER_OP);
                notifySeatUpdate();
            } else if (fn.equals("werewolf.notify_survival_start_speak")) {
                // Speaking turn. speakerIndex is 0-based, and flag 5 is set on the speaker's seat
                // and cleared on all others in a single pass, so no old speaker keeps the flag.
                speakerIndex = MapReader.getInt(map, "seat_no") - 1;
                lastTime = MapReader.getIntOrDefault(map, "last_time", 0);
                // lastTime * 1000 is computed in int and then stored in the long array. Example:
                // 60 gives 60000 ms and a deadline 60000 ms after the current time.
                speakTimes[0] = lastTime * 1000;
                speakTimes[1] = System.currentTimeMillis() + speakTimes[0];


                int index = 0;
                for (Iterator it = this.seats.iterator(); it.hasNext(); index++) {
                    WolfSeatInfo seat = (WolfSeatInfo) it.next();
                    seat.setSeatFlag(5, speakerIndex == index);
                }
                // Listeners get the events in this order: stage change, seat refresh, speaker
                // index, then the mic event from notifySpeakMic (status 2, target 0).
                setState(WolfGameStage.SURVIVAL_SPEAK);
                notifySeatUpdate();
                EventBus.getInstance().post("WolfEvent.WOLF_ON_SPEAK_INDEX_CHANGE", Integer.valueOf(speakerIndex));
                notifySpeakMic();
            } else if (fn.equals("werewolf.notify_vote")) {
                // Vote start. Flag 5 is cleared on all seats and flag 14 is set only on the local
                // player's seat. An unseated local user has index -1, which matches no seat.
                lastTime = MapReader.getInt(map, "last_time");
                int selfSeatIndex = findSeatIndex(getMyUid());
                int index = 0;
                for (Iterator it = this.seats.iterator(); it.hasNext(); index++) {
                    WolfSeatInfo seat = (WolfSeatInfo) it.next();
                    seat.setSeatFlag(5, false);
                    if (index == selfSeatIndex) {
                        seat.setSeatFlag(14, true);
                    }
                }
                setState(WolfGameStage.VOTE);
                notifySeatUpdate();
            } else if (fn.equals("werewolf.notify_vote_result")) {
                // Vote result. seat_no is the 1-based loser, and a value of 0 or less, or 404,
                // adds no death. onVoteResult builds the vote breakdown from the raw map before
                // any seat flag is changed here.
                int loseSeatNo = MapReader.getInt(map, "seat_no");
                lastTime = MapReader.getIntOrDefault(map, "last_time", 0);
                isHunter = MapReader.getIntOrDefault(map, "is_hunter", -1);
                deadSeats = new ArrayList<>();
                onVoteResult(map, loseSeatNo);

                if (loseSeatNo > 0 && loseSeatNo != 404) {
                    // getSelfSeatIndex is 0-based, so 1 is added to compare it with the 1-based
                    // loser.
                    if (loseSeatNo == getSelfSeatIndex() + 1) {
                        myDead = true;
                        Logger.info("WolfManager", "myself dead for vote result");
                    }
                    deadSeats.add(loseSeatNo);
                    EventBus.getInstance().post("WolfEvent.WOLF_DEATH_INFO", 0);
                }
                // For a loser of 0 or 404 the index becomes -1 or 403, which matches no seat. Only
                // the flag and mask clearing in the loop then applies.
                int loseSeat = loseSeatNo - 1;
                int index = 0;
                for (Iterator it = this.seats.iterator(); it.hasNext(); index++) {
                    WolfSeatInfo seat = (WolfSeatInfo) it.next();
                    seat.setSeatFlag(3, false);
                    seat.setSeatFlag(4, false);
                    seat.clearSeatMask();
                    if (index == loseSeat) {
                        seat.setSeatFlag(1, true);
                        seat.setDeadReason(4);
                        seat.setSeatFlag(5, true);
                    }
                }
                notifySeatUpdate();
                EventBus.getInstance().post("WolfEvent.WOLF_VOTE_RESULT", loseSeatNo);
            } else if (fn.equals("werewolf.notify_bullet_screen")) {
                onBarrage(map);
            } else if (fn.equals("werewolf.notify_speaker_mic_op")) {
                onSpeakerMicOp(map);
            } else if (fn.equals("werewolf.notify_game_over")) {
                // Game over. It records the winner and one WolfResultInfo per role_list entry,
                // reveals each in-range seat's role, shows a summary message and moves to
                // GAME_RESULT. WOLF_GAME_RESULT is posted, carrying lastTime, only when the local
                // user holds a seat.
                winner = MapReader.getInt(map, "winner");
                lastTime = MapReader.getInt(map, "last_time");
                List rts = MapReader.getList(map, "role_list");
                gameResults = new ArrayList();

                for (int i = 0; rts != null && i < rts.size(); i++) {
                    Map roleInfo = (Map) rts.get(i);
                    int setNo = MapReader.getInt(roleInfo, "seat_no");
                    int roleType = MapReader.getInt(roleInfo, "role_type");
                    WolfResultInfo roleGameResult = new WolfResultInfo();
                    roleGameResult.setSetNo(setNo);
                    roleGameResult.setRoleType(roleType);
                    roleGameResult.setHeadUrl(MapReader.getString(roleInfo, "headimgurl"));
                    roleGameResult.setPoint(MapReader.getInt(roleInfo, "point"));
                    roleGameResult.setLiveState(MapReader.getInt(roleInfo, "live_state"));
                    // change_per is stored through setName exactly as the server sends it.
                    roleGameResult.setName(MapReader.getString(roleInfo, "change_per"));

                    // Reward parsing has its own try block, so a malformed reward list only loses
                    // that entry's items. The result entry is still added and its seat still gets
                    // its role.
                    try {
                        List targetList = MapReader.getTypedList(roleInfo, "reward");
                        if (targetList != null && targetList.size() > 0) {
                            List<ItemInfo> datas = new ArrayList<>();
                            for (Object o : targetList) {
                                Map itemMap = (Map) o;
                                ItemInfo item = new ItemInfo();
                                item.setTitle(MapReader.getString(itemMap, "item_id"));
                                item.setCount(MapReader.getInt(itemMap, "item_num"));
                                item.setDesc(MapReader.getString(itemMap, "item_name"));
                                item.setLink(MapReader.getString(itemMap, "item_icon"));
                                datas.add(item);
                            }
                            roleGameResult.setPlayers(datas);
                        }
                    }catch (Exception e){
                        Logger.error("WolfManager",e.getMessage());
                    }
                    gameResults.add(roleGameResult);

                    int seatIndex2 = setNo - 1;

                    WolfSeatInfo seat = null;
                    WolfRole wr = WolfRole.valueOf(roleType);

                    if (seatIndex2 >= 0 && seatIndex2 < seats.size()) {
                        seat = seats.get(seatIndex2);
                        seat.setWolfRole(wr);
                    }

                }

                // The summary starts with a winner line when winner is 1 or 2. It adds one line
                // for each entry whose role code is above AUDIENCE and at most HUNTER. If there is
                // no such winner and no such role, the text stays empty and no message is shown.
                String message = "";
                if (winner == 1) {
                    message = message + "游戏结束，狼人阵营胜利\n";
                } else if (winner == 2) {
                    message = message + "游戏结束，好人阵营胜利\n";
                }
                Iterator iterator = gameResults.iterator();

                while (iterator.hasNext()) {
                    WolfResultInfo item = (WolfResultInfo) iterator.next();
                    // Each line has the form "[seat]号", then the role label, then the state text
                    // in parentheses. Example: seat 3 gives "[3]号", followed by its label and
                    // state.
                    if (item.getRoleType() > WolfRole.AUDIENCE.getCode() && item.getRoleType() <= WolfRole.HUNTER.getCode()) {
                        message = message + "[" + item.getSetNo() + "]号" + WolfRole.valueOf(item.getRoleType()).getLabel() + "(" + item.getStateText() + ")\n";
                    }
                }

                if (!TextUtils.isEmpty(message)) {
                    showMessage(message);
                }

                setState(WolfGameStage.GAME_RESULT);
                notifySeatUpdate();
                if (getSelfSeatIndex() != -1) {
                    EventBus.getInstance().post("WolfEvent.WOLF_GAME_RESULT", Integer.valueOf(lastTime));
                }
            } else if (fn.equals("werewolf.notify_round_change")) {
                // Only the round number is stored here. announceNightDeaths later derives the day
                // number from it.
                round = MapReader.getInt(map, "round");
            } else if (fn.equals("werewolf.notify_lock_or_unlock_seat")) {
                // Opcode 1 locks and 2 unlocks each listed seat. Out-of-range numbers are skipped
                // and any other opcode changes nothing, but an update is still posted whenever the
                // list is non-empty.
                List seatsNoList = MapReader.getList(map, "seat_no");
                if (seatsNoList != null && !seatsNoList.isEmpty()) {
                    int opcode = MapReader.getIntOrDefault(map, "opcode", -1);
                    for (Iterator iterator = seatsNoList.iterator(); iterator.hasNext(); ) {
                        Integer no = (Integer) iterator.next();
                        int index = no.intValue() - 1;
                        if (index < 0 || index >= this.seats.size())
                            continue;
                        WolfSeatInfo seat = this.seats.get(index);
                        switch (opcode) {
                            case 1: //锁座
                                seat.setLocked(true);
                                break;
                            case 2: //解锁
                                seat.setLocked(false);
                                break;
                        }
                    }
                    notifySeatUpdate();
                }
            } else if (fn.equals("werewolf.notify_kill_result")) {
                // Kill result. Every seat has flag 3 and its seat mask cleared, then the target
                // gets flag 1, dead reason 1 and flag 9. A target outside 0 to 9 only clears the
                // flags and masks.
                int targetSeatNo = MapReader.getInt(map, "seat_no") - 1;
                for (int i = 0; i < seats.size(); i++) {
                    WolfSeatInfo seat = seats.get(i);
                    seat.setSeatFlag(3, false);
                    seat.clearSeatMask();
                    if (i == targetSeatNo) {
                        WolfSeatInfo targetSeat = seats.get(targetSeatNo);
                        targetSeat.setSeatFlag(1, true);
                        targetSeat.setDeadReason(1);
                        targetSeat.setSeatFlag(9, true);
                    }
                }
                notifySeatUpdate();
                // The wolves' choice is shown only to a living local player whose role code is
                // WOLF, and only for an in-range target.
                if (targetSeatNo >= 0 && targetSeatNo < seats.size() && !myDead && myRole == WolfRole.WOLF.getCode()) {
                    showMessage("今晚你们选择杀死[" + (targetSeatNo + 1) + "]号");
                }
            } else if (fn.equals("werewolf.notify_last_night_result")) {
                // Night result. Flags 3, 4, 1 and 9 are cleared on every seat first, so any death
                // marks set during the night are dropped and then rebuilt from dead_list.
                for (int i = 0; i < seats.size(); i++) {
                    WolfSeatInfo seat = seats.get(i);
                    seat.setSeatFlag(3, false);
                    seat.setSeatFlag(4, false);
                    seat.setSeatFlag(1, false);
                    seat.setSeatFlag(9, false);
                }
                deadSeats = new ArrayList<>();
                List deathList = MapReader.getList(map, "dead_list");
                if (deathList != null && deathList.size() > 0) {
                    int selfSeatIndex = getSelfSeatIndex();
                    for (int i = 0; i < deathList.size(); i++) {
                        Map deadSeatMap = (Map) deathList.get(i);
                        if (deadSeatMap == null) {
                            continue;
                        }
                        int seatIndex2 = MapReader.getIntOrDefault(deadSeatMap, "seat_no", -1) - 1;
                        if (seatIndex2 < 0 || seatIndex2 >= seats.size()) {
                            continue;
                        }
                        boolean lastNight = MapReader.getIntOrDefault(deadSeatMap, "is_last_night", 0) == 1;
                        int why = MapReader.getInt(deadSeatMap, "reason");
                        WolfSeatInfo seat = seats.get(seatIndex2);
                        seat.setSeatFlag(1, true);
                        // A dead reason of 5 is kept once set, so a later reason from the server
                        // does not overwrite it. The notify_dead branch applies the same rule.
                        if (seat.getDeadReason() != 5) {
                            seat.setDeadReason(why);
                        }
                        if (seatIndex2 == selfSeatIndex) {
                            myDead = true;
                            Logger.info("WolfManager", "myself dead last night");
                        }
                        // Only deaths marked is_last_night with a reason other than 5 are added to
                        // deadSeats, as 1-based numbers, and announced with a death event. Other
                        // deaths still set the seat's flag and reason.
                        if (lastNight && why != 5) {
                            deadSeats.add(seatIndex2 + 1);
                            EventBus.getInstance().post("WolfEvent.WOLF_DEATH_INFO", 0);
                        }
                    }
                }
                // announceNightDeaths reads the deadSeats list just built, so it must run after
                // this loop.
                announceNightDeaths();
                notifySeatUpdate();
            } else if (fn.equals("werewolf.notify_kill_target")) {
                // Wolf target marking. A missing target gives -1, so the index is -2. A missing or
                // non-positive uid also skips the whole branch. operateSeatNo is the marking
                // player's 0-based seat, found through findSeatIndex.
                int targetSeatNo = MapReader.getIntOrDefault(map, "target", -1) - 1;
                int operateUid = MapReader.getIntOrDefault(map, "uid", -1);
                int operateSeatNo = findSeatIndex(operateUid);
                int opcode = MapReader.getInt(map, "opcode");
                int uid = getMyUid();
                Logger.debug("WolfManager", String.format("fn = %s,targetSeatNo = %s,operateUid = %s,operateSeatNo = %s,opCode = %s,myUid = %s", fn, targetSeatNo, operateUid, operateSeatNo, opcode, uid));
                if (targetSeatNo >= 0 && targetSeatNo < seats.size() && operateUid > 0) {
                    // When the local user made the mark, flags 3 and 4 move together to the new
                    // target. When another player made it, only flag 3 and the seat mark change,
                    // so flag 4 follows only the local player's choice.
                    if (operateUid == uid) {
                        WolfSeatInfo targetSeat = seats.get(targetSeatNo);
                        switch (opcode){
                            case 1:
                                // Opcode 1 first removes the operator's mark from every seat, so
                                // one operator marks at most one seat at a time.
                                for (Iterator iterator = this.seats.iterator(); iterator.hasNext(); ) {
                                    WolfSeatInfo player2 = (WolfSeatInfo) iterator.next();
                                    player2.unmarkSeat(operateSeatNo);
                                    player2.setSeatFlag(3, false);
                                    player2.setSeatFlag(4, false);
                                }
                                targetSeat.setSeatFlag(3, true);
                                targetSeat.setSeatFlag(4, true);
                                targetSeat.markSeat(operateSeatNo);
                                break;
                            case 2:
                                targetSeat.setSeatFlag(4, false);
                                targetSeat.unmarkSeat(operateSeatNo);
                                // Opcode 2 removes the operator's mark, and flag 3 is cleared only
                                // when noSeatBefore(10) returns true for the target seat.
                                if (targetSeat.noSeatBefore(10)) {
                                    targetSeat.setSeatFlag(3, false);
                                }
                                break;
                        }

                    } else {
                        WolfSeatInfo targetSeat = seats.get(targetSeatNo);
                        switch (opcode) {
                            case 1:
                                for (Iterator iterator = this.seats.iterator(); iterator.hasNext(); ) {
                                    WolfSeatInfo player2 = (WolfSeatInfo) iterator.next();
                                    player2.unmarkSeat(operateSeatNo);
                                }

                                targetSeat.setSeatFlag(3, true);
                                targetSeat.markSeat(operateSeatNo);
                                break;
                            case 2:
                                targetSeat.unmarkSeat(operateSeatNo);
                                if (targetSeat.noSeatBefore(10)) {
                                    targetSeat.setSeatFlag(3, false);
                                }
                                break;
                        }

                    }
                    notifySeatUpdate();
                }
            } else if (fn.equals("werewolf.notify_say_last_words")) {
                onLastWords(map);
            } else if (fn.equals("werewolf.notify_hunter_result")) {
                // Hunter shot result. seat_no is the 1-based victim. A number from 1 to 10 shows a
                // message naming the seat, replaces deadSeats with it and posts a death event.
                int deadSeatNo = MapReader.getInt(map, "seat_no");
                int target = MapReader.getInt(map, "hunter_seat_no");
                if (deadSeatNo > 0 && deadSeatNo <= seats.size()) {
                    showMessage("[" + deadSeatNo + "]号玩家被猎人射杀");
                    deadSeats = new ArrayList<>();
                    deadSeats.add(deadSeatNo);
                    EventBus.getInstance().post("WolfEvent.WOLF_DEATH_INFO", 0);
                }

                // When the victim is the local player, myDead is set and the hunter_seat_no value
                // is posted with WOLF_HUNTER_OP_RESULT.
                if (deadSeatNo == getSelfSeatIndex() + 1) {
                    myDead = true;
                    Logger.info("WolfManager", "myself dead for hunter_result");
                    EventBus.getInstance().post("WolfEvent.WOLF_HUNTER_OP_RESULT", target);
                }
                // The number is converted to 0-based only after the 1-based comparisons above have
                // used it.
                deadSeatNo--;
                if (deadSeatNo >= 0 && deadSeatNo < seats.size()) {
                    WolfSeatInfo deadSeat = seats.get(deadSeatNo);
                    deadSeat.setSeatFlag(1, true);
                    deadSeat.setSeatFlag(9, false);
                    deadSeat.setDeadReason(3);
                    notifySeatUpdate();
                }
            } else if (fn.equals("werewolf.notify_dead")) {
                // Death notice. A why of 0 or less returns at once with no seat update. Otherwise
                // the seat gets flag 1 and, unless it already has reason 5, the new reason.
                int seatIndex2 = MapReader.getInt(map, "seat_no") - 1;
                if (seatIndex2 >= 0 && seatIndex2 < seats.size()) {
                    int why = MapReader.getIntOrDefault(map, "why", -1);
                    if (why <= 0) {
                        return null;
                    }
                    WolfSeatInfo seat = seats.get(seatIndex2);
                    seat.setSeatFlag(1, true);
                    if (seat.getDeadReason() != 5) {
                        seat.setDeadReason(why);
                    }
                    // Reason 5 also clears flag 9, and while a game is running it shows a message
                    // naming the 1-based seat.
                    if (why == 5) {
                        seat.setSeatFlag(9, false);
                        if (isGameRunning()) {
                            showMessage(String.format("[%d]号退出房间，自爆死亡", seatIndex2 + 1));
                        }
                    }
                    notifySeatUpdate();
                }
            } else if (fn.equals("werewolf.notify_to_be_sponsor")) {
                // new_sponsor is 1-based. Flag 2 is set only on that seat and cleared on every
                // other seat, so a value out of range clears it everywhere.
                int newSponsor = MapReader.getInt(map, "new_sponsor");
                sponsorSeat = newSponsor;
                EventBus.getInstance().post("WolfEvent.WOLF_SPONSOR_CHANGED", newSponsor);
                int newSponsorIndex = newSponsor - 1;
                Logger.debug("WolfManager", "werewolf.notify_to_be_sponsor,新发起者座位号：" + newSponsorIndex);
                for (int i = 0; i < seats.size(); i++) {
                    seats.get(i).setSeatFlag(2,i == newSponsorIndex);
                }
                notifySeatUpdate();
            } else if (fn.equals("werewolf.notify_spectators_change")) {
                spectatorCount = MapReader.getInt(map, "count");
                EventBus.getInstance().post("WolfEvent.WOLF_SPECTATORS_CHANGED", Integer.valueOf(spectatorCount));
            } else if (fn.equals("werewolf.notify_witch_operation")) {

            } else {
                // Next game. It clears the uid cache and the game fields, moves to PREPARE and
                // asks the server to join the new game, with a NextGameCallback built from this
                // room. Seat occupants are not reset here.
                if (fn.equals("werewolf.notify_next_game_ready")) {
                    uidToSeat.clear();
                    resetGame();
                    setState(WolfGameStage.PREPARE);
                    requestJoinNewGame(new NextGameCallback(this, this));
                } else if (fn.equals("werewolf.notify_match_result")) {
                    // The match result is passed on as an EventData2 holding the result code and
                    // rid.
                    int result = MapReader.getInt(map, "result");
                    String matchId = MapReader.getString(map, "rid");
                    EventData2 value = new EventData2(result, matchId);
                    EventBus.getInstance().post("WolfEvent.WOLF_match_result", value);
                }
            }
        }
        return null;
    }

    /**
     * Builds the vote breakdown as a JSON array and writes it to RoomManager under key 46.
     * vote_info maps voter seat to target seat, both 1-based. Votes for the loser go into
     * giveUpVoters, and every other vote is grouped by its target. Any exception, such as a
     * missing vote_info, is caught and printed, so the push handler carries on.
     */
    private void onVoteResult(Map map, int loseSeatNo) {
        Map voteMap = MapReader.getMap(map, (Object) "vote_info");
        Logger.debug("WolfManager", "onVoteResult voteInfoMap = " + voteMap);
        ArrayList giveUpList = MapReader.getList(map, "give_up");
        try {
            List<Integer> giveUpVoters = new ArrayList<>();
            Map targetVoterMap = new LinkedHashMap<>();

            // Keys arrive as strings and values as Integer objects. A value of another type makes
            // the cast throw, which the outer catch absorbs.
            for (String key : (Set<String>) voteMap.keySet()) {
                int voterSeat = Integer.valueOf(key).intValue();
                int targetSeat = ((Integer) voteMap.get(key)).intValue();
                if (targetSeat == loseSeatNo) {
                    giveUpVoters.add(voterSeat);
                } else {
                    targetVoterMap.put(Integer.valueOf(voterSeat), Integer.valueOf(targetSeat));
                }
            }
            List<Map.Entry<Integer, ArrayList<Integer>>> targetVoterSortedList;

            if (targetVoterMap.size() > 0) {
                // Turns the voter-to-target map into a target-to-voters map. Example: votes {1:3,
                // 2:3, 4:5} give {3:[1,2], 5:[4]}.
                Map voterTargetMap = new HashMap();

                for (Map.Entry<Integer, Integer> entry : (Set<Map.Entry<Integer, Integer>>) targetVoterMap.entrySet()) {
                    if (voterTargetMap.containsKey(entry.getValue())) {
                        ((ArrayList) voterTargetMap.get(entry.getValue())).add(entry.getKey());
                    } else {
                        ArrayList<Integer> list = new ArrayList<>();
                        list.add(entry.getKey());
                        voterTargetMap.put(entry.getValue(), list);
                    }
                }
                targetVoterSortedList = new ArrayList<>(voterTargetMap.entrySet());
                // SeatGroupComparator orders the target groups and VoterComparator orders each
                // group's voters. The type 2 rule below compares every later group with the first,
                // so it depends on this order.
                Collections.sort(targetVoterSortedList, new SeatGroupComparator(this));
                for (Map.Entry<Integer, ArrayList<Integer>> entry : targetVoterSortedList) {
                    ArrayList<Integer> voters = entry.getValue();
                    Collections.sort(voters, new VoterComparator(this));
                }
            } else {
                targetVoterSortedList = null;
            }
            JSONArray jArray = new JSONArray();
            if (loseSeatNo <= 0) {
                if (targetVoterSortedList != null) {
                    // groups tied with the largest vote count are marked as type 2
                    int len = 0;
                    // len is taken from group 0 on the first pass. Example: groups of 3, 3 and 1
                    // voters give type 2 to the first two, and the third gets no type field.
                    for (int i = 0; i < targetVoterSortedList.size(); i++) {
                        Map.Entry<Integer, ArrayList<Integer>> aroup = targetVoterSortedList.get(i);
                        JSONObject gNode = new JSONObject();
                        int tid = aroup.getKey();
                        JSONObject jObjectTarget = voteEntry(getSeat(tid - 1).getUid(), getSeat(tid - 1).getIconUrl(), tid);
                        JSONArray voterArray = voterArray(aroup.getValue());
                        gNode.put("target", jObjectTarget);
                        gNode.put("voter", voterArray);
                        if (i == 0) {
                            len = targetVoterSortedList.get(0).getValue().size();
                            gNode.put("type", 2);
                        } else {
                            int len2 = targetVoterSortedList.get(i).getValue().size();
                            if (len == len2) {
                                gNode.put("type", 2);
                            }
                        }
                        jArray.put(gNode);
                    }
                }
            } else if (loseSeatNo != 404) {
                // With a real loser, a type 1 group for the loser and its sorted voters comes
                // first. Groups for the other targets follow without a type field.
                JSONObject gNode = new JSONObject();
                JSONObject targetNode = voteEntry(getSeat(loseSeatNo - 1).getUid(), getSeat(loseSeatNo - 1).getIconUrl(), loseSeatNo);
                Collections.sort(giveUpVoters, new TargetComparator(this));
                JSONArray voterArray = voterArray(giveUpVoters);
                gNode.put("target", targetNode);
                gNode.put("voter", voterArray);
                gNode.put("type", 1);
                jArray.put(gNode);
                if (targetVoterSortedList != null) {
                    for (int i = 0; i < targetVoterSortedList.size() && loseSeatNo != 404; i++) {
                        Map.Entry<Integer, ArrayList<Integer>> aroup = targetVoterSortedList.get(i);
                        JSONObject targetNodeAgainst = new JSONObject();
                        JSONObject targetNodeLoser = voteEntry(getSeat(aroup.getKey() - 1).getUid(), getSeat(aroup.getKey() - 1).getIconUrl(), aroup.getKey());
                        JSONArray voterArrayAgainst = voterArray(aroup.getValue());
                        targetNodeAgainst.put("target", targetNodeLoser);
                        targetNodeAgainst.put("voter", voterArrayAgainst);
                        jArray.put(targetNodeAgainst);
                    }
                }
            }
            // give_up seats are added last, as a type 3 group with voters and no target.
            addVoteGroup(giveUpList, jArray);
            Logger.info("WolfManager", "vote result message :" + jArray.toString());
            updateRoomInfo(46, jArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a type 3 group that holds only voters. It sorts the caller's list in place with
     * VoterSeatComparator, and an empty list adds nothing.
     */
    private void addVoteGroup(List<Integer> giveUpList, JSONArray jArray) throws JSONException {
        if (giveUpList.size() <= 0) {
            return;
        }
        JSONObject targetNodeAgainst = new JSONObject();
        Collections.sort(giveUpList, new VoterSeatComparator(this));
        JSONArray voterArrayAgainst = voterArray(giveUpList);
        targetNodeAgainst.put("voter", voterArrayAgainst);
        targetNodeAgainst.put("type", 3);
        jArray.put(targetNodeAgainst);
    }

    /**
     * Entries are 1-based seat numbers. getSeat returns the shared empty WolfSeatInfo for a number that
     * is out of range, so a bad number yields uid 0 and not an exception.
     */
    private JSONArray voterArray(List<Integer> voters) throws JSONException {
        JSONArray voterArray = new JSONArray();

        // Output order follows the input list, which is why each caller sorts before calling.
        for (Integer voterSeat : voters) {
            JSONObject voterNode = voteEntry(getSeat(voterSeat - 1).getUid(), getSeat(voterSeat - 1).getIconUrl(), voterSeat);
            voterArray.put(voterNode);
        }
        return voterArray;
    }


    /**
     * Builds one {uid, url, index} node, where index is the 1-based seat number and not the
     * 0-based list index.
     */
    private JSONObject voteEntry(int uid, String url, int seat) throws JSONException {
        JSONObject entry = new JSONObject();
        entry.put("uid", uid);
        entry.put("url", url);
        entry.put("index",seat);
        return entry;
    }


    /**
     * Clears game-level fields without touching seat occupants and without firing events, since
     * state is written directly. deadSeats and roles are cleared in place, so any list already
     * returned by getDeadSeats or getRoles becomes empty as well. Sponsor, winner and spectator
     * count are left unchanged.
     */
    private void resetGame() {
        state = WolfGameStage.NONE;
        myRole = WolfRole.AUDIENCE.getCode();
        lastTime = 0;
        round = 0;
        playerCount = 0;
        myDead = false;
        speakerIndex = -1;
        hunterWhy = 0;
        isHunter = 0;
        if (deadSeats != null) {
            deadSeats.clear();
        }
        if (roles != null) {
            roles.clear();
        }

    }

    @Override
    public boolean isGameRunning() {
        // True only for stages whose code is above PREPARE and at most GAME_RESULT, so this
        // depends on the numeric order of the WolfGameStage codes.
        return state.getCode() > WolfGameStage.PREPARE.getCode() && state.getCode() <= WolfGameStage.GAME_RESULT.getCode();
    }

    @Override
    public boolean isSelfSponsor() {
        // Compares the 1-based sponsor seat with the local 0-based seat index plus one.
        return sponsorSeat == getSelfSeatIndex() + 1;
    }

    /**
     * Last-words turn. It sets the speaker and the deadline the same way as the speaking push. It
     * sets flag 5 on the speaker without clearing it on other seats, then moves to TESTAMENT.
     */
    private void onLastWords(Map map) {
        speakerIndex = MapReader.getInt(map, "seat_no") - 1;
        lastTime = MapReader.getInt(map, "last_time");
        speakTimes[0] = lastTime * 1000;
        speakTimes[1] = System.currentTimeMillis() + speakTimes[0];
        if (speakerIndex >= 0 && speakerIndex < seats.size()) {
            seats.get(speakerIndex).setSeatFlag(5, true);
        }
        setState(WolfGameStage.TESTAMENT);
        notifySeatUpdate();
    }

    /**
     * Shows a day heading, then one message about the deaths in deadSeats. The day number is
     * (round + 1) / 2, so rounds 3 and 4 both give day 2. For round 2 or less an empty string is
     * passed to showMessage. Example: deadSeats [2, 7] builds "[2]，[7]，" and then drops the
     * trailing separator.
     */
    private void announceNightDeaths() {
        int round = getRound();
        showMessage(round > 2 ? String.format("第[%d]天，白天", Integer.valueOf((round + 1) / 2)) : "");
        if (deadSeats.size() > 0) {
            String deaths = "";
            for (Iterator it = deadSeats.iterator(); it.hasNext(); ) {
                int seat = ((Integer) it.next()).intValue();
                deaths = deaths + "[" + seat + "]，";
            }
            // Removes the single trailing full-width comma. This line runs only when at least one
            // seat was appended.
            deaths = deaths.substring(0, deaths.length() - 1);
            showMessage("昨晚" + deaths + "号玩家死亡");
        } else {
            showMessage("昨晚是平安夜");
        }
    }

    @Override
    public void onUserLeave(Map map) {
        Map otherInfo = MapReader.getMap(map, (Object) "userinfo");
        if (otherInfo != null) {
            int uid = MapReader.getIntOrDefault(otherInfo, "uid", -1);
            if (uid > 0 && this.state != WolfGameStage.NONE && this.state != WolfGameStage.PREPARE) {
                int seatIndex = uidToSeat.get(uid, -1);
                if (seatIndex >= 0 && seatIndex < seats.size()) {
                    WolfSeatInfo leaverSeat = seats.get(seatIndex);
                    leaverSeat.setSeatFlag(17, false);
                }
            }
        }
    }

    @Override
    public void onUserJoin(Map roomInfo) {
        if (state != WolfGameStage.NONE && state != WolfGameStage.PREPARE) {
            int uid = MapReader.getIntOrDefault(roomInfo, "uid", -1);
            if (uid > 0) {
                int seatIndex = uidToSeat.get(uid, -1);
                if (seatIndex >= 0 && seatIndex < seats.size()) {
                    WolfSeatInfo seat = seats.get(seatIndex);
                    seat.setSeatFlag(17, true);
                    notifySeatUpdate();
                }
            }
        }
    }

    private void notifySpeakMic() {
        EventData2 value = new EventData2<>(2, 0);
        EventBus.getInstance().post("WolfEvent.WOLF_SPEAK_MIC_CHANGED", value);
    }

    /**
     * Forwards the server's mic opcode and uid unchanged, as an EventData2 on the same event that
     * notifySpeakMic uses.
     */
    private void onSpeakerMicOp(Map map) {
        int status = MapReader.getInt(map, "opcode");
        int targetId = MapReader.getInt(map, "uid");
        EventData2 value = new EventData2(status, targetId);
        EventBus.getInstance().post("WolfEvent.WOLF_SPEAK_MIC_CHANGED", value);
    }

    @Override
    public int getSelfSeatIndex() {
        // Returns -1 when the local user is not seated or has no positive uid.
        return findSeatIndex(getMyUid());
    }

    @Override
    public int getSpeakerIndex() {
        return speakerIndex;
    }

    @Override
    public boolean isSelfDead() {
        return myDead;
    }

    private int getMyUid() {
        UserService us = ServiceLocator.get(UserService.class);
        return us.getUid();
    }

    /**
     * content is a JSON string. Its content field goes to setUrl, nick_name to setName and uid
     * (default -1) to setId. When JsonUtils.parse returns null, nothing is posted.
     */
    private void onBarrage(Map map) {
        String contentStr = MapReader.getString(map, "content");
        JSONObject content = JsonUtils.parse(contentStr);
        if (content != null) {
            String nickName = JsonUtils.getString(content, "nick_name");
            int uid = JsonUtils.getInteger(content, "uid", Integer.valueOf(-1)).intValue();
            String life = JsonUtils.getString(content, "content");
            BarrageMessage msg = new BarrageMessage();
            msg.setUrl(life);
            msg.setName(nickName);
            msg.setId(uid);
            EventBus.getInstance().post("WolfEvent.WOLF_BARRAGE", msg);
        }
    }

    @Override
    public void onRpcResponse(RpcResponse response, Object reqArgs, ResultCallback3 callback) {
        int fid = response.getAppId();
        String fn = response.getFn();
        Logger.verbose("WolfManager", "handleRpcResponse(): appid=%d, fn=%s", Integer.valueOf(fid), fn);

        int seatIndex;
        WolfSeatInfo seat;
        if (!TextUtils.isEmpty(fn) && fid == 4) {
            if (fn.equals("werewolf.req_seat_operation")) {
                replySeatOperation(response, reqArgs, callback);
            } else if (fn.equals("werewolf.req_game_info")) {
                onGameInfoReply(response, callback);
            } else if (fn.equals("werewolf.req_start_game")) {
                replyStartGame(response, callback);
            } else if (!fn.equals("werewolf.survival_end_to_speak") && !fn.equals("werewolf.end_to_say_last_words")) {
                if (fn.equals("werewolf.req_vote")) {
                    RpcResult result = parseRpcResult(response);
                    if (result.count == 0) {
                        // reqArgs is the raw opCode given to requestVote. A value of 3 also clears
                        // flag 14 on the local seat when the reply's opcode is 2.
                        int reqOpCode = ((Integer) reqArgs).intValue();
                        Map data = response.getHr();
                        int opcode = MapReader.getInt(data, "opcode");
                        int seatIndex2 = MapReader.getInt(data, "seat_no") - 1;
                        // Opcode 1 moves flags 3 and 4 onto the voted seat and off every other
                        // seat. Opcode 2 clears them on the named seat only.
                        if (opcode == 1) {
                            if (seatIndex2 >= 0 && seatIndex2 < seats.size()) {
                                for (int i = 0; i < seats.size(); i++) {
                                    WolfSeatInfo player = seats.get(i);
                                    if (i == seatIndex2) {
                                        player.setSeatFlag(3, true);
                                        player.setSeatFlag(4, true);
                                    } else {
                                        player.setSeatFlag(3, false);
                                        player.setSeatFlag(4, false);
                                    }
                                }
                            }
                        } else if (opcode == 2) {
                            int selfindex2 = findSeatIndex(getMyUid());
                            if (seatIndex2 >= 0 && seatIndex2 < seats.size()) {
                                seat = seats.get(seatIndex2);
                                seat.setSeatFlag(3, false);
                                seat.setSeatFlag(4, false);
                            }
                            if (reqOpCode == 3 && selfindex2 >= 0 && selfindex2 < seats.size()) {
                                seat = seats.get(selfindex2);
                                seat.setSeatFlag(14, false);
                            }
                        }
                        notifySeatUpdate();
                    }
                    notifyResult(callback, result.count, result.label, null);
                } else if (fn.equals("werewolf.req_grab_role")) {
                    onGrabRoleReply(response, callback);
                } else if (fn.equals("werewolf.req_spectators")) {
                    replySpectators(response, callback);
                } else if (fn.equals("werewolf.req_send_bullet_screen")) {
                    replyEmpty(response, callback);
                } else if (fn.equals("werewolf.get_integral_by_uid")) {
                    replyIntegral(response, callback, reqArgs);
                } else if (fn.equals("werewolf.speaker_mic_op")) {
                    replyPlain(response, callback, reqArgs);
                } else if (fn.equals("werewolf.quick_join_game")) {
                    replyQuickJoin(response, callback);
                } else if (fn.equals("werewolf.start_match")) {
                    replyStartMatch(response, callback);
                } else if (fn.equals("werewolf.cancel_match")) {
                    replyCancelMatch(response, callback);
                } else if (fn.equals("werewolf.join_new_game")) {
                    replyJoinNewGame(response, callback);
                } else if (fn.equals("werewolf.daily_treasure")) {
                    replyDailyTreasure(response, callback);
                } else if (fn.equals("werewolf.daily_box_state")) {
                    replyDailyBoxState(response, callback);
                } else if (fn.equals("pay.privilege_item_list")) {
                    replyPrivilegeItems(response, callback);
                } else if (fn.equals("privilege.my_show_list")) {
                    replyPrivilegeShows(response, callback);
                } else if (!fn.equals("werewolf.get_integral_rank") && !fn.equals("werewolf.get_integral_rank_last_week") && !fn.equals("werewolf.get_integral_rank_this_week")) {
                    if (fn.equals("werewolf.req_lock_or_unlock_seat")) {
                        replyLockSeat(response, callback);
                    } else if (fn.equals("werewolf.werewolf_kill")) {
                        RpcResult result = parseRpcResult(response);
                        notifyResult(callback, result.count, result.label, null);
                    } else if (fn.equals("werewolf.witch_operation")) {
                        RpcResult result = parseRpcResult(response);
                        int[] reply = new int[2];

                        if (result.count == 0) {
                            // Witch reply. reply holds the 0-based target and the opcode and goes
                            // to the callback even when the result fails, as {0, 0}.
                            seatIndex = MapReader.getIntOrDefault(response.getHr(), "seat_no", -1) - 1;
                            int opCode = MapReader.getIntOrDefault(response.getHr(), "opcode", -1);
                            reply[0] = seatIndex;
                            reply[1] = opCode;
                            if (seatIndex >= 0 && seatIndex < seats.size()) {
                                seat = seats.get(seatIndex);
                                WolfSeatInfo selfSeat = getSeat(findSeatIndex(getMyUid()));
                                boolean isWitch = false;
                                // The potion bookkeeping on the local seat only changes when the
                                // local player is really the witch. getSeat returns the shared
                                // empty WolfSeatInfo for an unseated user, and that case is excluded.
                                if (!WolfSeatInfo.INSTANCE.equals(selfSeat) && selfSeat.getUid() > 0 && selfSeat.getWolfRole() == WolfRole.WITCH) {
                                    isWitch = true;
                                }
                                // On the target, opcode 1 clears flag 1 and the dead reason, 2
                                // sets flag 1, reason 2 and flag 9, and 3 and 4 undo 1 and 2 in
                                // turn. On the witch's own seat, 1 and 2 clear flags 10 and 11,
                                // and 3 and 4 set them again. Flag 12 changes alongside, and flag
                                // 13 changes only for 1 and 2.
                                switch (opCode) {
                                    case 1:
                                        seat.setSeatFlag(1, false);
                                        seat.setDeadReason(0);
                                        seat.setSeatFlag(3, true);
                                        seat.setSeatFlag(4, true);
                                        if (isWitch) {
                                            selfSeat.setSeatFlag(10, false);
                                            selfSeat.setSeatFlag(12, true);
                                            selfSeat.setSeatFlag(13, true);
                                        }
                                        break;
                                    case 2:
                                        seat.setSeatFlag(1, true);
                                        seat.setDeadReason(2);
                                        seat.setSeatFlag(9, true);
                                        seat.setSeatFlag(3, true);
                                        seat.setSeatFlag(4, true);
                                        if (isWitch) {
                                            selfSeat.setSeatFlag(11, false);
                                            selfSeat.setSeatFlag(12, true);
                                            selfSeat.setSeatFlag(13, false);
                                        }
                                        break;
                                    case 3:
                                        seat.setSeatFlag(1, true);
                                        seat.setSeatFlag(3, false);
                                        seat.setSeatFlag(4, false);
                                        if (isWitch) {
                                            selfSeat.setSeatFlag(10, true);
                                            selfSeat.setSeatFlag(12, false);
                                        }
                                        break;
                                    case 4:
                                        seat.setSeatFlag(1, false);
                                        seat.setDeadReason(0);
                                        seat.setSeatFlag(9, false);
                                        seat.setSeatFlag(3, false);
                                        seat.setSeatFlag(4, false);
                                        if (isWitch) {
                                            selfSeat.setSeatFlag(11, true);
                                            selfSeat.setSeatFlag(12, false);
                                        }
                                }
                                notifySeatUpdate();
                            }

                            // A message naming the 1-based seat is shown only for opcodes 1 and 2.
                            if (seatIndex >= 0 && seatIndex < seats.size()) {
                                if (opCode == 1) {
                                    showMessage("今晚你选择解救[" + (seatIndex + 1) + "]号");
                                } else if (opCode == 2) {
                                    showMessage("今晚你选择毒杀[" + (seatIndex + 1) + "]号");
                                }
                            }
                        }
                        notifyResult(callback, result.count, result.label, reply);
                    } else if (fn.equals("werewolf.prophet_operation")) {
                        RpcResult result = parseRpcResult(response);
                        int[] reply = new int[2];

                        if (result.count == 0) {
                            // Prophet reply. reply holds the 0-based seat and role_type. Seats
                            // change only for role_type 1 or 2: the prophet's flag 6 is cleared,
                            // the checked seat gets flag 7, and flag 8 is set only for type 1.
                            reply[0] = MapReader.getIntOrDefault(response.getHr(), "seat_no", -1) - 1;
                            reply[1] = MapReader.getIntOrDefault(response.getHr(), "role_type", -1);
                            seatIndex = reply[0];
                            int roleType = reply[1];
                            if (seatIndex >= 0 && seatIndex < seats.size() && (roleType == 1 || roleType == 2)) {
                                WolfSeatInfo selfSeat = getSeat(findSeatIndex(getMyUid()));
                                if (selfSeat.getWolfRole() == WolfRole.PROPHET) {
                                    selfSeat.setSeatFlag(6, false);
                                }
                                seat = seats.get(seatIndex);
                                seat.setSeatFlag(7, true);
                                seat.setSeatFlag(8, roleType == 1);
                                notifySeatUpdate();
                            }
                            // The message is shown whenever result.count is 0, even when the seat
                            // or role type was out of range. Any type other than 1 uses the second
                            // wording.
                            showMessage("今晚你选择验证[" + (seatIndex + 1) + "]号，他的身份是" + (roleType == 1 ? "好人" : "狼人"));
                        }
                        notifyResult(callback, result.count, result.label, reply);
                    } else if (fn.equals("werewolf.hunter_operation")) {
                        RpcResult result = parseRpcResult(response);
                        if (result.count == 0) {
                            // Hunter reply. Opcode 1 marks the target with flags 1, 3 and 4,
                            // clears 3 and 4 everywhere else and clears flag 15 on hunter seats.
                            // Opcode 2 clears the target's flags and sets flag 15 again on the
                            // local seat if it is the hunter.
                            seatIndex = MapReader.getInt(response.getHr(), "seat_no") - 1;
                            if (seatIndex >= 0 && seatIndex < seats.size()) {
                                int i;
                                WolfSeatInfo player;
                                int opcode = MapReader.getInt(response.getHr(), "opcode");
                                switch (opcode) {
                                    case 1:
                                        for (i = 0; i < seats.size(); i++) {
                                            player = seats.get(i);
                                            if (player.getWolfRole() == WolfRole.HUNTER) {
                                                player.setSeatFlag(15, false);
                                            }
                                            if (i == seatIndex) {
                                                player.setSeatFlag(1, true);
                                                player.setSeatFlag(3, true);
                                                player.setSeatFlag(4, true);
                                            } else {
                                                player.setSeatFlag(3, false);
                                                player.setSeatFlag(4, false);
                                            }
                                        }
                                        break;
                                    case 2:
                                        player = seats.get(seatIndex);
                                        player.setSeatFlag(1, false);
                                        player.setSeatFlag(3, false);
                                        player.setSeatFlag(4, false);

                                        seat = getSeat(findSeatIndex(getMyUid()));
                                        if (seat.getWolfRole() == WolfRole.HUNTER) {
                                            seat.setSeatFlag(15, true);
                                        }
                                        break;
                                }
                                notifySeatUpdate();
                                if (opcode == 1) {

                                    showMessage("你选择射杀[" + (seatIndex + 1) + "]号");
                                } else if (opcode == 2) {
                                    showMessage("你选择取消射杀[" + (seatIndex + 1) + "]号");
                                }
                            }
                        }
                        notifyResult(callback, result.count, result.label, null);
                    }
                } else {
                    replyRank(response, callback);
                }
            } else {
                // Reply to either end-of-speech request. With result.count 0, flag 5, which the
                // speaking pushes put on the speaker's seat, is cleared on every seat.
                RpcResult result = parseRpcResult(response);
                if (result.count == 0) {
                    Iterator iterator = seats.iterator();

                    while (iterator.hasNext()) {
                        WolfSeatInfo player = (WolfSeatInfo) iterator.next();
                        player.setSeatFlag(5, false);
                    }
                    notifySeatUpdate();
                }
                notifyResult(callback, result.count, result.label, null);
            }
        }
    }

    /**
     * Passes role_type from the reply, or -1 on failure or when it is absent, to the callback in a
     * variable named sheriffUid.
     */
    private void onGrabRoleReply(RpcResponse response, ResultCallback3 callback) {
        int sheriffUid = -1;
        RpcResult result = parseRpcResult(response);
        if (result.count == 0) {
            Map map = response.getHr();
            sheriffUid = MapReader.getIntOrDefault(map, "role_type", -1);
        }
        notifyResult(callback, result.count, result.label, Integer.valueOf(sheriffUid));
    }

    private void replyPlain(RpcResponse response, ResultCallback3 callback, Object reqParams) {
        RpcResult result = parseRpcResult(response);
        notifyResult(callback, result.count, result.label, null);
    }

    private void replyEmpty(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        notifyResult(callback, result.count, result.label, null);
    }

    private void replyStartGame(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        notifyResult(callback, result.count, result.label, null);
    }

    @Override
    protected void onRegistered() {
    }

    @Override
    protected void onUnregistered() {
    }

    @Override
    public int getRemainTime() {
        return lastTime;
    }

    @Override
    public List<WolfRobRoleInfo> getRoles() {
        return roles;
    }

    @Override
    public List getDeadSeats() {
        return deadSeats == null ? new ArrayList() : deadSeats;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public int getMyRole() {
        return myRole;
    }

    @Override
    public int getWinner() {
        return winner;
    }

    @Override
    public List<WolfResultInfo> getGameResults() {
        return gameResults;
    }

    @Override
    public void requestWerewolfKill(int targetSeatIndex, boolean kill, ResultCallback3<Void> callback) {
        Map params = new ArrayMap();
        params.put("rid", getRoomRid2());
        params.put("seat_no", targetSeatIndex);
        params.put("opcode", kill ? 2 : 1);
        sendRpcRequest2((short) 4, "werewolf.werewolf_kill", params, callback, new int[]{targetSeatIndex - 1, kill ? 2 : 1});
    }

    @Override
    public void requestWitchOp(int targetSeatIndex, int opCode, ResultCallback3<int[]> callback) {
        Map params = new ArrayMap();
        params.put("rid", getRoomRid2());
        params.put("seat_no", targetSeatIndex);
        params.put("opcode", opCode);
        sendRpcRequest3((short) 4, "werewolf.witch_operation", params, callback);
    }

    @Override
    public void requestProphetOp(int targetSeatIndex, ResultCallback3<int[]> callback) {
        Map params = new ArrayMap();
        params.put("rid", getRoomRid2());
        params.put("seat_no", targetSeatIndex);
        sendRpcRequest3((short) 4, "werewolf.prophet_operation", params, callback);
    }

    @Override
    public void requestHunterOp(int targetSeatIndex, boolean useAttach, ResultCallback3<Void> callback) {
        Map params = new ArrayMap();
        params.put("rid", getRoomRid2());
        params.put("seat_no", targetSeatIndex);
        params.put("opcode", useAttach ? 2 : 1);
        sendRpcRequest3((short) 4, "werewolf.hunter_operation", params, callback);
    }

    @Override
    public void requestJoinNewGame(ResultCallback3<Map> callback) {
        Map params = new ArrayMap();
        sendRpcRequest3((short) 4, "werewolf.join_new_game", params, callback);
    }

    @Override
    public void requestStartMatch(ResultCallback3<Map> callback) {
        Map params = new ArrayMap();
        sendRpcRequest3((short) 4, "werewolf.start_match", params, callback);
    }

    @Override
    public void requestCancelMatch(ResultCallback3<Map> callback) {
        Map params = new ArrayMap();
        sendRpcRequest3((short) 4, "werewolf.cancel_match", params, callback);
    }

    private void replyQuickJoin(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        Map data = response.getHr();
        notifyResult(callback, result.count, result.label, data);
    }

    private void replyStartMatch(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        Map data = response.getHr();
        notifyResult(callback, result.count, result.label, data);
    }

    private void replyCancelMatch(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        Map data = response.getHr();
        notifyResult(callback, result.count, result.label, data);
    }

    private void replyJoinNewGame(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        Map data = response.getHr();
        notifyResult(callback, result.count, result.label, data);
    }

    @Override
    public long[] getSpeakTimes() {
        return speakTimes;
    }

    /**
     * Returns the current room id from the RoomManager settings. When there are no settings or the
     * id is empty it logs an error and returns an empty string. Every request that carries a rid
     * gets it here.
     */
    public String getRoomRid2() {
        RoomManager rm = ServiceLocator.get(RoomManager.class);
        VoiceRoomInfo info = rm.getSettings();
        String rid = "";
        if (info != null && !TextUtils.isEmpty(info.getRid())) {
            rid = info.getRid();
        } else {
            Logger.error("WolfManager", "getRoomRid()  is empty !!!!");
        }
        return rid;
    }

    /**
     * Posts SEAT_INFO_UPDATE with a null payload, so listeners must reread the seats themselves.
     */
    final void notifySeatUpdate() {
        EventBus.getInstance().post("WolfEvent.SEAT_INFO_UPDATE", (Object) null);
    }

    @Override
    public void reset() {
        resetGame();
        clearSeats();
    }

    private void clearSeats() {
        for (Iterator iterator = seats.iterator(); iterator.hasNext(); ) {
            WolfSeatInfo player = (WolfSeatInfo) iterator.next();
            player.reset();
        }
        notifySeatUpdate();
    }

    @Override
    public List<WolfSeatInfo> getSeats() {
        // Returns a new list, but it holds the live WolfSeatInfo objects, so later seat changes
        // show through it.
        return new ArrayList<>(seats);

    }

    @Override
    public int getPlayerCount() {
        // Reports 0 in NONE and PREPARE, even when a player count from an earlier game is still
        // stored.
        return state == WolfGameStage.PREPARE || state == WolfGameStage.NONE ? 0 : playerCount;
    }

    @Override
    public WolfSeatInfo getSeat(int seatIndex) {
        if (seatIndex >= 0 && seatIndex < seats.size()) {
            return seats.get(seatIndex);
        }
        WolfSeatInfo.INSTANCE.reset();
        return WolfSeatInfo.INSTANCE;
    }

    @Override
    public int findSeatIndex(int uid) {
        if (uid <= 0) {
            return -1;
        }
        int seatIndex = uidToSeat.get(uid, -1);
        if (seatIndex >= 0 && seatIndex < seats.size()) {
            WolfSeatInfo user = seats.get(seatIndex);
            if (user.getUid() == uid) {
                return seatIndex;
            }
            uidToSeat.put(uid, -1);
        }
        for (int i = 0; i < seats.size(); i++) {
            WolfSeatInfo user = seats.get(i);
            if (user.getUid() == uid) {
                uidToSeat.put(uid, i);
                return i;
            }
        }
        return -1;
    }

    @Override
    public WolfSeatInfo getSelfSeat() {
        int seatIndex = findSeatIndex(getMyUid());
        return getSeat(seatIndex);
    }

    @Override
    public boolean hasPlayer(int uid) {
        if (uid <= 0) {
            return false;
        } else {
            for (Iterator iterator = seats.iterator(); iterator.hasNext(); ) {
                WolfSeatInfo user = (WolfSeatInfo) iterator.next();
                if (user.getUid() == uid) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void requestSeatOperation(int optCode, int seatIndex, ResultCallback3<Integer> callback) {
        String rid = getRoomRid2();
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("opcode", optCode);
        if (optCode == 6 || optCode == 2) {
            params.put("seat_no", seatIndex);
        }

        sendRpcRequest2((short) 4, "werewolf.req_seat_operation", params, callback, Integer.valueOf(optCode));
    }

    private void replySeatOperation(RpcResponse response, Object params, ResultCallback3 callback) {
        // Returns the original opcode to the callback when result.count is 0 and the argument is
        // an Integer, and -1 otherwise.
        int sheriffUid = -1;
        RpcResult result = parseRpcResult(response);
        if (result.count == 0 && params instanceof Integer) {
            sheriffUid = ((Integer) params).intValue();
            if (sheriffUid == 1 && response.getHr() != null) {
            }
        }

        notifyResult(callback, result.count, result.label, Integer.valueOf(sheriffUid));
    }

    @Override
    public void requestLockSeat(boolean lock, int seatNo, ResultCallback3<int[]> callback) {
        String rid = getRoomRid2();
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("opcode", lock ? 1 : 2);
        params.put("seat_no", seatNo);
        sendRpcRequest3((short) 4, "werewolf.req_lock_or_unlock_seat", params, callback);
    }

    private void replyLockSeat(RpcResponse response, ResultCallback3 callback) {
        // Returns {seat_no, opcode} as sent back by the server, with seat_no still 1-based. It
        // returns {0, 0} on failure or when there is no data, and -1 for a missing field.
        int[] args = new int[2];
        RpcResult result = parseRpcResult(response);
        if (result.count == 0) {
            Map m = response.getHr();
            if (m != null) {
                args[0] = MapReader.getIntOrDefault(m, "seat_no", -1);
                args[1] = MapReader.getIntOrDefault(m, "opcode", -1);
            }
        }
        notifyResult(callback, result.count, result.label, args);
    }

    @Override
    public void requestSpeakerMicOp(int status, ResultCallback3<Void> callback) {
        String rid = getRoomRid2();
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("opcode", status);
        sendRpcRequest3((short) 4, "werewolf.speaker_mic_op", params, callback);
    }

    @Override
    public void requestGrabRole(int wantSheriff, ResultCallback3 callback) {
        String rid = getRoomRid2();
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("choice", Integer.valueOf(wantSheriff));
        sendRpcRequest3((short) 4, "werewolf.req_grab_role", params, callback);
    }

    @Override
    public void requestVote(int targetSeatIndex, int opCode, ResultCallback3<Void> callback) {
        Map params = new HashMap();
        params.put("rid", getRoomRid2());
        // Any opCode other than 1 is sent as 2, and seat_no is sent only with 1. The raw opCode is
        // attached so the reply handler can tell 3 apart.
        params.put("opcode", opCode == 1 ? 1 : 2);
        if (opCode == 1) {
            params.put("seat_no", Integer.valueOf(targetSeatIndex));
        }
        sendRpcRequest2((short) 4, "werewolf.req_vote", params, callback, Integer.valueOf(opCode));
    }

    @Override
    public void requestGameInfo(ResultCallback3<Void> callback) {
        Map params = new HashMap();
        params.put("rid", getRoomRid2());
        sendRpcRequest3((short) 4, "werewolf.req_game_info", params, callback);
    }

    @Override
    public void requestStartGame(ResultCallback3<Void> callback) {
        Map params = new HashMap();
        params.put("rid", getRoomRid2());
        sendRpcRequest3((short) 4, "werewolf.req_start_game", params, callback);
    }

    @Override
    public void requestSurvivalEnd(ResultCallback3<Void> callback) {
        Map params = new HashMap();
        params.put("rid", getRoomRid2());
        sendRpcRequest3((short) 4, "werewolf.survival_end_to_speak", params, callback);
    }

    @Override
    public void requestLastWordsEnd(ResultCallback3<Void> callback) {
        Map params = new HashMap();
        params.put("rid", getRoomRid2());
        sendRpcRequest3((short) 4, "werewolf.end_to_say_last_words", params, callback);
    }

    /**
     * Applies a full snapshot of the room. It resets the game fields and reads round, sponsor,
     * timers, counts and the speaker. It then resets every seat, fills each from the seat_map
     * entry at the same index, and refills uidToSeat. Seats beyond the end of seat_map stay empty.
     * The callback is notified whether or not data came back.
     */
    private void onGameInfoReply(RpcResponse response, ResultCallback3 callback) {
        Map roleCandidates = null;
        RpcResult result = parseRpcResult(response);

        if (result.count == 0) {
            roleCandidates = response.getHr();
            if (roleCandidates != null) {
                resetGame();
                round = MapReader.getInt(roleCandidates, "round");
                List seat_map = MapReader.getList(roleCandidates, "seat_map");
                sponsorSeat = MapReader.getInt(roleCandidates, "sponsor");
                lastTime = MapReader.getInt(roleCandidates, "remain_time");
                playerCount = MapReader.getInt(roleCandidates, "player_count");
                spectatorCount = MapReader.getInt(roleCandidates, "spectator_count");
                speakerIndex = MapReader.getInt(roleCandidates, "cur_speaker") - 1;
                int gameState = MapReader.getIntOrDefault(roleCandidates, "game_state", -1);
                EventBus.getInstance().post("WolfEvent.WOLF_SPECTATORS_CHANGED", Integer.valueOf(spectatorCount));
                int newSelfSeatIndex;
                int oldSelfSeatIndex;
                int sponsorIndex = MapReader.getIntOrDefault(roleCandidates, "sponsor", -1) - 1;
                int uid = getMyUid();
                uidToSeat.clear();
                newSelfSeatIndex = -1;
                oldSelfSeatIndex = -1;
                int i = 0;
                while (i < seats.size()) {
                    WolfSeatInfo seat = seats.get(i);

                    // The old self seat is found before reset() clears the uid. At the end it is
                    // compared with the new one to decide whether to post the self-seated event.
                    if (seat.getUid() == uid) {
                        oldSelfSeatIndex = i;
                    }
                    seat.reset();

                    // The sponsor flag is set after the reset so the reset does not clear it. An
                    // absent sponsor gives index -2, which matches no seat.
                    if (i == sponsorIndex) {
                        seat.setSeatFlag(2, true);
                    }

                    if (seat_map != null && i < seat_map.size()) {
                        Map map = (Map) seat_map.get(i);
                        seat.setUid(MapReader.getIntOrDefault(map, "uid", -1));
                        if (seat.getUid() == uid) {
                            newSelfSeatIndex = i;
                        }
                        Map tagMap = MapReader.getMap(map, (Object) "tags");
                        Logger.info("WolfManager", "onResponseRequestGameInfo: tagsMap = " + tagMap);
                        if (tagMap != null) {
                            ArrayList<Integer> tags = MapReader.getTypedList(tagMap, "41");
                            PermissionApi hs = ServiceLocator.get(PermissionApi.class);
                            PrivilegeItem tagConfig = hs.getPermissionsFor("headimg_box", tags);
                            if (tagConfig != null) {
                                try {
                                    if (!TextUtils.isEmpty(tagConfig.getData())) {
                                        JSONObject jobj = new JSONObject(tagConfig.getData());
                                        String headimg_box_url = jobj.getString("headimg_box_url");
                                        seat.setHeadBoxUrl(headimg_box_url);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                        seat.setIconUrl(MapReader.getString(map, "headimgurl"));
                        seat.setNickName((CharSequence) MapReader.getString(map, "nickname"));
                        seat.setWolfRole(WolfRole.valueOf(MapReader.getInt(map, "role_type")));
                        seat.setLocked(MapReader.getIntOrDefault(map, "lock_state", 0) == 1);
                        // state 1 and 2 clear and set flag 0, and 3 clears flag 1. 4 sets flag 1
                        // with the why reason (default 1) and marks myDead for the local seat. 5
                        // sets flag 1 with reason 5. Any other value clears flag 0.
                        switch (MapReader.getIntOrDefault(map, "state", -1)) {
                            case 1:
                                seat.setSeatFlag(0, false);
                                break;
                            case 2:
                                seat.setSeatFlag(0, true);
                                break;
                            case 3:
                                seat.setSeatFlag(1, false);
                                break;
                            case 4:
                                seat.setSeatFlag(1, true);
                                seat.setDeadReason(MapReader.getIntOrDefault(map, "why", 1));
                                if (seat.getUid() == ServiceLocator.get(UserService.class).getUid()) {
                                    myDead = true;
                                    Logger.info("WolfManager", "myself dead for RequestGameInfo");
                                }
                                break;
                            case 5:
                                // placeholder uid for a seat whose player has left
                                seat.setUid(i * 10 + 1 + (int) (Math.random() * 10D));
                                seat.setSeatFlag(1, true);
                                seat.setDeadReason(5);
                                break;
                            default:
                                seat.setSeatFlag(0, false);
                        }

                        // myRole follows the local seat's role code. Every seat with a positive
                        // uid is cached.
                        if (seat.getUid() > 0) {
                            if (seat.getUid() == ServiceLocator.get(UserService.class).getUid()) {
                                myRole = seat.getWolfRole().getCode();
                            }
                            uidToSeat.put(seat.getUid(), i);
                        }
                    }
                    ++i;
                }
                notifySeatUpdate();
                // Forcing NONE first makes setState post the snapshot's stage even when it equals
                // the previous stage, unless the snapshot's stage is NONE itself.
                state = WolfGameStage.NONE;
                setState(WolfGameStage.valueOf(gameState));
                if (speakerIndex >= 0) {
                    EventBus.getInstance().post("WolfEvent.WOLF_ON_SPEAK_INDEX_CHANGE", Integer.valueOf(speakerIndex));
                }
                if (newSelfSeatIndex != oldSelfSeatIndex && newSelfSeatIndex >= 0 && newSelfSeatIndex < seats.size()) {
                    EventBus.getInstance().post("WolfEvent.WOLF_NOTIFY_SELF_SIT_IN_SEAT", newSelfSeatIndex);
                }
            }

        }
        notifyResult(callback, result.count, result.label, null);
    }

    @Override
    public WolfGameStage getState() {
        return state;
    }

    /**
     * Ignores a repeat of the current stage, although the log line still runs. Otherwise it stores
     * the new stage, posts WOLF_GAME_STATE_UPDATE and hands the stage to the subscribed handler
     * through notifyResult.
     */
    private void setState(WolfGameStage state) {
        Logger.info("WolfManager", "currentState : " + this.state.getCode() + "   setWolfState : " + state.getCode());
        if (state != this.state) {
            this.state = state;
            EventBus.getInstance().post("WolfEvent.WOLF_GAME_STATE_UPDATE", state);
            notifyResult(stageHandler, 0, null, state);
        }
    }

    @Override
    public void subscribe(ResultCallback3 handler) {
        stageHandler = handler;
        handler.onResult(0, null, state);
    }

    @Override
    public void requestBulletScreen(String text, ResultCallback3 callback) {
        Map params = new HashMap();
        params.put("rid", getRoomRid2());
        params.put("content", text);
        sendRpcRequest3((short) 4, "werewolf.req_send_bullet_screen", params, callback);
    }

    @Override
    public void requestIntegralByUid(int uid, ResultCallback3<IntegralInfo> callback) {
        Map params = new HashMap();
        params.put("req_uid", uid);
        // The uid is attached as the request argument and also sent as req_uid.
        sendRpcRequest2((short) 4, "werewolf.get_integral_by_uid", params, callback, Integer.valueOf(uid));
    }

    /**
     * Builds an IntegralInfo from all_num, integral_sum and per-role stats. setWinNum gets the sum
     * of win_num over all roles, so roles with 2 and 5 wins give 7.
     */
    private void replyIntegral(RpcResponse response, ResultCallback3 callback, Object reqParams) {
        IntegralInfo info = null;
        RpcResult result = parseRpcResult(response);
        if (result.count == 0) {
            Map data = response.getHr();
            info = new IntegralInfo();
            info.setAllNum(MapReader.getInt(data, "all_num"));
            info.setIntegralSum(MapReader.getInt(data, "integral_sum"));
            List roleInfos = MapReader.getList(data, "game_info");
            int sum = 0;
            List<RoleStat> rs = new ArrayList();

            RoleStat rt;
            // rs.add(rt) sits in the loop's update clause, so each RoleStat is added after its
            // fields are filled.
            for (Iterator iterator = roleInfos.iterator(); iterator.hasNext(); rs.add(rt)) {
                Map map = (Map) iterator.next();
                rt = new RoleStat();
                rt.setRoleType(MapReader.getInt(map, "role_type"));
                rt.setNum(MapReader.getInt(map, "num"));
                rt.setWinNum(MapReader.getInt(map, "win_num"));
                rt.setRoleName(MapReader.getString(map, "role_name"));
                sum += rt.getWinNum();
            }
            info.setWinNum(sum);
            info.setRoleStats(rs);
        }
        notifyResult(callback, result.count, result.label, info);
    }

    @Override
    public void requestIntegralRank(int uid, int limit, ResultCallback3<PagedWolfGameInfoResult> callback) {
        Map params = new HashMap();
        params.put("uid", uid);
        params.put("limit", limit);
        sendRpcRequest3((short) 4, "werewolf.get_integral_rank", params, callback);
    }

    @Override
    public void requestIntegralRankByWeek(boolean thisWeek, int uid, int limit, ResultCallback3<PagedWolfGameInfoResult> callback) {
        Map params = new HashMap();
        params.put("uid", uid);
        params.put("limit", limit);
        sendRpcRequest2((short) 4, thisWeek ? "werewolf.get_integral_rank_this_week" : "werewolf.get_integral_rank_last_week", params, callback, Boolean.valueOf(thisWeek));
    }

    private void replyRank(RpcResponse response, ResultCallback3 callback) {
        // A successful reply with no data gives an empty page with rank and sum 0. Otherwise every
        // rank_list entry goes through parseRankInfo and null results are dropped. The caller's
        // own reward fills title with the vest name, subtitle with the vest's big image, and
        // items.
        PagedWolfGameInfoResult rankResult = null;
        RpcResult result = parseRpcResult(response);
        if (result.count == 0) {
            Map map = response.getHr();
            if (map == null) {
                rankResult = new PagedWolfGameInfoResult(0, 0, new ArrayList(0));
            } else {
                int myRank = MapReader.getInt(map, "myrank");
                int mySum = MapReader.getInt(map, "my_integral_sum");
                int count = 0;
                List ranks = MapReader.getList(map, "rank_list");
                if (ranks != null) {
                    count = ranks.size();
                }

                ArrayList rs = new ArrayList(count);
                for (int i = 0; i < count; ++i) {
                    Map ri = (Map) ranks.get(i);
                    WolfGameInfo entry = parseRankInfo(ri);
                    if (entry != null) {
                        rs.add(entry);
                    }
                }
                rankResult = new PagedWolfGameInfoResult(myRank, mySum, rs);
                Map reward = MapReader.getMap(map, (Object) "my_reward");
                if (reward != null && reward.size() > 0) {
                    rankResult.title = MapReader.getString(reward, "vest");
                    if (!TextUtils.isEmpty(rankResult.title)) {
                        UserService us = ServiceLocator.get(UserService.class);
                        VestConfig config = us.getVestConfig(rankResult.title);
                        if (config != null) {
                            rankResult.subtitle = config.getVestBigImg();
                        }
                    }
                    List items = MapReader.getTypedList(reward, "items");
                    if (items != null && !items.isEmpty()) {
                        ArrayList rs2 = new ArrayList(items.size());
                        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                            Map itemMap = (Map) iterator.next();
                            rs2.add(MemberInfoParser.parseRewardItem(itemMap));
                        }
                        rankResult.items = rs2;
                    }
                }
            }
        }
        notifyResult(callback, result.count, result.label, rankResult);
    }

    private void replySpectators(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        if (result.count == 0 && response.getHr() != null) {
        }
    }

    @Override
    public void onRoomInfo(Map map) {
    }

    @Override
    public void showMessage(String text) {
        // Each call starts a new SendBulletTask with this room and the text.
        SendBulletTask sendTask = new SendBulletTask(this, text);
        sendTask.execute();
    }

    public void updateRoomInfo(int key, String text) {
        // Stores the text in RoomManager under the given integer key. onVoteResult uses key 46.
        RoomManager rm = ServiceLocator.get(RoomManager.class);
        rm.setString(key, text);
    }

    private void replyDailyTreasure(RpcResponse response, ResultCallback3 callback) {
        // The item list is built and the claimed flag set only when result.count is 0. Otherwise
        // the callback gets an empty list.
        RpcResult result = parseRpcResult(response);
        List<WolfTreasureInfo> list = new ArrayList<>();
        if (result.count == 0) {
            Map map = response.getHr();
            ArrayList data = MapReader.getList(map, "item_list");
            for (Object o : data) {
                Map m = (Map) o;
                WolfTreasureInfo item = new WolfTreasureInfo();
                item.setItemName(MapReader.getString(m, "item_name"));
                item.setItemNum(MapReader.getInt(m, "item_num"));
                item.setItemIcon(MapReader.getString(m, "item_icon"));
                item.setTimeLeft(MapReader.getInt(m, "life"));
                list.add(item);
            }
            this.dailyTreasureClaimed = true;
        }

        notifyResult(callback, result.count, result.label, list);
    }

    @Override
    public void requestDailyTreasure(ResultCallback3 callback) {
        sendRpcRequest3((short) 4, "werewolf.daily_treasure", new HashMap(), callback);
    }

    @Override
    public boolean isDailyTreasureClaimed() {
        return dailyTreasureClaimed;
    }

    private void replyDailyBoxState(RpcResponse response, ResultCallback3 callback) {
        // A state of 1 marks the treasure as claimed and any other value clears the flag. On
        // failure -1 goes to the callback and the flag is left as it was.
        RpcResult result = parseRpcResult(response);
        int state = -1;
        if (result.count == 0) {
            Map map = response.getHr();
            state = MapReader.getInt(map, "state");
            this.dailyTreasureClaimed = (state == 1);
        }

        notifyResult(callback, result.count, result.label, state);
    }

    @Override
    public void requestDailyBoxState(ResultCallback3 callback) {
        sendRpcRequest3((short) 4, "werewolf.daily_box_state", new HashMap(), callback);
    }

    /**
     * Maps each item_list entry to a WolfPrivilegeInfo using itemid, name, icon, price, life and
     * desc. The callback gets an empty list when result.count is not 0.
     */
    private void replyPrivilegeItems(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        List<WolfPrivilegeInfo> list = new ArrayList<>();
        if (result.count == 0) {
            Map map = response.getHr();

            ArrayList items = MapReader.getList(map, "item_list");
            for (Object o : items) {
                Map m = (Map) o;
                WolfPrivilegeInfo item = new WolfPrivilegeInfo();
                item.setItemId(MapReader.getInt(m, "itemid"));
                item.setItemName(MapReader.getString(m, "item_name"));
                item.setItemIcon(MapReader.getString(m, "item_icon"));
                item.setItemPrice(MapReader.getInt(m, "price"));
                item.setTimeLeft(MapReader.getInt(m, "life"));
                item.setItemDescription(MapReader.getString(m, "desc"));
                list.add(item);
            }
        }
        notifyResult(callback, result.count, result.label, list);
    }

    @Override
    public void requestPrivilegeItems(ResultCallback3 callback) {
        sendRpcRequest3((short) 4, "pay.privilege_item_list", new HashMap(), callback);
    }

    /**
     * Maps each show_list entry to a WolfPrivilegeInfo. A show value of 1 marks the item as
     * adorned, and _id is kept as the show id.
     */
    private void replyPrivilegeShows(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        List<WolfPrivilegeInfo> list = new ArrayList<>();
        if (result.count == 0) {
            Map map = response.getHr();

            ArrayList items = MapReader.getList(map, "show_list");
            for (Object o : items) {
                Map m = (Map) o;
                WolfPrivilegeInfo item = new WolfPrivilegeInfo();
                item.setItemId(MapReader.getInt(m, "sid"));
                item.setItemName(MapReader.getString(m, "sname"));
                item.setItemIcon(MapReader.getString(m, "icon"));
                item.setAdorn(MapReader.getInt(m, "show") == 1);
                item.setShowId(MapReader.getString(m, "_id"));
                int beginTime = MapReader.getInt(m, "begin_time");
                int endTime = MapReader.getInt(m, "end_time");
                item.setBeginTime(beginTime);
                item.setEndTime(endTime);
                // Time left is set only when end is later than begin. Example: begin 100 and end
                // 400 give 300, while equal or reversed times leave it unset.
                if (endTime > beginTime) {
                    item.setTimeLeft(endTime - beginTime);
                }
                item.setItemDescription(MapReader.getString(m, "desc"));
                list.add(item);
            }
        }
        notifyResult(callback, result.count, result.label, list);
    }

    @Override
    public void requestPrivilegeShows(ResultCallback3 callback) {
        sendRpcRequest3((short) 4, "privilege.my_show_list", new HashMap(), callback);
    }
}
