package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The bull fight (斗牛) game of a voice room, as the screens ask for it. BullFightManager implements
 * it; the screens' names below are the manager's calls (GameItemService) under other names.
 */
public interface BullFightService extends GameItemService {

    /** The game status of the last status notification (0 none, 1 open, 2 dealing, 3 rob, 4 bet, 5 shoot). */
    int getGameStatus();

    /** bullfight.quick_join_bullfight: the answer map holds "rid" and "can_seat". */
    default void joinRoom(ResultCallback3<Map> callback) { quickJoinBullfight(callback); }

    default void requestRoom(ResultCallback3<Map> callback) { quickJoinBullfight(callback); }

    /** The room's base stake (底注). */
    default int getSeatCount() { return getPledge(); }

    /** 1 when cards may be changed (可换牌), else 0. */
    default int getChangeAllowed() { return getPokerReload(); }

    default void updateSeatSettings(String rid, int pledge, int pokerReload, ResultCallback3<Map> callback) {
        setConfig(rid, pledge, pokerReload, callback);
    }

    default void exitGame(String rid, ResultCallback3<Map> callback) { quitBullfight(rid, callback); }

    default void quitGame(String rid, ResultCallback3<Map> callback) { quitBullfight(rid, callback); }

    default boolean isGameOver() { return isGameEnded(); }

    default boolean isGameOpened() { return !isGameEnded(); }

    default boolean isEnabled() { return !isGameEnded(); }

    /** bullfight.get_user_bullfight_data of one user (games played, win rate). */
    default void fetchWinRate(int uid, ResultCallback3<Map> callback) { getUserData(uid, callback); }

    default void fetchPlayerStats(int uid, ResultCallback3<Map> callback) { getUserData(uid, callback); }

    default void queryInfo(int uid, ResultCallback3<Map> callback) { getUserData(uid, callback); }

    default boolean isOnBullSeat() { return isMyselfOnSeat(); }

    default boolean isInBullFight() { return isMyselfOnSeat(); }

    default boolean isInGameForSelf() { return isMyselfOnSeat(); }

    default boolean isInGame() { return isMyselfOnSeat(); }

    default int getBullState() { return getGameStatus(); }

    default void queryBullFightInfo(String rid, ResultCallback3<BullFightInfo> callback) { getSeatInfo(rid, callback); }

    default BullFightInfo getBullFightInfo() { return getCurrentSeat(); }

    default void joinBullFight(String rid, int seat, ResultCallback3 callback) { joinBullfight(rid, seat, callback); }

    default void joinSeat(String rid, int seat, ResultCallback3 callback) { joinBullfight(rid, seat, callback); }

    default void switchBullFightState(String rid, int seat, ResultCallback3 callback) { joinBullfight(rid, seat, callback); }

    default void requestExpressions(ResultCallback3 callback) { getEmoji(callback); }

    default int getLeftTime() { return getCountDown(); }

    default List<Poker> getPokers() { return getPokerList(); }

    default List<Poker> getMyPokers() { return getPokerList(); }

    default int getBaseBet() { return getPledge(); }

    /** 1: cards may be changed, so the swap button shows instead of the auto-bull tip. */
    default int getPlayMode() { return getPokerReload(); }

    default void changePoker(String rid, ResultCallback3<Map> callback) { reloadPoker(rid, callback); }

    /** Rob the banker with a multiple (bullfight.site_banker). */
    default void robBanker(String rid, int multiples, ResultCallback3<Map> callback) { siteBanker(rid, multiples, callback); }

    /** Bet against the banker (bullfight.beat_banker). */
    default void betBanker(String rid, int bet, ResultCallback3<Map> callback) { beatBanker(rid, bet, callback); }

    default void submitBull(String rid, List indexes, int bull, ResultCallback3<Map> callback) { shootPoker(rid, indexes, bull, callback); }

    /** The paid automatic bull calculation (bullfight.auto_shoot). */
    default void requestBullTip(String rid, ResultCallback3<Map> callback) { autoShoot(rid, callback); }

    default boolean hasBull(List<Poker> pokers) { return calculateBull(pokers); }

    default List<Integer> getBullIndexes() { return getBullCards(); }

    default List<Integer> getBullPokers() { return getBullCards(); }

    default int getBullIndex() { return getBullPoint(); }

    /** Whether the user is the banker: what setPlayerBull's first argument takes. */
    default boolean getPlayerId() { return isBanker(); }

    default void setPlayerBull(boolean isBanker, int bull, List<Poker> pokers) { deliverResult(isBanker, bull, pokers); }

    default void reload() { reset(); }
}
