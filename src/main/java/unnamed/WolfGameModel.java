package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The wolf game (狼人杀) of a room, as the screens ask for it. GameRoom implements it; the screens'
 * names below are GameRoom's calls (WelfareSwitchService) under other names. Seat indexes are
 * 0-based, seat numbers sent to the server 1-based.
 */
public interface WolfGameModel extends WelfareSwitchService {

    default WolfGameStage getStage() { return getState(); }

    default List<WolfSeatInfo> getSeatInfos() { return getSeats(); }

    default WolfSeatInfo getSeatInfo(int seatIndex) { return getSeat(seatIndex); }

    default WolfSeatInfo getSeatInfo() { return getSelfSeat(); }

    default WolfSeatInfo getMySeatInfo() { return getSelfSeat(); }

    default WolfSeatInfo getMyPlayer() { return getSelfSeat(); }

    default int getMySeat() { return getSelfSeatIndex(); }

    default int getMySeatPosition() { return getSelfSeatIndex(); }

    default int getSeatIndexOf(int uid) { return findSeatIndex(uid); }

    default boolean isSeated(int uid) { return hasPlayer(uid); }

    default int getMyRoleCode() { return getMyRole(); }

    default boolean isDead() { return isSelfDead(); }

    /** A game is on (the penalty for leaving applies). */
    default boolean isMurderGame() { return isGameRunning(); }

    /** The game's day counter (two a day: night then day). */
    default int getDay() { return getRound(); }

    /** Players of the game: 6-7 play wolves and witch, 8-10 also a prophet. */
    default int getPhase() { return getPlayerCount(); }

    /** Seconds left in the current stage. */
    default int getCountdown() { return getRemainTime(); }

    default int getSpeakIndex() { return getSpeakerIndex(); }

    /** [0] the speaking time in ms, [1] its wall-clock end. */
    default long[] getSeatTimes() { return getSpeakTimes(); }

    /** 1-based seat numbers of the dead (in the hunter stage: the hunter). */
    default List<Integer> getDeadSeatIndexes() { return getDeadSeats(); }

    default List<Integer> getHunterList() { return getDeadSeats(); }

    /** The identity cards of this game with their price (抢身份牌). */
    default List<WolfRobRoleInfo> getRobRoles() { return getRoles(); }

    /** Delivers the current stage to the handler, then each change of it. */
    void subscribe(ResultCallback3 handler);

    default void addMessage(String text) { showMessage(text); }

    default void leaveRoom() { reset(); }

    default void onMemberEnter(Map userInfo) { onUserJoin(userInfo); }

    default void onMemberLeave(Map userInfo) { onUserLeave(userInfo); }

    default void onRoomTip(Map params) { onRoomInfo(params); }

    /** werewolf.req_game_info: rebuilds seats and stage. */
    default void loadSeatInfo(ResultCallback3 callback) { requestGameInfo(callback); }

    /** werewolf.req_seat_operation (2 sit down on seat number, 6 kick from it). */
    default void operateSeat(int optCode, int seatNo, ResultCallback3 callback) { requestSeatOperation(optCode, seatNo, callback); }

    default void sendSeatAction(int optCode, int seatNo, ResultCallback3 callback) { requestSeatOperation(optCode, seatNo, callback); }

    default void sitDown(int seatNo, ResultCallback3 callback) { requestSeatOperation(2, seatNo, callback); }

    /** Kicks a player off his seat (opcode 6). */
    default void kickId(int uid, ResultCallback3 callback) { requestSeatOperation(6, findSeatIndex(uid) + 1, callback); }

    default void lockOrUnlockSeat(boolean lock, int seatNo, ResultCallback3 callback) { requestLockSeat(lock, seatNo, callback); }

    default void wolfKill(int seatNo, boolean cancel, ResultCallback3 callback) { requestWerewolfKill(seatNo, cancel, callback); }

    default void witchAction(int seatNo, int opCode, ResultCallback3 callback) { requestWitchOp(seatNo, opCode, callback); }

    default void prophetVerify(int seatNo, ResultCallback3 callback) { requestProphetOp(seatNo, callback); }

    default void hunterShoot(int seatNo, boolean undo, ResultCallback3 callback) { requestHunterOp(seatNo, undo, callback); }

    default void vote(int seatNo, int opCode, ResultCallback3 callback) { requestVote(seatNo, opCode, callback); }

    default void sendBarrageText(String text, ResultCallback3 callback) { requestBulletScreen(text, callback); }

    /** werewolf.speaker_mic_op: 1 take the mic, 2 leave it. */
    default void requestSpeak(ResultCallback3 callback) { requestSpeakerMicOp(1, callback); }

    default void leaveSpeak(ResultCallback3 callback) { requestSpeakerMicOp(2, callback); }

    default void robRole(int roleType, ResultCallback3 callback) { requestGrabRole(roleType, callback); }

    default void startMatching(ResultCallback3 callback) { requestStartMatch(callback); }

    default void requestMatch(ResultCallback3 callback) { requestJoinNewGame(callback); }

    default void cancelMatch(ResultCallback3 callback) { requestCancelMatch(callback); }

    /** werewolf.get_integral_by_uid: a player's score and win rates (IntegralInfo). */
    default void loadStats(int uid, ResultCallback3 callback) { requestIntegralByUid(uid, callback); }

    default void requestGameInfo(int uid, ResultCallback3 callback) { requestIntegralByUid(uid, callback); }

    default void queryInfo(int uid, ResultCallback3 callback) { requestIntegralByUid(uid, callback); }

    default void loadTotalRank(int uid, int limit, ResultCallback3 callback) { requestIntegralRank(uid, limit, callback); }

    default void loadRankByWeek(boolean thisWeek, int uid, int limit, ResultCallback3 callback) {
        requestIntegralRankByWeek(thisWeek, uid, limit, callback);
    }

    /** werewolf.daily_box_state: 0 today's treasure box is not opened yet, 1 it is. */
    default void loadUserInfo(ResultCallback3 callback) { requestDailyBoxState(callback); }

    default void fetchGameInfo(ResultCallback3 callback) { requestDailyBoxState(callback); }

    default void fetchSignStatus(ResultCallback3 callback) { requestDailyBoxState(callback); }

    default void queryTreasureState(ResultCallback3 callback) { requestDailyBoxState(callback); }

    /** werewolf.daily_treasure: opens today's box (List of WolfTreasureInfo). */
    default void openDailyTreasure(ResultCallback3 callback) { requestDailyTreasure(callback); }

    /** pay.privilege_item_list: what the box may give (List of WolfPrivilegeInfo). */
    default void queryTreasureRewards(ResultCallback3 callback) { requestPrivilegeItems(callback); }

    /** privilege.my_show_list: my treasures (List of WolfPrivilegeInfo). */
    default void requestTreasureList(ResultCallback3 callback) { requestPrivilegeShows(callback); }
}
