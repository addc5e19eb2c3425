package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Card game actions and game state for one room.
 */
public interface GameItemService extends BaseCallback {
    void refreshGame(ResultCallback3 callback);

    void placeBet(String roomId, int priceIndex, int accountType, ResultCallback3<Map> callback);

    void selectSeat(String roomId, int pos, ResultCallback3<Map> callback);

    void startGame(String roomId, ResultCallback3<Map> callback);

    /**
     * The cards list is raw; updateHand and isValidCards take typed Poker lists.
     */
    void playCards(String roomId, List cards, int priceIndex, ResultCallback3<Map> callback);

    void updateHand(boolean isAuto, int priceIndex, List<Poker> handCards);

    boolean isPlaying();

    /**
     * Checks a card combination locally without a server call.
     */
    boolean isValidCards(List<Poker> cards);

    void fetchGameState(ResultCallback3<Map> callback);

    void grabBanker(String roomId, int pos, ResultCallback3<Map> callback);

    void readyGame(String roomId, ResultCallback3<Map> callback);

    boolean isBanker();

    void inviteFriend(String friendUid, int refFriendId, ResultCallback3 callback);

    void fetchReply(String content, ResultCallback3<Map> callback);

    void fetchBullFightInfo(String roomId, ResultCallback3<BullFightInfo> callback);

    void fetchGameById(int gameId, ResultCallback3<Map> callback);

    int getGameState();

    int getBankerPosition();

    ArrayList<Integer> getSeatList();

    int getMultiple();

    List<Poker> getHandCards();

    boolean isReady();

    boolean isAutoPlay();

    BullFightInfo getBullFightInfo();

    int getBetAmount();

    void resetGame();

    boolean isGameOver();

    int getCountdown();
}
