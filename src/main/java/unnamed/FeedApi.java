/*
 * Feed queries, each answered through a ResultCallback3. Results are RankUser lists, a RankData,
 * WolfExtraInfo entries from fetchFeedFiltered, or a List<Object> from fetchFeedByType,
 * fetchFeedItems, fetchFeedCount and fetchFeedPosts, whose elements callers must cast.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface FeedApi extends BaseCallback {
    void fetchFeed(String name, ResultCallback3<List<RankUser>> callback);

    void fetchFeedByType(String name, int type, ResultCallback3<List<Object>> callback);

    void fetchFeedFiltered(boolean filtered, ResultCallback3<ArrayList<WolfExtraInfo>> callback);

    void fetchFeedPage(int page, String name, ResultCallback3<List<RankUser>> callback);

    void fetchFeedSource(String name, ResultCallback3<RankData> callback);

    void fetchFeedItems(int id, ResultCallback3<List<Object>> callback);

    void fetchFeedTags(String name, ResultCallback3<List<RankUser>> callback);

    /**
     * Despite the name, the callback gets a List<Object>, the same shape as fetchFeedItems and
     * fetchFeedPosts.
     */
    void fetchFeedCount(int id, ResultCallback3<List<Object>> callback);

    void fetchFeedDetail(String name, ResultCallback3<RankData> callback);

    void fetchFeedMeta(String name, ResultCallback3<RankData> callback);

    void fetchFeedUpdates(String name, ResultCallback3<List<RankUser>> callback);

    void fetchFeedArchive(String name, ResultCallback3<List<RankUser>> callback);

    void fetchFeedPosts(int id, ResultCallback3<List<Object>> callback);
}
