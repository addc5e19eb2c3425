/*
 * Stand-in for the app's own server (which cannot be had): chat groups and group chat.
 * RPC appId 4, "groups.*": create_group, check_group_name, get_groups_by_uid, get_groups_by_id,
 * search_groups, update_group_info, get_group_member_list, member_info, apply_join / opt_join
 * (verify_mode 1: a request to the owner as system message 16/groups.notify_admin; 2: joined at
 * once; 3: refused), invite_join / opt_invite (16/groups.notify_invite with the group as info and
 * the inviter as openner_info), quit_group, disband, kick_members,
 * set_mem_card, set_mem_status, group_chat_req (pushed as 16/groups.notify_group_chat),
 * get_group_unread_msg, group_chat_confirm, get_group_num_info (max 5, cur the groups the caller
 * owns). Opt 5 agrees to an invitation, operation 1 to a request;
 * a join is told to the member as 16/groups.notify_join_success with the group as its arg.
 * A member's quit, a role set, a removal and a disband are told as the app reads group events
 * (event, group_uid, mem_list_version, data): to the members as a group chat message of type 19
 * (kept with the chat), and to the removed members and, on a disband, to all as
 * 16/groups.notify_mem_change.
 * HTTP (encrypted): get_group_list, get_msg with a group id as qid.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Groups extends Area {
    static final class Group {
        final Map<String, Object> info = new LinkedHashMap<>();
        /** member uid -> {mem_role 1 owner 2 admin 3 member, mem_status (the role, as the app reads it), mem_card, join_time} */
        final Map<Integer, Map<String, Object>> members = new LinkedHashMap<>();
        final List<Map<String, Object>> chat = new ArrayList<>();
        final Map<Integer, Integer> confirmed = new LinkedHashMap<>();
    }

    private final Map<Integer, Group> groups = new ConcurrentHashMap<>();
    private int nextGroup = 500001;

    Groups(BackendServer server) {
        super(server);
    }

    private Map<String, Object> groupMap(Group g) {
        Map<String, Object> m = new LinkedHashMap<>(g.info);
        m.put("cur_mem_num", g.members.size());
        return m;
    }

    private Map<String, Object> memberMap(int gid, int uid, Map<String, Object> role) {
        Map<String, Object> m = new LinkedHashMap<>(accounts().card(uid));
        m.putAll(role);
        m.put("group_uid", gid);
        m.put("mem_uid", uid);
        return m;
    }

    private void join(Group g, int uid, int role) {
        g.members.put(uid, map("mem_role", role, "mem_status", role, "mem_stat", 0, "mem_card", "", "join_time", Messages.time(),
                "last_active_time", Messages.time(), "score", 0));
        g.confirmed.put(uid, g.chat.size());
        server.messages.sysmsg(uid, 16, "groups.notify_join_success", groupMap(g));
    }

    private boolean isAdmin(Group g, int uid) {
        Map<String, Object> m = g.members.get(uid);
        return m != null && num(m, "mem_role", 3) <= 2;
    }

    /**
     * A group event from a member (2 quit, 4 removed, 7 a role set, 8 disbanded): a chat message of
     * type 19 to the members but him, and 16/groups.notify_mem_change (which the app reads for its
     * own removal and a disband) to each of told.
     */
    private void event(Group g, int from, int event, Map<String, Object> data, Iterable<Integer> told) {
        g.info.put("mem_list_version", num(g.info, "mem_list_version", 1) + 1);
        Map<String, Object> arg = map("event", event, "group_uid", g.info.get("group_uid"),
                "mem_list_version", g.info.get("mem_list_version"), "data", data);
        Map<String, Object> msg = map("version", g.chat.size() + 1, "qid", g.info.get("group_uid"), "fromid", from,
                "msg", Wire.json(map("msgId", "event" + server.nextId(), "type", 19, "content", Wire.json(map("arg", arg)))),
                "msg_time", Messages.time(), "time", Messages.time());
        g.chat.add(msg);
        g.confirmed.put(from, g.chat.size());
        Map<String, Object> push = new LinkedHashMap<>(msg);
        push.put("user", accounts().card(from));
        for (int who : g.members.keySet()) {
            if (who != from) {
                server.push(who, 16, "groups.notify_group_chat", push);
            }
        }
        for (int who : told) {
            server.push(who, 16, "groups.notify_mem_change", map("msg_time", msg.get("msg_time"), "arg", arg));
        }
    }

    @Override
    synchronized Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4 || !fn.startsWith("groups.")) {
            return null;
        }
        Group g = groups.get(num(arg, "g_uid", -1));
        switch (fn.substring(7)) {
            case "get_group_unread_msg":
                return unread(uid);
            case "get_group_num_info": { // the groups the caller owns, against the limit
                int cur = 0;
                for (Group each : groups.values()) {
                    cur += num(each.info, "owner", -1) == uid ? 1 : 0;
                }
                return ok("max", 5, "cur", cur);
            }
            case "check_group_name":
                return nameTaken(str(arg, "g_name")) ? fail(-1, "group name taken") : ok();
            case "create_group": {
                String name = str(arg, "g_name", "");
                if (name.isEmpty() || nameTaken(name)) {
                    return fail(-1, "group name taken");
                }
                g = new Group();
                int gid = nextGroup++;
                g.info.putAll(map("group_uid", gid, "group_id", gid, "group_name", name, "logo", str(arg, "logo", ""),
                        "type", num(arg, "type", 1), "summary", str(arg, "summary", ""),
                        "tags", arg.get("tags") instanceof List ? arg.get("tags") : new ArrayList<>(),
                        "verify_mode", num(arg, "verify_mode", 1), "recruit", num(arg, "recruit", 0), "bar", num(arg, "bar", 0),
                        "bar_name", "", "bar_logo", "",
                        "owner", uid, "create_time", Messages.time(), "max_mem_num", 500, "level", 1, "stat", 0, "version", 1,
                        "mem_list_version", 1, "clanuid", 0));
                groups.put(gid, g);
                join(g, uid, 1);
                return ok("data", groupMap(g));
            }
            case "get_groups_by_uid":
            case "get_groups_by_id": {
                List<Object> info = new ArrayList<>();
                for (int id : ints(arg, fn.endsWith("uid") ? "g_uids" : "g_ids")) {
                    if (groups.containsKey(id)) {
                        info.add(groupMap(groups.get(id)));
                    }
                }
                return ok("info", info, "data", info);
            }
            case "search_groups": {
                String key = str(arg, "key", str(arg, "g_name", ""));
                List<Object> data = new ArrayList<>();
                for (Group each : groups.values()) {
                    if (String.valueOf(each.info.get("group_name")).contains(key) || String.valueOf(each.info.get("group_id")).equals(key)) {
                        data.add(groupMap(each));
                    }
                }
                return ok("data", data);
            }
            default:
                break;
        }
        if (g == null) {
            return fail(-1, "no such group");
        }
        int gid = (Integer) g.info.get("group_uid");
        int object = num(arg, "object", num(arg, "obj", -1));
        switch (fn.substring(7)) {
            case "update_group_info":
                if (!isAdmin(g, uid)) {
                    return fail(-2, "not an admin");
                }
                for (String k : new String[]{"group_name", "g_name", "logo", "summary", "tags", "bar", "verify_mode", "recruit", "type"}) {
                    if (arg.containsKey(k)) {
                        g.info.put(k.equals("g_name") ? "group_name" : k, arg.get(k));
                    }
                }
                g.info.put("version", num(g.info, "version", 0) + 1);
                return ok("data", groupMap(g));
            case "get_group_member_list": {
                List<Object> data = new ArrayList<>();
                g.members.forEach((who, role) -> data.add(memberMap(gid, who, role)));
                return ok("data", data);
            }
            case "member_info": {
                int who = num(arg, "mem_uid", uid);
                return g.members.containsKey(who) ? ok("data", memberMap(gid, who, g.members.get(who))) : fail(-1, "not a member");
            }
            case "apply_join": {
                if (g.members.containsKey(uid)) {
                    return fail(-3, "already a member");
                }
                if (num(g.info, "verify_mode", 1) == 2) {
                    join(g, uid, 3);
                    return ok("g_uid", gid, "joined", 1);
                }
                if (num(g.info, "verify_mode", 1) == 3) {
                    return fail(-4, "the group takes no one");
                }
                int owner = num(g.info, "owner", -1);
                server.messages.sysmsg(owner, 16, "groups.notify_admin", map("openner", uid, "g_uid", gid, "g_name", g.info.get("group_name"),
                        "object", uid, "obj_name", accounts().nickname(uid), "extend_msg", str(arg, "extend_msg", ""), "opt_version", 1,
                        "subject", 1, "source", sub(arg, "source"), "info", accounts().card(uid)));
                return ok("g_uid", gid, "joined", 0);
            }
            case "opt_join": // an admin answers an applicant
                if (!isAdmin(g, uid)) {
                    return fail(-2, "not an admin");
                }
                if (num(arg, "operation", 0) == 1 && !g.members.containsKey(object)) {
                    join(g, object, 3);
                }
                return ok("g_uid", gid);
            case "invite_join": {
                if (!g.members.containsKey(uid)) {
                    return fail(-2, "not a member");
                }
                for (int who : ints(arg, "objects")) {
                    server.messages.sysmsg(who, 16, "groups.notify_invite", map("openner", uid, "openner_name", accounts().nickname(uid),
                            "g_uid", gid, "g_name", g.info.get("group_name"), "object", who, "obj_name", accounts().nickname(who),
                            "extend_msg", "", "opt_version", 1, "source", sub(arg, "source"), "info", groupMap(g),
                            "openner_info", accounts().card(uid)));
                }
                return ok("g_uid", gid);
            }
            case "opt_invite": // the invited user answers
                if (num(arg, "opt", 0) == 5 && !g.members.containsKey(uid)) {
                    join(g, uid, 3);
                }
                return ok("g_uid", gid);
            case "quit_group":
                if (g.members.remove(uid) == null) {
                    return fail(-1, "not a member");
                }
                if (num(g.info, "owner", -1) == uid) {
                    groups.remove(gid);
                    event(g, uid, 8, map(), g.members.keySet());
                } else {
                    event(g, uid, 2, map("uid", uid), new ArrayList<>());
                }
                return ok("g_uid", gid);
            case "disband":
                if (num(g.info, "owner", -1) != uid) {
                    return fail(-2, "only the owner can disband");
                }
                groups.remove(gid);
                g.members.remove(uid);
                event(g, uid, 8, map(), g.members.keySet());
                return ok("g_uid", gid);
            case "kick_members": {
                if (!isAdmin(g, uid)) {
                    return fail(-2, "not an admin");
                }
                List<Integer> removed = new ArrayList<>();
                for (int who : ints(arg, "objs")) {
                    if (who != uid && g.members.remove(who) != null) {
                        removed.add(who);
                    }
                }
                event(g, uid, 4, map("uids", removed), removed);
                return ok("g_uid", gid, "del_list", removed);
            }
            case "set_mem_card":
            case "set_mem_status": {
                Map<String, Object> m = g.members.get(object);
                if (m == null || (object != uid && !isAdmin(g, uid))) {
                    return fail(-2, "not allowed");
                }
                if (fn.endsWith("card")) {
                    m.put("mem_card", str(arg, "mem_card", ""));
                } else if (num(g.info, "owner", -1) == uid) {
                    Object old = m.get("mem_role");
                    m.put("mem_role", num(arg, "status", 3));
                    m.put("mem_status", m.get("mem_role"));
                    event(g, uid, 7, map("uids", java.util.Collections.singletonList(object), "status", m.get("mem_role"), "olds", map(String.valueOf(object), old)),
                            new ArrayList<>());
                } else {
                    return fail(-2, "only the owner sets roles");
                }
                return ok("g_uid", gid, "data", memberMap(gid, object, m));
            }
            case "group_chat_req": {
                if (!g.members.containsKey(uid)) {
                    return fail(-2, "not a member");
                }
                Map<String, Object> msg = map("version", g.chat.size() + 1, "qid", gid, "fromid", uid, "msg", str(arg, "msg", ""),
                        "msg_time", Messages.time(), "time", Messages.time());
                g.chat.add(msg);
                g.confirmed.put(uid, g.chat.size());
                Map<String, Object> push = new LinkedHashMap<>(msg);
                push.put("user", accounts().card(uid));
                for (int who : g.members.keySet()) {
                    if (who != uid) {
                        server.push(who, 16, "groups.notify_group_chat", push);
                    }
                }
                return ok("cuid", gid, "version", msg.get("version"), "msg_time", msg.get("msg_time"));
            }
            case "group_chat_confirm":
                g.confirmed.put(uid, Math.min(g.chat.size(), num(arg, "version", 0)));
                return ok();
            default:
                return null;
        }
    }

    /** The unconfirmed messages of every group of the caller, newest first. */
    private Map<String, Object> unread(int uid) {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> users = new LinkedHashMap<>();
        for (Group g : groups.values()) {
            if (!g.members.containsKey(uid)) {
                continue;
            }
            int confirmed = g.confirmed.getOrDefault(uid, 0);
            List<Object> msgs = new ArrayList<>();
            for (int i = g.chat.size() - 1; i >= confirmed; i--) {
                msgs.add(g.chat.get(i));
                int from = (Integer) g.chat.get(i).get("fromid");
                users.put(String.valueOf(from), accounts().card(from));
            }
            data.put(String.valueOf(g.info.get("group_uid")), map("version", g.chat.size(), "confirm_version", confirmed, "msgs", msgs));
        }
        return ok("data", data, "users", users);
    }

    private boolean nameTaken(String name) {
        for (Group g : groups.values()) {
            if (g.info.get("group_name").equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    synchronized Map<String, Object> http(int uid, String action, Map<String, Object> body) {
        if ("get_group_list".equals(action)) {
            List<Object> infos = new ArrayList<>();
            List<Object> members = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.members.containsKey(uid)) {
                    infos.add(groupMap(g));
                    members.add(map("group_uid", g.info.get("group_uid"), "mem_status", g.members.get(uid).get("mem_status")));
                }
            }
            return ok("data", map("groups_info", infos, "member_info", members));
        }
        Group g = groups.get(num(body, "qid", -1));
        if ("get_msg".equals(action) && g != null && g.members.containsKey(uid)) {
            long start = lng(body, "start_version", 0);
            long end = lng(body, "end_version", Long.MAX_VALUE);
            List<Object> data = new ArrayList<>();
            Map<String, Object> users = new LinkedHashMap<>();
            for (Map<String, Object> m : g.chat) {
                int v = (Integer) m.get("version");
                if (v >= start && v < end) {
                    data.add(m);
                    users.put(String.valueOf(m.get("fromid")), accounts().card((Integer) m.get("fromid")));
                }
            }
            return ok("data", data, "users", users);
        }
        return null;
    }
}
