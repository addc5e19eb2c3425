/*
 * Stand-in for the app's own server (which cannot be had): team topics (teams = forums, with
 * topics and replies). The first commit holds no client wire for them, so these calls are the ones
 * the stand-in offers (see /work/tools/NOTES.md). Roles in a team: 1 owner, 2 manager, 0 other.
 * RPC appId 4, "topic.*": check_team_name, create_team, team_info, update_team, search_teams,
 * recommend_teams, my_teams, follow_team, managers, set_manager, ban, unban, ban_list, publish,
 * edit, topics, my_topics, topic, replies, reply (system message 4/topic.notify_reply to the author),
 * delete, deleted_list, replies_to_me, reminder_counts, link_group, bound_groups, delete_reply,
 * public_topics, recommend_topics, followed_topics, search_topics, history (topics the user opened),
 * collections, hot_words (the most searched words).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Keeps teams, topics and replies in memory and answers appId 4 calls named topic.*, one at a time
 * because call is synchronized. call tries three switches in turn: first the calls that need no
 * team; then the team comes from the topic_id argument's topic or else from team_id, and an
 * unknown one fails; the last switch also needs that topic and fails if it is marked deleted.
 * Teams, topics and replies draw ids from one counter, so no two share an id. Deleting a topic
 * only sets its deleted flag, which restore clears; reminder_counts reports the replies to a user
 * beyond the number replies_to_me last listed.
 */
class Topics extends Area {
    static final class Team {
        final Map<String, Object> info = new LinkedHashMap<>();
        final Set<Integer> followers = new LinkedHashSet<>();
        final Set<Integer> managers = new LinkedHashSet<>();
        final Map<Integer, Map<String, Object>> banned = new LinkedHashMap<>();
        final Set<Integer> groups = new LinkedHashSet<>();
    }

    private final Map<Integer, Team> teams = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> topics = new LinkedHashMap<>();
    private final List<Map<String, Object>> replies = new ArrayList<>();
    private final Map<Integer, Integer> seenReplies = new LinkedHashMap<>();
    /** uid -> topic ids opened, newest last */
    private final Map<Integer, List<Integer>> history = new LinkedHashMap<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    private int nextId = 1;

    Topics(BackendServer server) {
        super(server);
    }

    private int role(Team t, int uid) {
        return num(t.info, "owner", -1) == uid ? 1 : t.managers.contains(uid) ? 2 : 0;
    }

    private Map<String, Object> teamMap(Team t, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>(t.info);
        int topicNum = 0;
        for (Map<String, Object> topic : topics.values()) {
            topicNum += topic.get("team_id").equals(t.info.get("team_id")) && num(topic, "deleted", 0) == 0 ? 1 : 0;
        }
        m.put("follower_num", t.followers.size());
        m.put("topic_num", topicNum);
        m.put("followed", t.followers.contains(viewer) ? 1 : 0);
        m.put("my_role", role(t, viewer));
        return m;
    }

    private Map<String, Object> topicMap(Map<String, Object> topic) {
        Map<String, Object> m = new LinkedHashMap<>(topic);
        m.put("author", accounts().card(num(topic, "author_uid", -1)));
        int n = 0;
        for (Map<String, Object> r : replies) {
            n += r.get("topic_id").equals(topic.get("topic_id")) ? 1 : 0;
        }
        m.put("reply_num", n);
        return m;
    }

    private Map<String, Object> replyMap(Map<String, Object> reply) {
        Map<String, Object> m = new LinkedHashMap<>(reply);
        m.put("author", accounts().card(num(reply, "author_uid", -1)));
        return m;
    }

    private List<Object> teamList(int uid, String key, boolean followedOnly) {
        List<Object> list = new ArrayList<>();
        for (Team t : teams.values()) {
            if ((key == null || String.valueOf(t.info.get("name")).contains(key)) && (!followedOnly || t.followers.contains(uid))) {
                list.add(teamMap(t, uid));
            }
        }
        return list;
    }

