/*
 * Sends the forum's requests over RPC and folds each successful answer back into in-memory maps
 * that later reads are served from. Each request method builds its parameters with params, which
 * drops null values, and sends them through call. The answer arrives in onRpcResponse, which
 * settles the status and then has onSuccess dispatch on the function name after the dot. parseTeam
 * and parseTopic reuse the held object for an id and overwrite its fields, so one object per id is
 * shared by every list that holds it. requestTopicList and loadRepliesToMe record the page they
 * asked for before sending, and onSuccess reads that page when the answer comes back to decide
 * whether to append or replace. The search history lives in preferences as a JSON array, apart
 * from the in-memory state.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.core.manager.model.TeamBoundGroupInfo;

import org.json.JSONArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The team-topic forum manager (TeamService / TeamTopicService): RPC app id 4, functions
 * "topic.*". It keeps the teams, topics and replies it has seen, the team-creation draft, the
 * reply-to-me reminders and the search history, and posts the forum events the screens listen to.
 */
public class TeamTopicManager extends BaseManager implements TeamTopicService {
    /**
     * Posted by onSuccess with a TopicEvent built from the parsed topic: ADDED after a publish
     * answer and UPDATED after an edit answer.
     */
    public static final String EVENT_TOPIC_ADDED = "com.valnetec.core.manager.event.TYPE_TOPIC_ADDED";
    public static final String EVENT_TOPIC_UPDATED = "com.valnetec.core.manager.event.TYPE_TOPIC_UPDATED";
    /**
     * Posted by onTopicDeleted with the topic id and its team id, which is -1 when the topic was
     * never parsed.
     */
    public static final String EVENT_TOPIC_DELETE = "com.valnetec.core.manager.event.TYPE_TOPIC_DELETE";
    /**
     * Posted after a reply answer, carrying the parsed reply in a TopicReplyEvent.
     */
    public static final String EVENT_TOPIC_REPLYED = "com.valnetec.core.manager.event.TYPE_TOPIC_REPLYED";
    /**
     * Posted after update_team and create_team answers; FOLLOW_STATE is posted instead for
     * follow_team answers.
     */
    public static final String EVENT_TEAM_UPDATE = "com.valnetec.core.manager.event.TYPE_TEAM_UPDATE";
    public static final String EVENT_TEAM_FOLLOW_STATE = "com.valnetec.core.manager.event.TYPE_TEAM_FOLLOW_STATE";
    /** Posted with TYPE_TEAM_FOLLOW_STATE: the followed teams changed (the forum home pages hear it). */
    public static final String EVENT_FOLLOW_TEAM_UPDATED = "com.valnetec.core.manager.event.TYPE_FOLLOW_TEAM_UPDATED";
    public static final String EVENT_NEW_REPLY_ME = "com.valnetec.core.manager.event.TYPE_NEW_REPLY_ME";
    /**
     * Posted by clearReplyMeReminders with a null payload.
     */
    public static final String EVENT_CLEAR_ALL_REPLY_ME = "com.valnetec.core.manager.event.TYPE_REMINDER_CLEAR_ALL_REPLY_ME";
    /**
     * Preferences key for the search history, stored as a JSON array of strings with the newest
     * first.
     */
    private static final String SEARCH_HISTORY_KEY = "team_topic_search_history";
    private static final short APP_ID = 4;

    /**
     * Teams by team id, filled by parseTeam. An entry is reused and overwritten on each later
     * answer for the same id.
     */
    private final Map<Integer, TeamInfo2> teams = new HashMap<Integer, TeamInfo2>();
    /**
     * Each team's topics in page order: replaced by a first-page answer, extended by later pages,
     * and pruned by onTopicDeleted.
     */
    private final Map<Integer, List<TopicInfo>> teamTopics = new HashMap<Integer, List<TopicInfo>>();
    /**
     * The page requestTopicList asked for, per team. It is removed when that team's topics answer
     * arrives, which tells onSuccess whether to append.
     */
    private final Map<Integer, Integer> topicPages = new HashMap<Integer, Integer>();
    /**
     * Every topic parsed so far, by id. The same objects sit in teamTopics and myTopics, so
     * re-parsing a topic updates it everywhere.
     */
    private final Map<Integer, TopicInfo> topics = new HashMap<Integer, TopicInfo>();
    /**
     * Replies by topic id. Each non-empty replies answer replaces the list for its topic outright
     * and is never appended.
     */
    private final Map<Integer, List<ReplyInfo>> topicReplies = new HashMap<Integer, List<ReplyInfo>>();
    /**
     * Replies to me. A page-1 answer replaces them and later pages are appended.
     */
    private final List<ReplyInfo> repliesToMe = new ArrayList<ReplyInfo>();
    /**
     * The page loadRepliesToMe last requested. A value of 1 or less makes the next answer clear
     * the list first.
     */
    private int repliesToMePage = 1;
    /**
     * Replaced wholesale by each my_topics answer.
     */
    private final List<TopicInfo> myTopics = new ArrayList<TopicInfo>();
    /**
     * Built only from reply answers received by this manager, newest first.
     */
    private final List<ReplyItem> myReplies = new ArrayList<ReplyItem>();
    /**
     * Replaced wholesale by each collections answer.
     */
    private final List<CollectionItem> collections = new ArrayList<CollectionItem>();
    /**
     * Unread replies-to-me count. It changes only through setReplyMeCount, so the listener always
     * hears about it.
     */
    private int replyMeCount;
    /**
     * Set to the size of a my_teams answer, and moved by one on each follow_team answer, never
     * below 0.
     */
    private int followTeamCount;
    /**
     * Run synchronously on every change of replyMeCount.
     */
    private Runnable reminderListener;

