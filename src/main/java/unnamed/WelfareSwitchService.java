/*
 * Declares a game manager's operations: queries about seats, roles, timing and results, requests
 * that answer through ResultCallback3, and hooks that take raw room maps. The only method with a
 * body is isCompleted, which exposes the daily treasure flag as a completion check, so any
 * implementor supplies everything else.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The wolf game manager (GameRoom): the room's seats, roles and stage, the game's requests
 * (kill, vote, witch/prophet/hunter moves, match, seats, mic), ranks and the daily treasure.
 */
public interface WelfareSwitchService extends BaseCallback {

    boolean isGameRunning();

    boolean isSelfSponsor();

    /**
     * The join and leave hooks take the raw map of a room message, not a parsed type.
     */
    void onUserLeave(Map map);

    void onUserJoin(Map roomInfo);

    int getSelfSeatIndex();

    int getSpeakerIndex();

    boolean isSelfDead();

    int getRemainTime();

    List<WolfRobRoleInfo> getRoles();

    List getDeadSeats();

    int getRound();

    int getMyRole();

    int getWinner();

    List<WolfResultInfo> getGameResults();

    /**
     * Each request answers through its callback. The callback's type is what the answer carries:
     * int[] for the witch, prophet and lock requests, Integer for seat operations, Map for match
     * and join, and Void when only the code and message come back.
     */
    void requestWerewolfKill(int targetSeatIndex, boolean kill, ResultCallback3<Void> callback);

    void requestWitchOp(int targetSeatIndex, int opCode, ResultCallback3<int[]> callback);

    void requestProphetOp(int targetSeatIndex, ResultCallback3<int[]> callback);

    void requestHunterOp(int targetSeatIndex, boolean useAttach, ResultCallback3<Void> callback);

    void requestJoinNewGame(ResultCallback3<Map> callback);

    void requestStartMatch(ResultCallback3<Map> callback);

    void requestCancelMatch(ResultCallback3<Map> callback);

    long[] getSpeakTimes();

    void reset();

    List<WolfSeatInfo> getSeats();

    int getPlayerCount();

    WolfSeatInfo getSeat(int seatIndex);

    int findSeatIndex(int uid);

    WolfSeatInfo getSelfSeat();

    boolean hasPlayer(int uid);

    void requestSeatOperation(int optCode, int seatIndex, ResultCallback3<Integer> callback);

    void requestLockSeat(boolean lock, int seatNo, ResultCallback3<int[]> callback);

    void requestSpeakerMicOp(int status, ResultCallback3<Void> callback);

    /**
     * Here, and in the bullet, treasure, box and privilege requests, the callback is a raw
     * ResultCallback3, so this interface does not fix the answer's type.
     */
    void requestGrabRole(int wantSheriff, ResultCallback3 callback);

    void requestVote(int targetSeatIndex, int opCode, ResultCallback3<Void> callback);

    void requestGameInfo(ResultCallback3<Void> callback);

    void requestStartGame(ResultCallback3<Void> callback);

    void requestSurvivalEnd(ResultCallback3<Void> callback);

    void requestLastWordsEnd(ResultCallback3<Void> callback);

    WolfGameStage getState();

    void requestBulletScreen(String text, ResultCallback3 callback);

    void requestIntegralByUid(int uid, ResultCallback3<IntegralInfo> callback);

    /**
     * Both rank queries answer with a PagedWolfGameInfoResult and take a uid and a limit. The
     * weekly one adds only the thisWeek flag.
     */
    void requestIntegralRank(int uid, int limit, ResultCallback3<PagedWolfGameInfoResult> callback);

    void requestIntegralRankByWeek(boolean thisWeek, int uid, int limit, ResultCallback3<PagedWolfGameInfoResult> callback);

    /**
     * Like the join and leave hooks, this takes the room message as a plain map.
     */
    void onRoomInfo(Map map);

    void showMessage(String text);

    void requestDailyTreasure(ResultCallback3 callback);

    /**
     * isCompleted returns this value unchanged, so whatever this means, that check means too.
     */
    boolean isDailyTreasureClaimed();

    void requestDailyBoxState(ResultCallback3 callback);

    void requestPrivilegeItems(ResultCallback3 callback);

    void requestPrivilegeShows(ResultCallback3 callback);

    /** Whether today's wolf game treasure is claimed (the welfare badge counts it while it is not). */
    default boolean isCompleted() { return isDailyTreasureClaimed(); }
}