    /** Live topics that pass the test, newest first. */
    private List<Object> topicList(Predicate<Map<String, Object>> test) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> topic : topics.values()) {
            if (num(topic, "deleted", 0) == 0 && test.test(topic)) {
                list.add(0, topicMap(topic));
            }
        }
        return list;
    }

    private void searched(String key) {
        if (key != null && !key.isEmpty()) {
            searches.merge(key, 1, Integer::sum);
        }
    }

    @Override
    synchronized Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4 || !fn.startsWith("topic.")) {
            return null;
        }
        int pageNo = num(arg, "page", 1);
        int pageSize = num(arg, "page_size", 0);
        switch (fn) {
            case "topic.check_team_name":
            case "topic.create_team": {
                String name = str(arg, "name", "");
                for (Team t : teams.values()) {
                    if (name.isEmpty() || t.info.get("name").equals(name)) {
                        return fail(-1, "team name taken");
                    }
                }
                if (fn.endsWith("check_team_name")) {
                    return ok();
                }
                Team t = new Team();
                int id = nextId++;
                t.info.putAll(map("team_id", id, "name", name, "desc", str(arg, "desc", ""), "logo", str(arg, "logo", ""),
                        "type", num(arg, "type", 0), "owner", uid, "create_time", Messages.time()));
                t.followers.add(uid);
                teams.put(id, t);
                return ok("team", teamMap(t, uid));
            }
            case "topic.public_topics":
            case "topic.recommend_topics": {
                List<Object> list = topicList(topic -> true);
                return ok("list", page(list, pageNo, pageSize > 0 ? pageSize : 20, 1), "total", list.size());
            }
            case "topic.followed_topics": {
                List<Object> list = topicList(topic -> teams.containsKey(num(topic, "team_id", -1))
                        && teams.get(num(topic, "team_id", -1)).followers.contains(uid));
                return ok("list", page(list, pageNo, pageSize, 1), "total", list.size());
            }
            case "topic.search_topics": {
                final String key = str(arg, "key", "");
                searched(key);
                List<Object> list = topicList(topic -> String.valueOf(topic.get("title")).contains(key)
                        || String.valueOf(topic.get("content")).contains(key));
                return ok("list", page(list, pageNo, pageSize, 1), "total", list.size());
            }
            case "topic.history": {
                List<Object> list = new ArrayList<>();
                List<Integer> seen = history.containsKey(uid) ? history.get(uid) : new ArrayList<Integer>();
                int count = num(arg, "count", 20);
                for (int i = seen.size() - 1; i >= 0 && list.size() < count; i--) {
                    Map<String, Object> topic = topics.get(seen.get(i));
                    if (topic != null && num(topic, "deleted", 0) == 0) {
                        list.add(topicMap(topic));
                    }
                }
                return ok("list", list);
            }
            case "topic.collections":
                // no call of the app collects a topic, so the collection stays empty
                return ok("list", new ArrayList<>());
            case "topic.hot_words": {
                List<Map.Entry<String, Integer>> words = new ArrayList<>(searches.entrySet());
                words.sort((a, b) -> b.getValue() - a.getValue());
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < words.size() && i < 10; i++) {
                    list.add(words.get(i).getKey());
                }
                return ok("list", list);
            }
            case "topic.delete_reply":
                for (Map<String, Object> r : replies) {
                    if (num(r, "reply_id", 0) == num(arg, "reply_id", -1)) {
                        Map<String, Object> topic = topics.get(num(r, "topic_id", -1));
                        Team t = topic == null ? null : teams.get(num(topic, "team_id", -1));
                        if (num(r, "author_uid", -1) != uid && (t == null || role(t, uid) == 0)) {
                            return fail(-3, "only the author or managers");
                        }
                        replies.remove(r);
                        return ok();
                    }
                }
                return fail(-1, "no such reply");
            case "topic.search_teams": {
                searched(str(arg, "key", ""));
                List<Object> list = teamList(uid, str(arg, "key", ""), false);
                return ok("list", page(list, pageNo, pageSize, 1), "total", list.size());
            }
            case "topic.recommend_teams":
                return ok("list", page(teamList(uid, null, false), 1, 20, 1));
            case "topic.my_teams":
                return ok("list", teamList(num(arg, "uid", uid), null, true));
            case "topic.my_topics": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> topic : topics.values()) {
                    if (num(topic, "author_uid", -1) == num(arg, "uid", uid) && num(topic, "deleted", 0) == 0) {
                        list.add(0, topicMap(topic));
                    }
                }
                return ok("list", page(list, pageNo, pageSize, 1), "total", list.size());
            }
            case "topic.replies_to_me": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : replies) {
                    if (num(r, "to_uid", -1) == uid) {
                        list.add(0, replyMap(r));
                    }
                }
                seenReplies.put(uid, list.size());
                return ok("list", page(list, pageNo, pageSize, 1), "total", list.size());
            }
            case "topic.reminder_counts": {
                int total = 0;
                for (Map<String, Object> r : replies) {
                    total += num(r, "to_uid", -1) == uid ? 1 : 0;
                }
                return ok("reply_me", total - seenReplies.getOrDefault(uid, 0));
            }
            default:
                break;
        }
        Map<String, Object> topic = topics.get(num(arg, "topic_id", -1));
        Team t = teams.get(topic != null ? num(topic, "team_id", -1) : num(arg, "team_id", -1));
        if (t == null) {
            return fail(-1, "no such team or topic");
        }
        int myRole = role(t, uid);
        switch (fn) {
            case "topic.team_info":
                return ok("team", teamMap(t, uid));
            case "topic.update_team":
                if (myRole == 0) {
                    return fail(-3, "only managers");
                }
                for (String k : new String[]{"name", "desc", "logo", "type"}) {
                    if (arg.containsKey(k)) {
                        t.info.put(k, arg.get(k));
                    }
                }
                return ok("team", teamMap(t, uid));
            case "topic.follow_team":
                if (num(arg, "follow", 1) == 1) {
                    t.followers.add(uid);
                } else if (myRole != 1) {
                    t.followers.remove(uid);
                }
                return ok("team", teamMap(t, uid));
            case "topic.managers": {
                List<Object> list = new ArrayList<>();
                for (int who : t.managers) {
                    list.add(accounts().card(who));
                }
                return ok("list", list, "owner", accounts().card(num(t.info, "owner", -1)));
            }
            case "topic.set_manager":
                if (myRole != 1) {
                    return fail(-3, "only the owner");
                }
                if (num(arg, "on", 1) == 1) {
                    t.managers.add(num(arg, "uid", -1));
                } else {
                    t.managers.remove(num(arg, "uid", -1));
                }
                return ok();
            case "topic.ban":
                if (myRole == 0) {
                    return fail(-3, "only managers");
                }
                t.banned.put(num(arg, "uid", -1), map("uid", num(arg, "uid", -1), "duration", num(arg, "duration", 0),
                        "reason", str(arg, "reason", ""), "time", Messages.time()));
                return ok();
            case "topic.unban":
                if (myRole == 0) {
                    return fail(-3, "only managers");
                }
                for (int who : ints(arg, "uids")) {
                    t.banned.remove(who);
                }
                return ok();
            case "topic.ban_list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> b : t.banned.values()) {
                    Map<String, Object> e = new LinkedHashMap<>(b);
                    e.put("user", accounts().card(num(b, "uid", -1)));
                    list.add(e);
                }
                return ok("list", list);
            }
            case "topic.publish": {
                if (t.banned.containsKey(uid)) {
                    return fail(-4, "banned in this team");
                }
                int id = nextId++;
                Map<String, Object> created = map("topic_id", id, "team_id", t.info.get("team_id"), "title", str(arg, "title", ""),
                        "content", str(arg, "content", ""), "images", arg.containsKey("images") ? arg.get("images") : new ArrayList<>(),
                        "author_uid", uid, "create_time", Messages.time(), "deleted", 0);
                topics.put(id, created);
                return ok("topic", topicMap(created));
            }
            case "topic.topics": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> each : topics.values()) {
                    if (each.get("team_id").equals(t.info.get("team_id")) && num(each, "deleted", 0) == 0) {
                        list.add(0, topicMap(each));
                    }
                }
                return ok("list", page(list, pageNo, pageSize, 1), "total", list.size());
            }
            case "topic.deleted_list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> each : topics.values()) {
                    if (each.get("team_id").equals(t.info.get("team_id")) && num(each, "deleted", 0) == 1) {
                        list.add(topicMap(each));
                    }
                }
                return ok("list", list);
            }
            case "topic.restore":
                if (myRole == 0) {
                    return fail(-3, "only managers");
                }
                for (int id : ints(arg, "topic_ids")) {
                    Map<String, Object> each = topics.get(id);
                    if (each != null && each.get("team_id").equals(t.info.get("team_id"))) {
                        each.put("deleted", 0);
                    }
                }
                return ok();
            case "topic.link_group":
                if (myRole == 0) {
                    return fail(-3, "only managers");
                }
                if (num(arg, "unlink", 0) == 1) {
                    t.groups.remove(num(arg, "g_uid", -1));
                } else {
                    t.groups.add(num(arg, "g_uid", -1));
                }
                return ok();
            case "topic.bound_groups":
                return ok("list", new ArrayList<>(t.groups));
            default:
                break;
        }
        if (topic == null || num(topic, "deleted", 0) == 1) {
            return fail(-1, "no such topic");
        }
        switch (fn) {
            case "topic.topic": {
                List<Integer> seen = history.computeIfAbsent(uid, k -> new ArrayList<>());
                seen.remove(topic.get("topic_id"));
                seen.add((Integer) topic.get("topic_id"));
                return ok("topic", topicMap(topic));
            }
            case "topic.edit":
                if (num(topic, "author_uid", -1) != uid) {
                    return fail(-3, "only the author");
                }
                for (String k : new String[]{"title", "content", "images"}) {
                    if (arg.containsKey(k)) {
                        topic.put(k, arg.get(k));
                    }
                }
                return ok("topic", topicMap(topic));
            case "topic.delete":
                if (num(topic, "author_uid", -1) != uid && myRole == 0) {
                    return fail(-3, "only the author or managers");
                }
                topic.put("deleted", 1);
                return ok();
            case "topic.replies": {
                int after = num(arg, "last_reply_id", -1);
                int count = num(arg, "count", 0);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> r : replies) {
                    if (r.get("topic_id").equals(topic.get("topic_id")) && num(r, "reply_id", 0) > after
                            && (count <= 0 || list.size() < count)) {
                        list.add(replyMap(r));
                    }
                }
                return ok("list", list);
            }
            case "topic.reply": {
                if (t.banned.containsKey(uid)) {
                    return fail(-4, "banned in this team");
                }
                int to = num(topic, "author_uid", -1);
                for (Map<String, Object> r : replies) {
                    if (num(r, "reply_id", 0) == num(arg, "reply_id", -1)) {
                        to = num(r, "author_uid", -1);
                    }
                }
                Map<String, Object> reply = map("reply_id", nextId++, "topic_id", topic.get("topic_id"), "reply_to", num(arg, "reply_id", 0),
                        "to_uid", to, "content", str(arg, "content", ""), "author_uid", uid, "create_time", Messages.time());
                replies.add(reply);
                if (to != uid) {
                    server.messages.sysmsg(to, 4, "topic.notify_reply", replyMap(reply));
                }
                return ok("reply", replyMap(reply));
            }
            default:
                return null;
        }
    }
}
