/*
 * Declares the operations of a card game played in a room. The server actions take the room id rid
 * and report a Map or typed result through a ResultCallback3, and the getters expose local game
 * state such as the seat, banker role, pledge, cards and countdown.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Card game actions and game state for one room (the bull fight; BullFightManager implements it).
 */
public interface GameItemService extends BaseCallback {
    void getEmoji(ResultCallback3 callback);

    void setConfig(String rid, int pledge, int pokerReload, ResultCallback3<Map> callback);

    void siteBanker(String rid, int act, ResultCallback3<Map> callback);

    void reloadPoker(String rid, ResultCallback3<Map> callback);

    /**
     * The cards list is raw; deliverResult and calculateBull take typed Poker lists.
     */
    void shootPoker(String rid, List pokerIds, int act, ResultCallback3<Map> callback);

    void deliverResult(boolean isbanker, int code, List<Poker> pokers);

    boolean isGameRunning();

    boolean calculateBull(List<Poker> list);

    void quickJoinBullfight(ResultCallback3<Map> callback);

    void beatBanker(String rid, int act, ResultCallback3<Map> callback);

    void quitBullfight(String rid, ResultCallback3<Map> callback);

    boolean isBanker();

    /**
     * joinBullfight and getEmoji take an untyped callback, unlike the actions that report a Map.
     */
    void joinBullfight(String rid, int seat, ResultCallback3 callback);

    void autoShoot(String rid, ResultCallback3<Map> callback);

    void getSeatInfo(String rid, ResultCallback3<BullFightInfo> callback);

    void getUserData(int uid, ResultCallback3<Map> callback);

    int getPokerReload();

    int getCurrentSeatIndex();

    /**
     * The bull cards come back as Integer values, while getPokerList returns Poker objects.
     */
    ArrayList<Integer> getBullCards();

    int getBullPoint();

    List<Poker> getPokerList();

    boolean isMyselfOnSeat();

    boolean isPokerReloadable();

    BullFightInfo getCurrentSeat();

    int getPledge();

    void reset();

    boolean isGameEnded();

    int getCountDown();
}
