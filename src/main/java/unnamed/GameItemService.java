package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Card game actions and game state for one room.
 */
public interface GameItemService extends BaseCallback {
    void refreshGame(ResultCallback callback);

    void placeBet(String roomId, int priceIndex, int accountType, ResultCallback<Map> callback);

    void selectSeat(String roomId, int pos, ResultCallback<Map> callback);

    void startGame(String roomId, ResultCallback<Map> callback);

    /**
     * The cards list is raw; updateHand and isValidCards take typed Poker lists.
     */
    void playCards(String roomId, List cards, int priceIndex, ResultCallback<Map> callback);

    void updateHand(boolean isAuto, int priceIndex, List<Poker> handCards);

    boolean isPlaying();

    /**
     * Checks a card combination locally without a server call.
     */
    boolean isValidCards(List<Poker> cards);

    void fetchGameState(ResultCallback<Map> callback);

    void grabBanker(String roomId, int pos, ResultCallback<Map> callback);

    void readyGame(String roomId, ResultCallback<Map> callback);

    boolean isBanker();

    void inviteFriend(String friendUid, int refFriendId, ResultCallback callback);

    void fetchReply(String content, ResultCallback<Map> callback);

    void fetchBullFightInfo(String roomId, ResultCallback<BullFightInfo> callback);

    void fetchGameById(int gameId, ResultCallback<Map> callback);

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
