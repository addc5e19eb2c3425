/*
 * Stand-in for the app's own server (which cannot be had): 1:1 messages, conversations and system
 * messages. Every user has a message box and a system-message box, each with a version that grows
 * by one a message and a confirmed version.
 * RPC appId 14: send_msg_to_one (pushed as 14/send_msg_to_one), get_unread_msg, msg_confirm.
 * RPC appId 8: get_recent_sysmsg, confirm_sysmsg; system messages are pushed as 8/on_sysmsg.
 * HTTP (encrypted): get_msg (qid 2, a version range of the caller's message box).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class Messages extends Area {
    static final class Box {
        final List<Map<String, Object>> items = new ArrayList<>();
        int version;
        int confirmed;
    }

    private final Map<Integer, Box> boxes = new ConcurrentHashMap<>();
    private final Map<Integer, Box> sysBoxes = new ConcurrentHashMap<>();

    Messages(BackendServer server) {
        super(server);
    }

    static String time() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Box box(Map<Integer, Box> boxes, int uid) {
        return boxes.computeIfAbsent(uid, k -> new Box());
    }

    /** Puts a system message {appid, fn, arg, msg_time} in the user's box and pushes it when online. */
    void sysmsg(int to, int appId, String fn, Map<String, Object> arg) {
        Box b = box(sysBoxes, to);
        Map<String, Object> message = map("appid", appId, "fn", fn, "cmd", 0, "msg_time", time(), "arg", arg);
        int version;
        synchronized (b) {
            version = ++b.version;
            b.items.add(map("version", version, "msg", message));
        }
        server.push(to, 8, "on_sysmsg", map("version", version, "message", message));
    }

    /** A 1:1 message; a copy goes to the sender's own box. The receiver's copy is pushed. */
    Map<String, Object> send(int from, int to, String msg) {
        String time = time();
        Map<String, Object> copy = null;
        for (int owner : new int[]{to, from}) {
            Box b = box(boxes, owner);
            synchronized (b) {
                copy = map("version", ++b.version, "cuid", to, "fromid", from, "msg", msg, "time", time,
                        "msg_time", time, "is_server", 0);
                b.items.add(copy);
            }
            if (owner == to) {
                Map<String, Object> push = new LinkedHashMap<>(copy);
                push.put("user", accounts().card(from));
                server.push(to, 14, "send_msg_to_one", push);
            }
        }
        return copy;
    }

    @Override
    Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId == 14) {
            switch (fn) {
                case "send_msg_to_one": {
                    int to = num(arg, "cuid", -1);
                    if (accounts().user(to) == null) {
                        return fail(-1, "no such user");
                    }
                    if (server.contacts.blocks(to, uid)) {
                        return fail(-2, "you are on this user's black list");
                    }
                    Map<String, Object> mine = send(uid, to, str(arg, "msg", ""));
                    server.tasks.progress(uid, "chat");
                    return ok("cuid", to, "version", mine.get("version"), "msg_time", mine.get("msg_time"));
                }
                case "get_unread_msg": {
                    Box b = box(boxes, uid);
                    Map<String, Object> msgs = new LinkedHashMap<>();
                    synchronized (b) {
                        for (Map<String, Object> m : b.items) {
                            if ((Integer) m.get("version") > b.confirmed) {
                                int from = (Integer) m.get("fromid");
                                int other = from == uid ? (Integer) m.get("cuid") : from;
                                @SuppressWarnings("unchecked")
                                Map<String, Object> conv = (Map<String, Object>) msgs.computeIfAbsent(String.valueOf(other),
                                        k -> map("user", accounts().card(other), "lastest_msgs", new ArrayList<>()));
                                @SuppressWarnings("unchecked")
                                List<Object> list = (List<Object>) conv.get("lastest_msgs");
                                list.add(0, m); // newest first
                            }
                        }
                        return ok("data", map("version", b.version, "confirm_version", b.confirmed, "msgs", msgs));
                    }
                }
                case "msg_confirm": {
                    Box b = box(boxes, uid);
                    synchronized (b) {
                        b.confirmed = Math.max(b.confirmed, Math.min(b.version, num(arg, "version", 0)));
                    }
                    return ok("version", b.confirmed);
                }
                default:
                    return null;
            }
        }
        if (appId == 8) {
            Box b = box(sysBoxes, uid);
            synchronized (b) {
                if ("get_recent_sysmsg".equals(fn)) {
                    int after = Math.max(num(arg, "version", 0), b.confirmed);
                    List<Object> msgs = new ArrayList<>();
                    for (Map<String, Object> m : b.items) {
                        if ((Integer) m.get("version") > after) {
                            msgs.add(m);
                        }
                    }
                    return ok("data", map("version", b.version, "confirm_version", b.confirmed, "msgs", msgs));
                }
                if ("confirm_sysmsg".equals(fn)) {
                    b.confirmed = Math.max(b.confirmed, Math.min(b.version, num(arg, "version", 0)));
                    return ok();
                }
            }
        }
        return null;
    }

    @Override
    Map<String, Object> http(int uid, String action, Map<String, Object> body) {
        if (!"get_msg".equals(action) || !"2".equals(str(body, "qid"))) {
            return null;
        }
        long start = lng(body, "start_version", 0);
        long end = lng(body, "end_version", Long.MAX_VALUE);
        List<Object> data = new ArrayList<>();
        Map<String, Object> users = new LinkedHashMap<>();
        Box b = box(boxes, uid);
        synchronized (b) {
            for (Map<String, Object> m : b.items) {
                int v = (Integer) m.get("version");
                if (v >= start && v < end) {
                    data.add(m);
                    int from = (Integer) m.get("fromid");
                    users.put(String.valueOf(from), accounts().card(from));
                }
            }
        }
        return ok("data", data, "users", users);
    }
}
