package unnamed;

import java.util.List;

/**
 * The team-topic forum as its home pages (TTFragment and its three pages) and the reminder popup
 * see it: followed teams, recommended and public topics, search and the reminder counts. The same
 * manager answers TeamService.
 */
public interface TeamTopicService extends TeamService {
    int getFollowTeamCount();

    /** Unread replies to me, as the tab badge shows them. */
    int getUnreadCount();

    int getReplyMeCount();

    void requestReminderCounts(ResultCallback3 callback);

    /** Called with no argument whenever the reminder counts change. */
    void setReminderRefreshListener(Runnable listener);

    void queryFollowedTeams(ResultCallback3 callback);

    void getRecommendTopics(List<Integer> gameIds, ResultCallback3 callback);

    void getTopicsByPage(int page, int pageSize, ResultCallback3 callback);

    void queryPublicTokens(int page, int pageSize, ResultCallback3 callback);

    void queryPublicTokenPage(int page, int pageSize, ResultCallback3 callback);

    void searchTeams(String key, int page, int pageSize, ResultCallback3 callback);

    void searchTopics(String key, int page, int pageSize, ResultCallback3 callback);
}
