/*
 * Declares a boss-fight room service. Its server calls take a room id string (fetchRoomById takes
 * an int id) and report through a ResultCallback3. It also has getters for the room, boss and buff
 * info and for state, round, score, rank and remaining time, and resetRoom, which takes no
 * callback.
 */
package unnamed;

import java.util.Map;

public interface GameRoomService extends BaseCallback {
    BossFightInfo getRoomInfo();

    void fetchRewards(String msgStatus, int serial, int count, ResultCallback3<RewardItem> callback);

    void joinRoom(String roomId, int seat, ResultCallback3<Map> callback);

    void leaveRoom(String roomId, ResultCallback3<Map> callback);

    void sendRoomCommand(String roomId, String content, ResultCallback3<Map> callback);

    void attackBoss(String roomId, boolean isAuto, int priceIndex, int accountType, ResultCallback3<BossAttackedInfo> callback);

    BossInfo getBossInfo();

    void fetchRoomInfo(String roomId, ResultCallback3<BossFightInfo> callback);

    void updateRoom(String roomId, String value, ResultCallback3 callback);

    void fetchPack(String packName, ResultCallback3<Map> callback);

    void fetchRoomById(int roomId, ResultCallback3<Map> callback);

    void resetRoom();

    int getRoomState();

    int getRound();

    BuffInfo getBuffInfo();

    int getScore();

    int getRank();

    int getRemainingTime();
}