    /**
     * Team-creation draft. cancelCreatingTeam clears all three fields, and so does a successful
     * create_team answer.
     */
    private String draftName;
    private String draftCoverPath;
    private String draftDescription;
    private int editingTeamId = -1;
    private int editingTopicId = -1;
    /**
     * Topic drafts keyed by team id, holding {title, content}. A publish answer for that team
     * removes its draft.
     */
    private final Map<Integer, String[]> topicDrafts = new HashMap<Integer, String[]>();
    /**
     * Reply drafts by topic id. A reply answer for that topic removes its draft.
     */
    private final Map<Integer, String> replyDrafts = new HashMap<Integer, String>();

    @Override
    public RpcFunction[] getFunctions() {
        return new RpcFunction[0];
    }

    @Override
    public Map buildRpcParams(short appId, String fn, Map params) {
        return null;
    }

    @Override
    protected void onRegistered() {
    }

    @Override
    protected void onUnregistered() {
    }

    @Override
    public void notifyError() {
    }

    /**
     * Every request goes through this method with the forum app id. The request methods here
     * discard the returned int.
     */
    private int call(String fn, Map params, ResultCallback3 callback) {
        return sendRpcRequest3(APP_ID, fn, params, callback);
    }

    /**
     * Reads arguments as alternating key and value. Pairs whose value is null are left out, so
     * optional fields are simply not sent, and a trailing unpaired key is ignored. Example:
     * params("team_id", 7, "name", null) gives {team_id=7}.
     */
    private static Map params(Object... keyValues) {
        Map map = new HashMap();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return map;
    }

    @Override
    public void onRpcResponse(RpcResponse response, Object owner, ResultCallback3 callback) {
        String fn = response.getFn();
        int code = response.getStatus();
        String msg = response.getMsg();
        Map hr = response.getHr();
        // A transport status of 0 with a body still fails if the body's "result" is nonzero; that
        // code and its "reason" become the failure. Example: status 0 with {result: 3, reason: r}
        // is reported as failure 3 with message r.
        if (code == 0 && hr != null) {
            code = MapReader.getInt(hr, "result", 0);
            if (code != 0) {
                msg = MapReader.getString(hr, "reason");
            }
        }
        // A missing function name counts as a failure even with code 0, because the dispatch needs
        // the name. Failures always pass null data to the callback.
        if (code != 0 || fn == null) {
            Logger2.warn(tag, "%s failed: %d %s", fn, code, msg);
            notifyResult(callback, code, msg, null);
            return;
        }
        // Strips the prefix, so "topic.team_info" becomes "team_info". A name without a dot gives
        // indexOf -1, plus 1 is 0, and the whole name is used.
        notifyResult(callback, 0, msg, onSuccess(fn.substring(fn.indexOf('.') + 1), hr, response));
    }

