package unnamed;

import java.util.Map;

/**
 * Event activities (RPC app 4): chests, cards, eggs, energy bars, votes, cash invitations, and the
 * red packet (online award) the server last pushed. Answers come through the callbacks.
 */
public interface ActivityManager2 {

    void requestChestCount(ResultCallback3<Integer> callback);

    void requestRomanticWedChests(ResultCallback3<Integer> callback);

    void requestOpenChests(ResultCallback3 callback);

    /** The national day page names its box; the server opens the next one regardless. */
    default void requestOpenChests(ResultCallback3 callback, String which) {
        requestOpenChests(callback);
    }

    /** Opens the romantic-wedding chest of level chestLv. */
    void requestOpenRomanticWedChests(ResultCallback3 callback, int chestLv);

    void requestOpenBullfightChest(ResultCallback3 callback);

    void requestOpenPaintChest(ResultCallback3 callback);

    void requestCardRefresh(ResultCallback3 callback);

    void requestCardInversion(ResultCallback3 callback);

    /**
     * Hits on the egg of an activity (origin = hit count).
     */
    void requestEggBrokenTimes(int anchorUid, int origin, String rid, ResultCallback3 callback);

    /**
     * Hits on the egg of a short gift.
     */
    void requestGiftEggBrokenTimes(int anchorUid, int origin, String rid, ResultCallback3 callback);

    void requestSendEggToBroken(int anchorUid, String rid, ResultCallback3<Map> callback);

    void requestEnergyBar(int anchorUid, ResultCallback3<Map> callback);

    void requestGiftEnergyBar(int anchorUid, String rid, ResultCallback3<Map> callback);

    void requestBarUserList(int reqUid, int activityId, ResultCallback3<SkillGroup> callback);

    void requestVoteUser(int uid, ResultCallback3 callback);

    void requestCashInvitedReward(int uid, ResultCallback3 callback);

    void requestCashLoginReward(int hostUid, int uid, ResultCallback3 callback);

    /**
     * Claims the red packet pid after a share.
     */
    void requestConfirmShared(int uid, int pid, ResultCallback3 callback);

    /**
     * The red packet the server last pushed, or null.
     */
    OnlineAwardInfo getRedPacket();

    void clearRedPacket();
}
