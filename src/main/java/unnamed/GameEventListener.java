package unnamed;

import java.util.Map;

/**
 * The boss-fight game's API: the current boss, buffs, treasure boxes, calling and sponsoring a
 * boss, attacking it and the fight results. BossManager implements it. The default methods are
 * the other names callers use.
 */
public interface GameEventListener {

    BossInfo getBossInfo();

    BuffInfo getCurBuff();

    /** The boss's current action, for its animation. */
    int getBehavior();

    /** The game state: 0 none, then calling, fighting, treasure and over. */
    int getState();

    int getSmallBoxLastTime();

    int getBigBoxCountDown();

    int getGrabCountDown();

    BossFightInfo getRankInfo();

    void clearData();

    void getStatistics(int targetUid, ResultCallback3<Map> callback);

    void operateSponsor(String rid, int opCode, ResultCallback3<Map> callback);

    void sponsorGame(String callType, ResultCallback3<Map> callback);

    void grabTreasure(String callType, int boxType, int boxId, ResultCallback3<RewardItem> callback);

    void callBoss(String callType, String bossName, ResultCallback3<Map> callback);

    void confirmCall(String rid, String callType, ResultCallback3 callback);

    void getMainUiInfo(String rid, ResultCallback3<Map> callback);

    void getFightInfo(String rid, ResultCallback3<BossFightInfo> callback);

    void attackBoss(String rid, boolean isNormal, int skillId, int skillLevel, ResultCallback3<BossAttackedInfo> callback);

    default BossInfo getCurrentBoss() { return getBossInfo(); }

    default BuffInfo getCurrentBuff() { return getCurBuff(); }

    default int getBossBehavior() { return getBehavior(); }

    default int getGameState() { return getState(); }

    default int getBossStatus() { return getState(); }

    default int getSmallBoxPassTime() { return getSmallBoxLastTime(); }

    default int getBigBoxPassTime() { return getBigBoxCountDown(); }

    default BossFightInfo getBattleInfo() { return getRankInfo(); }

    default void requestBattleInfo(String rid, ResultCallback3 callback) { getFightInfo(rid, callback); }

    /** Asks whether the room may call the boss this way ("1" free, "2" green beans): boss.call_boss. */
    default void openBoss(String rid, String callType, ResultCallback3 callback) { callBoss(rid, callType, callback); }
    /** Calls the boss once the user confirmed: boss.confirm_call. */
    default void launchBoss(String rid, String callType, ResultCallback3 callback) { confirmCall(rid, callType, callback); }
    /** The room's free/bean call counts and the sponsor price: boss.mainui_info. */
    default void queryBossOpenInfo(String rid, ResultCallback3 callback) { getMainUiInfo(rid, callback); }
    default void grabBox(String rid, int boxType, int boxId, ResultCallback3 callback) { grabTreasure(rid, boxType, boxId, callback); }
    /** A player's boss fight statistics: boss.statistics. */
    default void queryInfo(int uid, ResultCallback3 callback) { getStatistics(uid, callback); }

    default void sponsorRoom(String callType, ResultCallback3 callback) { sponsorGame(callType, callback); }

    /** Forgets the current game, e.g. when the user leaves the room. */
    default void refresh() { clearData(); }
}