    /** Reads a successful answer into what the callback gets, and updates what is held. */
    private Object onSuccess(String fn, Map hr, RpcResponse response) {
        // Each of these four answers carries one team. The callback gets the object held in teams,
        // not a copy.
        if ("team_info".equals(fn) || "update_team".equals(fn) || "create_team".equals(fn) || "follow_team".equals(fn)) {
            TeamInfo2 team = parseTeam(MapReader.getMap(hr, "team"));
            if ("create_team".equals(fn)) {
                cancelCreatingTeam();
            }
            if (!"team_info".equals(fn)) {
                EventManager.getInstance().post("follow_team".equals(fn) ? EVENT_TEAM_FOLLOW_STATE : EVENT_TEAM_UPDATE, new TeamUpdateEvent(team));
                if ("follow_team".equals(fn)) {
                    // Moves by the team's followed flag as the answer reports it: +1 when joined,
                    // otherwise -1, floored at 0. Example: a count of 0 plus an unfollow answer
                    // stays 0.
                    followTeamCount = Math.max(0, followTeamCount + (team.isJoined() ? 1 : -1));
                    EventManager.getInstance().post(EVENT_FOLLOW_TEAM_UPDATED, new TeamUpdateEvent(team));
                }
            }
            return team;
        }
        if ("search_teams".equals(fn) || "recommend_teams".equals(fn) || "my_teams".equals(fn)) {
            List<TeamInfo2> list = new ArrayList<TeamInfo2>();
            for (Object each : listOf(hr)) {
                list.add(parseTeam((Map) each));
            }
            if ("my_teams".equals(fn)) {
                // Counts only the teams in this answer, so a paged my_teams answer sets the count
                // to that page's size.
                followTeamCount = list.size();
            }
            return list;
        }
        // The endsWith test also catches search_topics, recommend_topics, followed_topics and
        // public_topics. All of these are parsed into topics, but only "topics" and "my_topics"
        // update held lists.
        if ("topics".equals(fn) || "my_topics".equals(fn) || "deleted_list".equals(fn) || fn.endsWith("_topics")) {
            List<TopicInfo> list = new ArrayList<TopicInfo>();
            for (Object each : listOf(hr)) {
                list.add(parseTopic((Map) each));
            }
            if ("my_topics".equals(fn)) {
                myTopics.clear();
                myTopics.addAll(list);
            } else if ("topics".equals(fn) && !list.isEmpty()) {
                // The team id comes from the first topic. An empty page leaves teamTopics
                // untouched and leaves the recorded page in topicPages until the next request
                // overwrites it.
                int teamId = list.get(0).getTeamId();
                Integer page = topicPages.remove(teamId);
                List<TopicInfo> held = teamTopics.get(teamId);
                // Appends only when the recorded page is above 1 and topics are already held.
                // Example: 20 held and count 20 request page 2, so the answer is appended to give
                // 40. requestPosts records no page, so its answer replaces the list.
                if (page != null && page > 1 && held != null) {
                    List<TopicInfo> all = new ArrayList<TopicInfo>(held);
                    all.addAll(list);
                    teamTopics.put(teamId, all);
                } else {
                    teamTopics.put(teamId, list);
                }
            }
            return list;
        }
        if ("topic".equals(fn) || "publish".equals(fn) || "edit".equals(fn)) {
            TopicInfo topic = parseTopic(MapReader.getMap(hr, "topic"));
            // A plain topic fetch only returns the topic. Publish also drops that team's saved
            // draft and posts ADDED, and edit posts UPDATED.
            if (!"topic".equals(fn)) {
                if ("publish".equals(fn)) {
                    topicDrafts.remove(topic.getTeamId());
                }
                EventManager.getInstance().post("publish".equals(fn) ? EVENT_TOPIC_ADDED : EVENT_TOPIC_UPDATED, new TopicEvent(topic));
            }
            return topic;
        }
        if ("replies".equals(fn) || "replies_to_me".equals(fn)) {
            List<ReplyInfo> list = new ArrayList<ReplyInfo>();
            for (Object each : listOf(hr)) {
                list.add(parseReply((Map) each));
            }
            if ("replies_to_me".equals(fn)) {
                // Any replies_to_me answer, even an empty one, resets the unread count to 0.
                if (repliesToMePage <= 1) {
                    repliesToMe.clear();
                }
                repliesToMe.addAll(list);
                setReplyMeCount(0);
            } else if (!list.isEmpty()) {
                // Keyed by the first reply's topic id. An empty answer keeps whatever replies were
                // held.
                topicReplies.put(list.get(0).topicId, list);
            }
            return list;
        }
        if ("reply".equals(fn)) {
            ReplyInfo reply = parseReply(MapReader.getMap(hr, "reply"));
            // The new reply goes to the front of myReplies, keeping it newest first. Its team and
            // title are filled only if parseReply found the topic already held.
            replyDrafts.remove(reply.topicId);
            ReplyItem mine = new ReplyItem();
            mine.replyId = reply.replyId;
            mine.topicId = reply.topicId;
            mine.teamId = reply.teamId;
            mine.content = reply.content;
            mine.topicTitle = reply.topicTitle;
            mine.createTime = reply.createTime;
            myReplies.add(0, mine);
            EventManager.getInstance().post(EVENT_TOPIC_REPLYED, new TopicReplyEvent(reply));
            return reply;
        }
        if ("history".equals(fn)) {
            List<HistoryItem> list = new ArrayList<HistoryItem>();
            for (Object each : listOf(hr)) {
                TopicInfo topic = parseTopic((Map) each);
                // The topic id fills both of the first two fields. Parsing also stores each topic
                // in topics.
                list.add(new HistoryItem(topic.getTopicId(), topic.getTopicId(), topic.getTeamId(), topic.getTitle(),
                        topic.getCreateTime()));
            }
            return list;
        }
        if ("collections".equals(fn)) {
            List<CollectionItem> list = new ArrayList<CollectionItem>();
            for (Object each : listOf(hr)) {
                TopicInfo topic = parseTopic((Map) each);
                CollectionItem item = new CollectionItem();
                item.topicId = topic.getTopicId();
                item.teamId = topic.getTeamId();
                item.title = topic.getTitle();
                // The team name is known only if that team was parsed earlier; otherwise it is
                // null. The collect time is the topic's create_time.
                TeamInfo2 team = teams.get(item.teamId);
                item.teamName = team == null ? null : team.getName();
                item.collectTime = topic.getCreateTime();
                list.add(item);
            }
            collections.clear();
            collections.addAll(list);
            return list;
        }
        if ("managers".equals(fn) || "ban_list".equals(fn)) {
            List<ContactInfo> list = new ArrayList<ContactInfo>();
            for (Object each : listOf(hr)) {
                // A ban_list entry wraps the user card under "user", while a managers entry is the
                // card itself. Entries without a card are skipped.
                Map card = "ban_list".equals(fn) ? MapReader.getMap((Map) each, "user") : (Map) each;
                if (card != null) {
                    list.add(ResponseParser2.parseUserInfo(card));
                }
            }
            return list;
        }
        if ("bound_groups".equals(fn)) {
            ArrayList<TeamBoundGroupInfo> list = new ArrayList<TeamBoundGroupInfo>();
            // When the locator gives no DAO, each entry gets null group info.
            GroupMemberDao groups = ServiceLocator2.get(GroupMemberDao.class);
            for (Object each : listOf(hr)) {
                TeamBoundGroupInfo info = new TeamBoundGroupInfo();
                // Each list entry is a bare number holding the group uid; the cast fails on
                // anything that is not a Number.
                info.setmGroupUID(((Number) each).intValue());
                info.setmType(TeamBoundGroupInfo.NORMAL_GROUP);
                info.setmGroupInfo(groups == null ? null : groups.getGroupInfo(info.getmGroupUID()));
                list.add(info);
            }
            return list;
        }
        if ("reminder_counts".equals(fn)) {
            // Reads "reply_me", defaulting to 0, through setReplyMeCount so the listener runs. The
            // callback gets the stored count boxed.
            setReplyMeCount(MapReader.getInt(hr, "reply_me", 0));
            return Integer.valueOf(replyMeCount);
        }
        // deleteTopic wraps its callback in TopicDeletedCallback, so that callback receives this
        // null.
        if ("delete".equals(fn)) {
            return null;
        }
        if ("hot_words".equals(fn)) {
            return MapReader.getStringList(hr, "list");
        }
        // Any other function, such as check_team_name, set_manager, ban, unban, restore,
        // link_group or delete_reply, gets the raw answer body.
        return hr;
    }

