/*
 * Stand-in for the app's own server (which cannot be had): public accounts. There is one, the help
 * and feedback account, which every user is subscribed to. What a user writes to a public account
 * goes to the user's public-chat box (qid 4), whose version grows by one a message; no public
 * account sends broadcasts (qid 3) here.
 * RPC appId 4: public.get_subscribed_public, public.get_pub_by_puids, public.chat,
 * public.get_unread_pubsp_msg, public.get_unread_pub_msg, public.confirm_pub_msg.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Publics extends Area {
    static final int FEEDBACK = 1000;
    private static final Map<String, Object> HELP = map("p_uid", FEEDBACK, "p_name", "Coco Help", "p_headurl", "",
            "p_desc", "Feedback and help");

    private final Map<Integer, Messages.Box> boxes = new LinkedHashMap<>();

    Publics(BackendServer server) {
        super(server);
    }

    private static Map<String, Object> account(int pUid) {
        return num(HELP, "p_uid", -1) == pUid ? HELP : null;
    }

    @Override
    synchronized Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4 || !fn.startsWith("public.")) {
            return null;
        }
        Messages.Box box = boxes.computeIfAbsent(uid, k -> new Messages.Box());
        switch (fn) {
            case "public.get_subscribed_public":
                return ok("info", Collections.singletonList(HELP), "feedback", FEEDBACK);
            case "public.get_pub_by_puids": {
                List<Object> info = new ArrayList<>();
                for (int pUid : ints(arg, "p_uids")) {
                    if (account(pUid) != null) {
                        info.add(account(pUid));
                    }
                }
                return ok("info", info);
            }
            case "public.chat": {
                int pUid = num(arg, "p_uid", -1);
                if (account(pUid) == null) {
                    return fail(-1, "no such public account");
                }
                String time = Messages.time();
                box.items.add(map("version", ++box.version, "cuid", pUid, "fromid", uid, "msg", str(arg, "msg", ""), "time", time));
                return ok("version", box.version, "msg_time", time);
            }
            case "public.get_unread_pubsp_msg": {
                Map<String, Object> msgs = new LinkedHashMap<>();
                for (Map<String, Object> m : box.items) {
                    if ((Integer) m.get("version") > box.confirmed) {
                        Map<String, Object> pub = account(num(m, "cuid", -1));
                        @SuppressWarnings("unchecked")
                        Map<String, Object> conv = (Map<String, Object>) msgs.computeIfAbsent(String.valueOf(pub.get("p_uid")),
                                k -> map("p_name", pub.get("p_name"), "p_headurl", pub.get("p_headurl"), "lastest_msgs", new ArrayList<>()));
                        @SuppressWarnings("unchecked")
                        List<Object> list = (List<Object>) conv.get("lastest_msgs");
                        list.add(0, m); // newest first
                    }
                }
                return ok("version", box.version, "confirm_version", box.confirmed, "msgs", msgs);
            }
            case "public.get_unread_pub_msg":
                return ok("data", new LinkedHashMap<>());
            case "public.confirm_pub_msg":
                if (num(arg, "qid", 0) == 4) {
                    box.confirmed = Math.max(box.confirmed, Math.min(box.version, num(arg, "version", 0)));
                }
                return ok();
            default:
                return null;
        }
    }
}
