/*
 * Stand-in for the app's own server (which cannot be had): contacts and friend requests.
 * RPC appId 14: get_contact_list (the list's version), invite (a friend request, sent to the other
 * user as system message 14/contact_invite unless that user lets anyone add them; to a user who
 * verifies friends, a request without a message, step 0, answers -11), invite_opt
 * (status 1 agrees, 2 refuses; agreeing sends 14/add_contact to both), remark, del_contact (pushed
 * as 14/del_contact), add_black_list, del_black_list, get_black_list, possible_friends.
 * HTTP (encrypted): get_contact_list_verify (the friend list).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps all contact state in memory, in concurrent maps keyed by uid. Each friendship is stored on
 * both sides with its remark and start time. Pending requests are filed under the user who was
 * asked, and black lists under their owner. Each user also has a version counter, which
 * makeFriends, remark and del_contact raise by one. A request that is accepted, or an invite to a
 * user who does not verify friends, goes through makeFriends. It clears any pending request in
 * either direction before both users get add_contact.
 */
class Contacts extends Area {
    /** uid -> friend uid -> {remark, begintime} */
    private final Map<Integer, Map<Integer, Map<String, Object>>> friends = new ConcurrentHashMap<>();
    /** target uid -> uids whose requests wait for an answer */
    private final Map<Integer, Set<Integer>> requests = new ConcurrentHashMap<>();
    /** uid -> blocked uid -> time */
    private final Map<Integer, Map<Integer, String>> blackLists = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> versions = new ConcurrentHashMap<>();

    Contacts(BackendServer server) {
        super(server);
    }

    private Map<Integer, Map<String, Object>> friendsOf(int uid) {
        return friends.computeIfAbsent(uid, k -> new ConcurrentHashMap<>());
    }

    boolean areFriends(int a, int b) {
        return friendsOf(a).containsKey(b);
    }

    /** True when owner has other on the black list. */
    boolean blocks(int owner, int other) {
        return blackLists.getOrDefault(owner, Collections.emptyMap()).containsKey(other);
    }

    private int bump(int uid) {
        return versions.merge(uid, 1, Integer::sum);
    }

    private void makeFriends(int a, int b, String msg) {
        String time = Messages.time();
        friendsOf(a).put(b, map("remark", "", "begintime", time));
        friendsOf(b).put(a, map("remark", "", "begintime", time));
        requests.getOrDefault(a, Collections.emptySet()).remove(b);
        requests.getOrDefault(b, Collections.emptySet()).remove(a);
        server.messages.sysmsg(a, 14, "add_contact", map("cuid", b, "contact_version", bump(a), "msg_version", 0, "msg", msg, "info", accounts().card(b)));
        server.messages.sysmsg(b, 14, "add_contact", map("cuid", a, "contact_version", bump(b), "msg_version", 0, "msg", msg, "info", accounts().card(a)));
    }

    @Override
    Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 14) {
            return null;
        }
        int other = num(arg, "cuid", -1);
        switch (fn) {
            case "get_contact_list":
                return ok("version", versions.getOrDefault(uid, 0), "url", "");
            case "invite": {
                Accounts.User target = accounts().user(other);
                if (target == null || other == uid) {
                    return fail(-1, "no such user");
                }
                if (areFriends(uid, other)) {
                    return fail(-3, "already friends");
                }
                if (blocks(other, uid)) {
                    return fail(-2, "you are on this user's black list");
                }
                String msg = str(arg, "msg", "");
                if (num(target.settings, "add_friends_verification", 1) == 0) {
                    makeFriends(uid, other, msg);
                    return ok("cuid", other);
                }
                // step 0 is a request without a message: a user who verifies friends asks for one (step 1)
                if (num(arg, "step", 1) == 0) {
                    return fail(-11, "this user verifies friend requests");
                }
                requests.computeIfAbsent(other, k -> ConcurrentHashMap.newKeySet()).add(uid);
                server.messages.sysmsg(other, 14, "contact_invite", map("object", uid, "obj_name", accounts().nickname(uid),
                        "extend_msg", msg, "source", sub(arg, "source"), "info", accounts().card(uid)));
                return ok("cuid", other);
            }
            case "invite_opt": {
                if (!requests.getOrDefault(uid, Collections.emptySet()).contains(other)) {
                    return fail(-1, "no request from this user");
                }
                if (num(arg, "status", 0) == 1) {
                    makeFriends(uid, other, "");
                } else {
                    requests.get(uid).remove(other);
                }
                return ok("cuid", other, "version", versions.getOrDefault(uid, 0));
            }
            case "remark": {
                Map<String, Object> f = friendsOf(uid).get(other);
                if (f == null) {
                    return fail(-1, "not a friend");
                }
                f.put("remark", str(arg, "remark", ""));
                return ok("cuid", other, "remark", f.get("remark"), "version", bump(uid));
            }
            case "del_contact":
                if (friendsOf(uid).remove(other) == null) {
                    return fail(-1, "not a friend");
                }
                friendsOf(other).remove(uid);
                server.push(other, 14, "del_contact", map("cuid", uid, "version", bump(other)));
                return ok("cuid", other, "version", bump(uid));
            case "add_black_list":
                if (accounts().user(other) == null) {
                    return fail(-1, "no such user");
                }
                blackLists.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).put(other, Messages.time());
                return ok("cuid", other);
            case "del_black_list":
                blackLists.getOrDefault(uid, new ConcurrentHashMap<>()).remove(other);
                return ok("cuid", other);
            case "get_black_list": {
                List<Object> detail = new ArrayList<>();
                blackLists.getOrDefault(uid, Collections.emptyMap()).forEach((who, time) -> detail.add(map("uid", who, "time", time)));
                return ok("detail", detail);
            }
            case "possible_friends": {
                List<Object> data = new ArrayList<>();
                for (int who = 100001; data.size() < 20 && accounts().user(who) != null; who++) {
                    if (who != uid && !areFriends(uid, who) && !blocks(uid, who)) {
                        data.add(accounts().card(who));
                    }
                }
                return ok("data", data);
            }
            default:
                return null;
        }
    }

    @Override
    Map<String, Object> http(int uid, String action, Map<String, Object> body) {
        if (!"get_contact_list_verify".equals(action)) {
            return null;
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, Object>> e : friendsOf(uid).entrySet()) {
            Map<String, Object> c = new LinkedHashMap<>(accounts().card(e.getKey()));
            c.put("cuid", e.getKey());
            c.put("status", 1);
            c.putAll(e.getValue());
            data.add(c);
        }
        return ok("data", data, "version", versions.getOrDefault(uid, 0));
    }
}
