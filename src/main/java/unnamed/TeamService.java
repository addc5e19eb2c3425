package unnamed;

import java.util.List;

/**
 * The team-topic forum (圈子/帖子): teams, their topics and replies, team management, the team
 * creation draft and the reminder lists. Requests answer through a ResultCallback3; the get*
 * methods answer at once from what the service holds. Roles: 1000 owner, 500 manager, 0 other.
 */
public interface TeamService extends BaseCallback {
    int ROLE_OWNER = 1000;
    int ROLE_MANAGER = 500;
    /** Bound-group operations: link a group / unlink it. */
    int GROUP_LINK = 1000;
    int GROUP_UNLINK = 0;

    // teams
    TeamInfo2 getTeam(int teamId);

    TeamInfo2 getTeamInfo(int teamId);

    TeamInfo2 getCachedTeamInfo(int teamId);

    /** {team info, top topics, topic list} held for the team; each slot may be null. */
    Object[] getCachedTeamDetail(int teamId);

    void requestTeamInfo(int teamId, ResultCallback3 callback);

    void requestTopicList(int teamId, int lastIndex, String lastKey, int count, ResultCallback3 callback);

    void requestPosts(int teamId, int type, ResultCallback3 callback);

    void requestMemberList(int teamId, ResultCallback3 callback);

    void updateTeam(int teamId, String name, String desc, String type, ResultCallback3 callback);

    /** Sets the team's logo (the picture's path or address). */
    void updateTeamLogo(int teamId, String logo, ResultCallback3 callback);

    /** op 1 stops following, 0 follows. */
    void changeTeamFollow(int teamId, int op, ResultCallback3 callback);

    void loadRecommendTeams(ResultCallback3 callback);

    void getWonderfulTeamList(int page, int pageSize, ResultCallback3 callback);

    void loadUserTeams(int uid, int page, int pageSize, ResultCallback3 callback);

    void loadUserTopics(int uid, int page, int pageSize, ResultCallback3 callback);

    // creating a team (a draft kept across the three steps)
    void checkTeamName(String name, ResultCallback3 callback);

    String getDraftTeamName();

    void setDraftTeamName(String name);

    String getDraftCoverPath();

    void setDraftCoverPath(String path);

    String getDraftDescription();

    void saveDraftDescription(String description);

    /** The cover image of the draft (the path createTeam uploads as the logo). */
    String getDraftGroupId();

    /** The name of the draft. */
    String getDraftGroupName();

    void cancelCreatingTeam();

    void createTeam(String coverPath, String description, String name, ResultCallback3 callback);

    // management
    void requestManagers(int teamId, ResultCallback3 callback);

    /** on 0 removes the manager, 1 makes one. */
    void setTeamManager(int teamId, int uid, int on, ResultCallback3 callback);

    void banUser(int teamId, int uid, int duration, String reason, ResultCallback3 callback);

    void requestUnban(int teamId, List<Integer> uids, ResultCallback3 callback);

    void requestBanList(int teamId, int page, int pageSize, ResultCallback3 callback);

    void requestDeletedList(int teamId, int page, int pageSize, ResultCallback3 callback);

    /** Brings deleted topics of the team back. */
    void restoreTopics(int teamId, List<Integer> topicIds, ResultCallback3 callback);

    void requestBoundGroups(int teamId, int offset, int count, ResultCallback3 callback);

    void fetchBoundGroups(int teamId, int offset, int count, ResultCallback3 callback);

    void loadGroups(int teamId, int offset, int count, ResultCallback3 callback);

    /** op GROUP_LINK links the group to the team, GROUP_UNLINK unlinks it. */
    void linkGroup(int teamId, int groupUid, int op, ResultCallback3 callback);

    void bindTeamGroup(int teamId, int groupUid, int op, ResultCallback3 callback);

    void updateRelevance(int teamId, int groupUid, int op, ResultCallback3 callback);

    // topics and replies
    void fetchTopic(int topicId, ResultCallback3 callback);

    /** {topic, its replies} held for the topic; each slot may be null. */
    Object[] getCachedTopic(int topicId);

    void fetchReplies(int type, int topicId, int floor, int lastReplyId, int count, ResultCallback3 callback);

    void prepareTopicEdit(int teamId);

    void prepareReplyEdit(int topicId);

    void saveTopicDraft(int teamId, String title, String content);

    void saveReplyDraft(int topicId, String content);

    void publishTopic(int teamId, String title, String content, List<String> images, ResultCallback3 callback);

    void editTopic(int topicId, String title, String content, List<String> images, ResultCallback3 callback);

    void replyTopic(int ack, int topicId, int replyId, String content, List<String> images, ResultCallback3 callback);

    void deleteTopic(int topicId, ResultCallback3 callback);

    void deleteReply(int replyId, ResultCallback3 callback);

    // reminders and my lists
    int getUnreadReplyCount();

    List<ReplyInfo> getCachedReplies();

    void loadReplyCount(ResultCallback3 callback);

    void loadRepliesToMe(int startTimestamp, int count, ResultCallback3 callback);

    void clearReplyMeReminders(ResultCallback3 callback);

    List<TopicInfo> getCachedMyTopics(int max);

    void loadMyTopics(int startIndex, int count, ResultCallback3 callback);

    List<ReplyItem> getCachedMyReplies(int max);

    void loadMyReplies(int lastReplyId, int count, ResultCallback3 callback);

    List<CollectionItem> getCachedCollections(int max);

    void loadCollections(int lastTopicId, int count, ResultCallback3 callback);

    void loadHistory(int lastId, int count, ResultCallback3 callback);

    // search
    void loadHotSearchWords(ResultCallback3 callback);

    List<String> getSearchHistory(int max);

    void saveSearchHistory(String query);

    void saveSearchKeyword(String query);
}
