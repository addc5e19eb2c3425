package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Badge, red-dot, gift and item queries. Despite the name, no dialog methods are declared here.
 */
public interface LoadingDialog extends BaseCallback {
    int getBadgeCount(int type);

    GiftBagInfo getGiftBagInfo();

    /**
     * offset and limit page the bar user list.
     */
    void fetchBarUsers(int offset, int limit, ResultCallback<BarUserList> callback);

    void updateItemStatus(int targetId, int pos, String status, ResultCallback callback);

    void fetchItemDetail(int itemId, String name, ResultCallback<Map> callback);

    void fetchRedDot(ResultCallback callback);

    /**
     * Same as fetchRedDot, narrowed by status; note the callback comes first in these overloads.
     */
    void fetchRedDotByStatus(ResultCallback callback, int status);

    void fetchRedDotByModule(ResultCallback callback, String module);

    void fetchModuleConfig(String module, ResultCallback<Map> callback);

    OnlineAwardInfo getOnlineAwardInfo();

    String getItemInfo(int itemInfoKey);

    /**
     * delay is passed through as given; its unit is not fixed here.
     */
    void startTask(int taskId, int delay, ResultCallback callback);

    void updateItem(int itemId, int pos, String value, ResultCallback callback);

    /**
     * 获取发现红点
     */
    void fetchDiscoverRedDot(int resType, ResultCallback callback);

    void fetchFriendDetail(int friendUid, String name, ResultCallback<Map> callback);

    void fetchUnreadCount(ResultCallback<Integer> callback);

    void fetchGiftItems(String userName, ResultCallback<List<GiftItem>> callback);

    void fetchNewsfeed(int newsfeedId, ResultCallback<Map> callback);

    void checkFriend(int friendUid, int delay, ResultCallback callback);

    void fetchRoomBar(int isAnchor, ResultCallback<RoomBar> callback);

    /**
     * 获取发现新推荐
     */
    void fetchNewRecommendCount(ResultCallback<Integer> callback);

    void deleteItem(int itemId, ResultCallback callback);

    void refreshData(ResultCallback callback);

    void syncData(ResultCallback callback);

    void fetchNotice(ResultCallback<String> callback);

    void openGiftBox(ResultCallback<String> callback);

    void clearCache();
}