    private static List listOf(Map hr) {
        // A missing "list" becomes a fresh empty list, so the callers' loops need no null check.
        List list = MapReader.getList(hr, "list");
        return list == null ? new ArrayList() : list;
    }

    private TeamInfo2 parseTeam(Map map) {
        int teamId = MapReader.getInt(map, "team_id");
        TeamInfo2 team = teams.get(teamId);
        if (team == null) {
            team = new TeamInfo2();
            teams.put(teamId, team);
        }
        team.setTeamId(teamId);
        team.setName(MapReader.getString(map, "name"));
        team.setDesc(MapReader.getString(map, "desc"));
        team.setLogoUrl(MapReader.getString(map, "logo"));
        team.setType(MapReader.getInt(map, "type", 0));
        // The team's kind as the screens read it: "talk_type", or a game id.
        Object type = map.get("type");
        String typeText = type instanceof Number ? (team.getType() == 0 ? null : String.valueOf(team.getType()))
                : MapReader.getString(map, "type");
        team.setCategories(TextUtils.isEmpty(typeText) ? null : Collections.singletonList(typeText));
        team.setOwnerUid(MapReader.getInt(map, "owner"));
        team.setFollowerNum(MapReader.getInt(map, "follower_num", 0));
        team.setTopicNum(MapReader.getInt(map, "topic_num", 0));
        // Only followed == 1 counts as joined; a missing value or any other value means not
        // joined.
        team.setJoined(MapReader.getInt(map, "followed", 0) == 1);
        int role = MapReader.getInt(map, "my_role", 0);
        // my_role 1 maps to ROLE_OWNER and 2 to ROLE_MANAGER; anything else maps to 0.
        team.setMyRole(role == 1 ? ROLE_OWNER : role == 2 ? ROLE_MANAGER : 0);
        return team;
    }

    private TopicInfo parseTopic(Map map) {
        int topicId = MapReader.getInt(map, "topic_id");
        TopicInfo topic = topics.get(topicId);
        if (topic == null) {
            topic = new TopicInfo();
            topics.put(topicId, topic);
        }
        topic.setTopicId(topicId);
        topic.setTeamId(MapReader.getInt(map, "team_id"));
        topic.setTitle(MapReader.getString(map, "title"));
        topic.setContent(MapReader.getString(map, "content"));
        topic.setImages(MapReader.getStringList(map, "images"));
        Map author = MapReader.getMap(map, "author");
        topic.setAuthor(author == null ? null : ResponseParser2.parseUserInfo(author));
        topic.setCreateTime(parseTime(MapReader.getString(map, "create_time")));
        topic.setReplyNum(MapReader.getInt(map, "reply_num", 0));
        // The topic id doubles as list index and key, so id 1234 gives index 1234 and key "1234".
        topic.setIndex(topicId);
        topic.setKey(String.valueOf(topicId));
        TeamInfo2 team = teams.get(topic.getTeamId());
        // A fresh map replaces the extras on every parse. bar_role is set only when both the team
        // and an author are known: ROLE_OWNER when the author is the team's owner, otherwise -1.
        Map extra = new HashMap();
        if (team != null && author != null) {
            int authorUid = MapReader.getInt(author, "uid");
            extra.put("bar_role", authorUid == team.getOwnerUid() ? ROLE_OWNER : -1);
        }
        topic.setExtraParams(extra);
        return topic;
    }

