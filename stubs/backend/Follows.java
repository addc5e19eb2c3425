/*
 * Stand-in for the app's own server (which cannot be had): following users. A follow is kept on
 * both sides (the follower's follow list, the followed user's fans); each user's follow list has a
 * version that grows by one a change.
 * RPC appId 4: follow.follow and follow.unfollow (pushed to the followed user as 33/follow and
 * 33/unfollow with the new fans count), follow.get_follow_version, follow.get_follow_uids,
 * follow.get_follow_list and follow.get_follower_list (newest first, paged after last_uid),
 * follow.get_follow_info (the counts); a room owner's broadcast to the fans: follow.invite_follower
 * (pushed to each fan as 33/invite with the owner, the room's title and head, the text and the rid,
 * which the app keeps as a 开播通知 card; 3 a day, 60 s apart: -1 none left, -3 too soon with
 * wait_seconds) and follow.get_invite_times (the broadcasts left today and the wait).
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Follows extends Area {
    /** uid -> followed uid -> time, and uid -> follower uid -> time, in follow order */
    private final Map<Integer, Map<Integer, String>> follows = new LinkedHashMap<>();
    private final Map<Integer, Map<Integer, String>> fans = new LinkedHashMap<>();
    private final Map<Integer, Integer> versions = new LinkedHashMap<>();
    static final int INVITES = 3;
    static final int INVITE_INTERVAL = 60;
    /** uid -> {day, broadcasts that day, time of the last} */
    private final Map<Integer, long[]> invites = new LinkedHashMap<>();

    Follows(BackendServer server) {
        super(server);
    }

    private static Map<Integer, String> of(Map<Integer, Map<Integer, String>> table, int uid) {
        return table.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    /** One row of a list: uid follows follow_uid; uinfo is the other user of the row. */
    private List<Object> rows(Map<Integer, String> side, int owner, boolean ownerFollows, int lastUid, int limit) {
        List<Integer> others = new ArrayList<>(side.keySet());
        Collections.reverse(others);
        int from = lastUid > 0 ? others.indexOf(lastUid) + 1 : 0;
        List<Object> list = new ArrayList<>();
        for (int who : page(others.subList(from, others.size()), 1, limit, 1)) {
            list.add(map("uid", ownerFollows ? owner : who, "follow_uid", ownerFollows ? who : owner, "time", side.get(who),
                    "uinfo", accounts().card(who)));
        }
        return list;
    }

    private long[] invites(int uid) {
        long day = now() / 86400;
        long[] state = invites.computeIfAbsent(uid, k -> new long[3]);
        if (state[0] != day) {
            state[0] = day;
            state[1] = 0;
        }
        return state;
    }

    @Override
    synchronized Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4 || !fn.startsWith("follow.")) {
            return null;
        }
        int other = num(arg, "follow_uid", -1);
        int req = num(arg, "req_uid", uid);
        switch (fn) {
            case "follow.follow":
            case "follow.unfollow": {
                boolean follow = fn.equals("follow.follow");
                if (accounts().user(other) == null || other == uid) {
                    return fail(-1, "no such user");
                }
                if (of(follows, uid).containsKey(other) == follow) {
                    return fail(-2, follow ? "already following" : "not following");
                }
                if (follow) {
                    String time = Messages.time();
                    of(follows, uid).put(other, time);
                    of(fans, other).put(uid, time);
                } else {
                    of(follows, uid).remove(other);
                    of(fans, other).remove(uid);
                }
                int version = versions.merge(uid, 1, Integer::sum);
                int fanCount = of(fans, other).size();
                server.push(other, 33, follow ? "follow" : "unfollow", map("uid", uid, "follower_num", fanCount, "uinfo", accounts().card(uid)));
                return ok("follow_uid", other, "follower_num", fanCount, "follow_version", version);
            }
            case "follow.get_follow_version":
                return ok("follow_version", versions.getOrDefault(uid, 0));
            case "follow.get_follow_uids": {
                List<Object> uids = new ArrayList<>();
                of(follows, uid).forEach((who, time) -> uids.add(map("follow_uid", who, "time", time)));
                return ok("follow_version", versions.getOrDefault(uid, 0), "uids", uids);
            }
            case "follow.get_follow_list":
                return ok("follow_list", rows(of(follows, req), req, true, num(arg, "last_uid", -1), num(arg, "limit", 0)));
            case "follow.get_follower_list":
                return ok("follower_list", rows(of(fans, req), req, false, num(arg, "last_uid", -1), num(arg, "limit", 0)));
            case "follow.get_invite_times":
            case "follow.invite_follower": {
                long[] state = invites(uid);
                long wait = Math.max(0, state[2] + INVITE_INTERVAL - now());
                if (fn.equals("follow.get_invite_times")) {
                    return ok("invite_times", INVITES - state[1], "wait_seconds", wait);
                }
                if (state[1] >= INVITES) {
                    return fail(-1, "no broadcasts left today");
                }
                if (wait > 0) {
                    Map<String, Object> hr = fail(-3, "too soon");
                    hr.put("wait_seconds", wait);
                    return hr;
                }
                state[1]++;
                state[2] = now();
                Rooms.Room room = server.rooms.room(str(arg, "rid", ""));
                Map<String, Object> roominfo = room == null ? map() : map("title", room.info.get("title"), "headimgurl", room.info.get("headimgurl"));
                for (int fan : of(fans, uid).keySet()) {
                    server.push(fan, 33, "invite", map("uinfo", accounts().card(uid), "roominfo", roominfo, "msg", str(arg, "msg", ""),
                            "time", Messages.time(), "rid", str(arg, "rid", "")));
                }
                return ok("invite_times", INVITES - state[1], "invite_interval", INVITE_INTERVAL);
            }
            case "follow.get_follow_info":
                return ok("follow_num", of(follows, req).size(), "follower_num", of(fans, req).size());
            default:
                return null;
        }
    }
}