    private ReplyInfo parseReply(Map map) {
        // Replies are built fresh each time and are not kept by id the way teams and topics are.
        ReplyInfo reply = new ReplyInfo();
        reply.replyId = MapReader.getInt(map, "reply_id");
        reply.topicId = MapReader.getInt(map, "topic_id");
        reply.replyTo = MapReader.getInt(map, "reply_to", 0);
        reply.content = MapReader.getString(map, "content");
        Map author = MapReader.getMap(map, "author");
        reply.author = author == null ? null : ResponseParser2.parseUserInfo(author);
        reply.createTime = parseTime(MapReader.getString(map, "create_time"));
        // The team id and topic title are filled only when the topic was parsed before this reply.
        TopicInfo topic = topics.get(reply.topicId);
        if (topic != null) {
            reply.teamId = topic.getTeamId();
            reply.topicTitle = topic.getTitle();
        }
        return reply;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" into epoch milliseconds in the device's default time zone.
     * Empty, null or unparsable text gives 0.
     */
    static long parseTime(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The listener runs on the calling thread, right after the new value is stored.
     */
    private void setReplyMeCount(int count) {
        replyMeCount = count;
        if (reminderListener != null) {
            reminderListener.run();
        }
    }

    // ---- teams

    @Override
    public TeamInfo2 getTeam(int teamId) {
        // This and the next two getters return the same held team, or null until an answer for
        // that id has been parsed.
        return teams.get(teamId);
    }

    @Override
    public TeamInfo2 getTeamInfo(int teamId) {
        return teams.get(teamId);
    }

    @Override
    public TeamInfo2 getCachedTeamInfo(int teamId) {
        return teams.get(teamId);
    }

    @Override
    public Object[] getCachedTeamDetail(int teamId) {
        // Three slots: the held team, an always-null middle slot, and the held topics. The first
        // and last may be null.
        return new Object[]{teams.get(teamId), null, teamTopics.get(teamId)};
    }

    @Override
    public void requestTeamInfo(int teamId, ResultCallback3 callback) {
        call("topic.team_info", params("team_id", teamId), callback);
    }

    @Override
    public void requestTopicList(int teamId, int lastIndex, String lastKey, int count, ResultCallback3 callback) {
        // Pages of count topics; lastIndex -1 asks for the first page, otherwise the page after
        // the topics already held.
        List<TopicInfo> held = teamTopics.get(teamId);
        // Asks for the page after the topics held. Example: 20 held with count 10 gives 20 / 10 +
        // 1 = 3. Count is floored at 1, so a count of 0 cannot divide by zero.
        int page = lastIndex == -1 || held == null ? 1 : held.size() / Math.max(count, 1) + 1;
        // The page is recorded before sending so onSuccess can read it. A second request for the
        // same team before the first answer overwrites it.
        topicPages.put(teamId, page);
        call("topic.topics", params("team_id", teamId, "page", page, "page_size", count), callback);
    }

    @Override
    public void requestPosts(int teamId, int type, ResultCallback3 callback) {
        // Fixed first page of 3 topics. No page is recorded, so this answer replaces the team's
        // held topic list.
        call("topic.topics", params("team_id", teamId, "page", 1, "page_size", 3), callback);
    }

    @Override
    public void requestMemberList(int teamId, ResultCallback3 callback) {
        call("topic.managers", params("team_id", teamId), callback);
    }

    @Override
    public void updateTeam(int teamId, String name, String desc, String type, ResultCallback3 callback) {
        call("topic.update_team", params("team_id", teamId, "name", name, "desc", desc, "type", type), callback);
    }

    @Override
    public void changeTeamFollow(int teamId, int op, ResultCallback3 callback) {
        // An op of 1 sends follow 0, and any other op sends follow 1.
        call("topic.follow_team", params("team_id", teamId, "follow", op == 1 ? 0 : 1), callback);
    }

    @Override
    public void loadRecommendTeams(ResultCallback3 callback) {
        call("topic.recommend_teams", params(), callback);
    }

    @Override
    public void getWonderfulTeamList(int page, int pageSize, ResultCallback3 callback) {
        // An empty search key is used as a listing; the answer is parsed as a team list.
        call("topic.search_teams", params("key", "", "page", page, "page_size", pageSize), callback);
    }

    @Override
    public void loadUserTeams(int uid, int page, int pageSize, ResultCallback3 callback) {
        call("topic.my_teams", params("uid", uid, "page", page, "page_size", pageSize), callback);
    }

    @Override
    public void loadUserTopics(int uid, int page, int pageSize, ResultCallback3 callback) {
        // The caller's page is zero-based and the server's is one-based, so 0 is sent as page 1.
        call("topic.my_topics", params("uid", uid, "page", page + 1, "page_size", pageSize), callback);
    }

    // ---- the creation draft

    @Override
    public void checkTeamName(String name, ResultCallback3 callback) {
        call("topic.check_team_name", params("name", name), callback);
    }

    @Override
    public String getDraftTeamName() {
        return draftName;
    }

    @Override
    public void setDraftTeamName(String name) {
        draftName = name;
    }

    @Override
    public String getDraftCoverPath() {
        return draftCoverPath;
    }

    @Override
    public void setDraftCoverPath(String path) {
        draftCoverPath = path;
    }

    @Override
    public String getDraftDescription() {
        return draftDescription;
    }

    @Override
    public void saveDraftDescription(String description) {
        draftDescription = description;
    }

    @Override
    public String getDraftGroupId() {
        return draftCoverPath;
    }

    @Override
    public String getDraftGroupName() {
        return draftName;
    }

    @Override
    public void cancelCreatingTeam() {
        draftName = null;
        draftCoverPath = null;
        draftDescription = null;
    }

    @Override
    public void createTeam(String coverPath, String description, String name, ResultCallback3 callback) {
        // The cover path is sent as "logo". Null fields are dropped by params.
        call("topic.create_team", params("name", name, "desc", description, "logo", coverPath), callback);
    }

    // ---- management

    @Override
    public void requestManagers(int teamId, ResultCallback3 callback) {
        call("topic.managers", params("team_id", teamId), callback);
    }

    @Override
    public void setTeamManager(int teamId, int uid, int on, ResultCallback3 callback) {
        // Any nonzero on is sent as 1.
        call("topic.set_manager", params("team_id", teamId, "uid", uid, "on", on == 0 ? 0 : 1), callback);
    }

    @Override
    public void banUser(int teamId, int uid, int duration, String reason, ResultCallback3 callback) {
        call("topic.ban", params("team_id", teamId, "uid", uid, "duration", duration, "reason", reason), callback);
    }

    @Override
    public void requestUnban(int teamId, List<Integer> uids, ResultCallback3 callback) {
        call("topic.unban", params("team_id", teamId, "uids", new ArrayList<Integer>(uids)), callback);
    }

    @Override
    public void requestBanList(int teamId, int page, int pageSize, ResultCallback3 callback) {
        call("topic.ban_list", params("team_id", teamId, "page", page, "page_size", pageSize), callback);
    }

    @Override
    public void requestDeletedList(int teamId, int page, int pageSize, ResultCallback3 callback) {
        call("topic.deleted_list", params("team_id", teamId, "page", page, "page_size", pageSize), callback);
    }

    @Override
    public void updateTeamLogo(int teamId, String logo, ResultCallback3 callback) {
        call("topic.update_team", params("team_id", teamId, "logo", logo), callback);
    }

    @Override
    public void restoreTopics(int teamId, List<Integer> topicIds, ResultCallback3 callback) {
        call("topic.restore", params("team_id", teamId, "topic_ids", new ArrayList<Integer>(topicIds)), callback);
    }

    @Override
    public void requestBoundGroups(int teamId, int offset, int count, ResultCallback3 callback) {
        call("topic.bound_groups", params("team_id", teamId, "offset", offset, "count", count), callback);
    }

    @Override
    public void fetchBoundGroups(int teamId, int offset, int count, ResultCallback3 callback) {
        // This and loadGroups both send the same bound_groups request.
        requestBoundGroups(teamId, offset, count, callback);
    }

    @Override
    public void loadGroups(int teamId, int offset, int count, ResultCallback3 callback) {
        requestBoundGroups(teamId, offset, count, callback);
    }

    @Override
    public void linkGroup(int teamId, int groupUid, int op, ResultCallback3 callback) {
        // An op equal to GROUP_LINK sends unlink 0; any other op sends 1.
        call("topic.link_group", params("team_id", teamId, "g_uid", groupUid, "unlink", op == GROUP_LINK ? 0 : 1), callback);
    }

    @Override
    public void bindTeamGroup(int teamId, int groupUid, int op, ResultCallback3 callback) {
        // This and updateRelevance both send the same link_group request.
        linkGroup(teamId, groupUid, op, callback);
    }

    @Override
    public void updateRelevance(int teamId, int groupUid, int op, ResultCallback3 callback) {
        linkGroup(teamId, groupUid, op, callback);
    }

    // ---- topics and replies

    @Override
    public void fetchTopic(int topicId, ResultCallback3 callback) {
        call("topic.topic", params("topic_id", topicId), callback);
    }

    @Override
    public Object[] getCachedTopic(int topicId) {
        // The held topic and its last replies answer; either may be null.
        return new Object[]{topics.get(topicId), topicReplies.get(topicId)};
    }

    @Override
    public void fetchReplies(int type, int topicId, int floor, int lastReplyId, int count, ResultCallback3 callback) {
        call("topic.replies", params("topic_id", topicId, "last_reply_id", lastReplyId, "count", count), callback);
    }

    @Override
    public void prepareTopicEdit(int teamId) {
        editingTeamId = teamId;
    }

    @Override
    public void prepareReplyEdit(int topicId) {
        editingTopicId = topicId;
    }

    @Override
    public void saveTopicDraft(int teamId, String title, String content) {
        topicDrafts.put(teamId, new String[]{title, content});
    }

    @Override
    public void saveReplyDraft(int topicId, String content) {
        replyDrafts.put(topicId, content);
    }

    @Override
    public void publishTopic(int teamId, String title, String content, List<String> images, ResultCallback3 callback) {
        // Images are embedded into the content and also sent as a list. The list is a copy, or
        // empty when images is null, so the key is always present.
        call("topic.publish", params("team_id", teamId, "title", title, "content", ImageUrlUtils.embedImages(content, images),
                "images", images == null ? new ArrayList<String>() : new ArrayList<String>(images)), callback);
    }

    @Override
    public void editTopic(int topicId, String title, String content, List<String> images, ResultCallback3 callback) {
        call("topic.edit", params("topic_id", topicId, "title", title, "content", ImageUrlUtils.embedImages(content, images),
                "images", images == null ? new ArrayList<String>() : new ArrayList<String>(images)), callback);
    }

    @Override
    public void replyTopic(int ack, int topicId, int replyId, String content, List<String> images, ResultCallback3 callback) {
        // A negative replyId is sent as 0.
        call("topic.reply", params("topic_id", topicId, "reply_id", replyId < 0 ? 0 : replyId, "content", ImageUrlUtils.embedImages(content, images),
                "images", images == null ? new ArrayList<String>() : new ArrayList<String>(images)), callback);
    }

    @Override
    public void deleteTopic(int topicId, ResultCallback3 callback) {
        // The caller's callback is wrapped together with this manager and the topic id.
        call("topic.delete", params("topic_id", topicId), new TopicDeletedCallback(this, topicId, callback));
    }

    /** Forgets a deleted topic and tells the screens. */
    void onTopicDeleted(int topicId) {
        // An unknown topic gives a team id of -1, and the removals below then do nothing, but the
        // delete event is still posted.
        TopicInfo topic = topics.remove(topicId);
        int teamId = topic == null ? -1 : topic.getTeamId();
        List<TopicInfo> list = teamTopics.get(teamId);
        if (list != null) {
            // Removal works because parseTopic reuses objects, so the lists hold the same instance
            // that was taken out of topics.
            list.remove(topic);
        }
        myTopics.remove(topic);
        EventManager.getInstance().post(EVENT_TOPIC_DELETE, new TopicEvent(topicId, teamId));
    }

    @Override
    public void deleteReply(int replyId, ResultCallback3 callback) {
        call("topic.delete_reply", params("reply_id", replyId), callback);
    }

    // ---- reminders and my lists

    @Override
    public int getUnreadReplyCount() {
        // This getter and the next two return the same count.
        return replyMeCount;
    }

    @Override
    public int getUnreadCount() {
        return replyMeCount;
    }

    @Override
    public int getReplyMeCount() {
        return replyMeCount;
    }

    @Override
    public List<ReplyInfo> getCachedReplies() {
        // A copy, so callers cannot change the held list.
        return new ArrayList<ReplyInfo>(repliesToMe);
    }

    @Override
    public void loadReplyCount(ResultCallback3 callback) {
        call("topic.reminder_counts", params(), callback);
    }

    @Override
    public void requestReminderCounts(ResultCallback3 callback) {
        loadReplyCount(callback);
    }

    @Override
    public void setReminderRefreshListener(Runnable listener) {
        reminderListener = listener;
    }

    @Override
    public void loadRepliesToMe(int startTimestamp, int count, ResultCallback3 callback) {
        // -1 starts over at page 1; otherwise the page follows the replies held. Example: 40 held
        // with count 20 gives page 3. The page is stored so onSuccess knows whether to clear
        // first.
        int page = startTimestamp == -1 ? 1 : repliesToMe.size() / Math.max(count, 1) + 1;
        repliesToMePage = page;
        call("topic.replies_to_me", params("page", page, "page_size", count), callback);
    }

    @Override
    public void clearReplyMeReminders(ResultCallback3 callback) {
        // Clears locally without any RPC and reports success at once.
        repliesToMe.clear();
        setReplyMeCount(0);
        EventManager.getInstance().post(EVENT_CLEAR_ALL_REPLY_ME, null);
        notifyResult(callback, 0, null, null);
    }

    @Override
    public List<TopicInfo> getCachedMyTopics(int max) {
        // A copy of at most max of the first held topics.
        return new ArrayList<TopicInfo>(myTopics.subList(0, Math.min(max, myTopics.size())));
    }

    @Override
    public void loadMyTopics(int startIndex, int count, ResultCallback3 callback) {
        // A startIndex of 0 or less gives page 1. Example: 30 with count 15 gives page 3.
        int page = startIndex <= 0 ? 1 : startIndex / Math.max(count, 1) + 1;
        call("topic.my_topics", params("page", page, "page_size", count), callback);
    }

    @Override
    public List<ReplyItem> getCachedMyReplies(int max) {
        return new ArrayList<ReplyItem>(myReplies.subList(0, Math.min(max, myReplies.size())));
    }

    @Override
    public void loadMyReplies(int lastReplyId, int count, ResultCallback3 callback) {
        // My replies are the ones sent from this device since sign-in, newest first.
        List<ReplyItem> page = new ArrayList<ReplyItem>();
        // Pages through the locally held replies: ids below lastReplyId, or from the start for -1,
        // up to count items. Example: ids 9, 7, 4 with lastReplyId 7 and count 5 give [4].
        for (ReplyItem item : myReplies) {
            if ((lastReplyId == -1 || item.replyId < lastReplyId) && page.size() < count) {
                page.add(item);
            }
        }
        // Answers synchronously, without any RPC.
        notifyResult(callback, 0, null, page);
    }

    @Override
    public List<CollectionItem> getCachedCollections(int max) {
        return new ArrayList<CollectionItem>(collections.subList(0, Math.min(max, collections.size())));
    }

    @Override
    public void loadCollections(int lastTopicId, int count, ResultCallback3 callback) {
        call("topic.collections", params("last_topic_id", lastTopicId, "count", count), callback);
    }

    @Override
    public void loadHistory(int lastId, int count, ResultCallback3 callback) {
        call("topic.history", params("last_id", lastId, "count", count), callback);
    }

    // ---- the home pages

    @Override
    public int getFollowTeamCount() {
        return followTeamCount;
    }

    @Override
    public void queryFollowedTeams(ResultCallback3 callback) {
        // No paging parameters are sent, and the answer resets followTeamCount to the list's size.
        call("topic.my_teams", params(), callback);
    }

    @Override
    public void getRecommendTopics(List<Integer> gameIds, ResultCallback3 callback) {
        // A null gameIds is dropped by params and not sent.
        call("topic.recommend_topics", params("game_ids", gameIds == null ? null : new ArrayList<Integer>(gameIds)), callback);
    }

    @Override
    public void getTopicsByPage(int page, int pageSize, ResultCallback3 callback) {
        call("topic.followed_topics", params("page", page, "page_size", pageSize), callback);
    }

    @Override
    public void queryPublicTokens(int page, int pageSize, ResultCallback3 callback) {
        call("topic.public_topics", params("page", page, "page_size", pageSize), callback);
    }

    @Override
    public void queryPublicTokenPage(int page, int pageSize, ResultCallback3 callback) {
        queryPublicTokens(page, pageSize, callback);
    }

    @Override
    public void searchTeams(String key, int page, int pageSize, ResultCallback3 callback) {
        call("topic.search_teams", params("key", key, "page", page, "page_size", pageSize), callback);
    }

    @Override
    public void searchTopics(String key, int page, int pageSize, ResultCallback3 callback) {
        call("topic.search_topics", params("key", key, "page", page, "page_size", pageSize), callback);
    }

    // ---- search

    @Override
    public void loadHotSearchWords(ResultCallback3 callback) {
        call("topic.hot_words", params(), callback);
    }

    @Override
    public List<String> getSearchHistory(int max) {
        List<String> history = new ArrayList<String>();
        try {
            // Starts from "[]" when nothing is stored. A stored value that fails to parse yields
            // an empty list, and a failure partway through keeps the entries read so far; either
            // is only logged.
            JSONArray array = new JSONArray(PreferenceStore.getInstance(getContext()).getString(SEARCH_HISTORY_KEY, "[]"));
            for (int i = 0; i < array.length() && history.size() < max; i++) {
                history.add(array.getString(i));
            }
        } catch (Exception e) {
            Logger2.warn(tag, "search history unreadable", e);
        }
        return history;
    }

    @Override
    public void saveSearchHistory(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // Moves an existing query to the front or adds a new one. Because at most 20 are read
        // before adding, a new query on a full history stores 21 entries, and the 21st is dropped
        // on the next save.
        List<String> history = getSearchHistory(20);
        history.remove(query);
        history.add(0, query);
        PreferenceStore.getInstance(getContext()).putString(SEARCH_HISTORY_KEY, new JSONArray(history).toString());
    }

    @Override
    public void saveSearchKeyword(String query) {
        // Same as saveSearchHistory.
        saveSearchHistory(query);
    }
}
