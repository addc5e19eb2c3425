/*
 * Stand-in for the app's own server (which cannot be had): families. A user is in one family at
 * most; its owner has mem_status 1 (leader), deputies 3 (副族长), members 99, as the app's screens
 * read them.
 * RPC appId 4, "family.*": create_family, get_user_family, get_family_info, list, search,
 * update_family_info, apply_join (the family's verify_mode: 1 system message
 * 40/family.notify_apply_join to the leader, 2 joins at once, 3 refused: -4), operate_apply (result 1 agrees; the applicant gets
 * 40/family.notify_join_res), quit_family, kick_members (40/family.notify_kick), update_mem_status,
 * family_event (who created, joined, left or prayed, newest first), family_guard (from the family's
 * level), family_lv_info (level, contribution and what the next level needs), pray_info and pray (3 prayers a day: the first free, then 100 gold more each; each gives
 * 10 contribution to the member and to the family), add_post (leader and deputies) and post_list; the guard's
 * shop: shop_ui (the member's contribution, the guard level and the goods with the buys left today)
 * and buy (spends the member's contribution on gold: -1 no buys left today, -2 too little
 * contribution, -3 guard level too low). get_family_info carries the newest post (post; its state 1
 * until the user reads it: read_post).
 * HTTP (encrypted): mem_list (the members of the status asked for, all without one; a member's
 * contribution, prayers today and last sign-in inside uinfo).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds families, members and shop purchases in plain maps, and both entry points are synchronized
 * on this object, so one call at a time changes them. familyOf maps a member to their family's id,
 * and join and leave keep it in step with each family's members. leave drops the family when its
 * last member goes, and quit_family by the leader gives ownership to the earliest-joined member
 * left. Calls other than create_family, get_user_family, list and search need an existing
 * family_uid and otherwise answer -1. Prayer counts reset when the stored pray_day differs from
 * the first ten characters of Messages.time(), and shop buys are counted per uid, day and goods
 * id.
 */
class Families extends Area {
    static final class Family {
        final Map<String, Object> info = new LinkedHashMap<>();
        /** uid -> {mem_status, join_time, title, contribution} */
        final Map<Integer, Map<String, Object>> members = new LinkedHashMap<>();
        final List<Integer> applicants = new ArrayList<>();
        final List<Map<String, Object>> events = new ArrayList<>();
        final List<Map<String, Object>> posts = new ArrayList<>();
        /** post id -> who read it */
        final Map<String, Set<Integer>> readers = new LinkedHashMap<>();
    }

    /** goods_id, goods_info, need (contribution), guard_lv, buys a day, gold: the guard's shop. */
    private static final Object[][] GOODS = {{1, "100 gold", 10, 1, 3, 100}, {2, "500 gold", 40, 2, 1, 500}, {3, "2000 gold", 150, 3, 1, 2000}};

    private final Map<Integer, Family> families = new LinkedHashMap<>();
    /** uid/day/goods_id -> times bought */
    private final Map<String, Integer> bought = new LinkedHashMap<>();
    private final Map<Integer, Integer> familyOf = new LinkedHashMap<>();
    private int nextFamily = 900001;

    Families(BackendServer server) {
        super(server);
    }

    private Map<String, Object> familyMap(Family f, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>(f.info);
        m.put("cur_mem_num", f.members.size());
        m.put("is_member", f.members.containsKey(viewer) ? 1 : 0);
        m.put("mem_status", f.members.containsKey(viewer) ? f.members.get(viewer).get("mem_status") : 0);
        m.put("uinfo", accounts().card(num(f.info, "owner", -1)));
        return m;
    }

    private List<Object> memberList(Family f) {
        List<Object> list = new ArrayList<>();
        f.members.forEach((uid, m) -> {
            Map<String, Object> e = new LinkedHashMap<>(m);
            Map<String, Object> card = accounts().card(uid);
            long login = accounts().user(uid).loginTs;
            card.putAll(map("contribution", m.get("contribution"), "pray_count", prayInfo(m).get("pray_count"),
                    "latest_login", login == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(login * 1000))));
            e.put("mem_uid", uid);
            e.put("uinfo", card);
            list.add(e);
        });
        return list;
    }

    private void event(Family f, int uid, String what) {
        f.events.add(0, map("event_time", Messages.time(), "content", accounts().nickname(uid) + " " + what));
    }

    /** Today's prayer of a member: the pray_info answer. */
    private Map<String, Object> prayInfo(Map<String, Object> m) {
        if (!Messages.time().startsWith(str(m, "pray_day", "-"))) {
            m.put("pray_day", Messages.time().substring(0, 10));
            m.put("pray_count", 0);
        }
        int count = num(m, "pray_count", 0);
        return ok("item_name", "gold", "item_num", 100 * count, "pray_count", count, "max_pray_count", 3,
                "family_contribution", 10, "personal_contribution", 10);
    }

    private int buysLeft(int uid, Object[] goods) {
        return (Integer) goods[4] - bought.getOrDefault(uid + "/" + Messages.time().substring(0, 10) + "/" + goods[0], 0);
    }

    private void join(Family f, int uid, int status) {
        event(f, uid, status == 1 ? "created the family" : "joined the family");
        f.members.put(uid, map("mem_status", status, "join_time", Messages.time(), "title", 0, "contribution", 0, "pray_count", 0));
        familyOf.put(uid, num(f.info, "family_uid", -1));
        f.applicants.remove((Integer) uid);
    }

    private void leave(Family f, int uid) {
        event(f, uid, "left the family");
        f.members.remove(uid);
        familyOf.remove(uid);
        if (f.members.isEmpty()) {
            families.remove(num(f.info, "family_uid", -1));
        }
    }

    @Override
    synchronized Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4 || !fn.startsWith("family.")) {
            return null;
        }
        switch (fn) {
            case "family.create_family": {
                String name = str(arg, "family_name", "");
                if (familyOf.containsKey(uid)) {
                    return fail(-2, "already in a family");
                }
                for (Family f : families.values()) {
                    if (name.isEmpty() || f.info.get("family_name").equals(name)) {
                        return fail(-1, "family name taken");
                    }
                }
                Family f = new Family();
                int fid = nextFamily++;
                f.info.putAll(map("family_uid", fid, "family_id", fid, "family_name", name, "logo", str(arg, "logo", ""),
                        "slogan", str(arg, "slogan", ""), "summary", str(arg, "summary", ""), "background", str(arg, "background", ""),
                        "create_time", Messages.time(), "verify_mode", 1, "owner", uid, "owner_id", accounts().card(uid).get("id"),
                        "rename_allowed", 1, "family_lv", 1, "max_mem_num", 50, "contribution", 0, "next_lv_contribution", 1000));
                families.put(fid, f);
                join(f, uid, 1);
                return ok("family_uid", fid);
            }
            case "family.get_user_family": {
                Family f = families.get(familyOf.getOrDefault(num(arg, "req_uid", uid), -1));
                return f == null ? ok("in_family", 0) : ok("in_family", 1, "family_info", familyMap(f, uid));
            }
            case "family.list":
            case "family.search": {
                String key = str(arg, "key");
                List<Object> list = new ArrayList<>();
                for (Family f : families.values()) {
                    if (key == null || String.valueOf(f.info.get("family_name")).contains(key) || String.valueOf(f.info.get("family_id")).equals(key)) {
                        list.add(familyMap(f, uid));
                    }
                }
                return ok("family_list", page(list, num(arg, "page", 1), num(arg, "page_size", 0), 1));
            }
            default:
                break;
        }
        Family f = families.get(num(arg, "family_uid", -1));
        if (f == null) {
            return fail(-1, "no such family");
        }
        int fid = num(f.info, "family_uid", -1);
        boolean leader = num(f.info, "owner", -1) == uid;
        switch (fn) {
            case "family.get_family_info": {
                Map<String, Object> hr = ok();
                hr.putAll(familyMap(f, uid));
                hr.put("member_list", memberList(f));
                if (!f.posts.isEmpty()) {
                    Map<String, Object> post = new LinkedHashMap<>(f.posts.get(0));
                    post.put("state", f.readers.getOrDefault(str(post, "id"), new HashSet<>()).contains(uid) ? 0 : 1);
                    hr.put("post", post);
                }
                return hr;
            }
            case "family.update_family_info":
                if (!leader) {
                    return fail(-3, "only the leader");
                }
                for (String k : new String[]{"family_name", "logo", "slogan", "summary", "background", "verify_mode"}) {
                    if (arg.containsKey(k)) {
                        f.info.put(k, arg.get(k));
                    }
                }
                return ok();
            case "family.apply_join":
                if (familyOf.containsKey(uid)) {
                    return fail(-2, "already in a family");
                }
                if (num(f.info, "verify_mode", 1) == 3) {
                    return fail(-4, "该家族不允许任何人加入");
                }
                if (num(f.info, "verify_mode", 1) == 2) {
                    join(f, uid, 99);
                    return ok("state", 1);
                }
                if (!f.applicants.contains(uid)) {
                    f.applicants.add(uid);
                }
                server.messages.sysmsg(num(f.info, "owner", -1), 40, "family.notify_apply_join", map("object", uid, "obj_name",
                        accounts().nickname(uid), "family_uid", fid, "family_name", f.info.get("family_name"), "extend_msg",
                        str(arg, "extend_msg", ""), "opt_version", 1, "info", accounts().card(uid)));
                return ok("state", 0);
            case "family.operate_apply": {
                int applicant = num(arg, "openner", -1);
                if (!leader || !f.applicants.contains(applicant)) {
                    return fail(-3, "no such request");
                }
                boolean agree = num(arg, "result", 0) == 1 && !familyOf.containsKey(applicant);
                if (agree) {
                    join(f, applicant, 99);
                } else {
                    f.applicants.remove((Integer) applicant);
                }
                server.messages.sysmsg(applicant, 40, "family.notify_join_res", map("family_uid", fid, "family_name",
                        f.info.get("family_name"), "result", agree ? 1 : 0, "info", accounts().card(uid)));
                return ok();
            }
            case "family.quit_family":
                if (!f.members.containsKey(uid)) {
                    return fail(-1, "not a member");
                }
                leave(f, uid);
                if (leader && !f.members.isEmpty()) {
                    int next = f.members.keySet().iterator().next();
                    f.info.put("owner", next);
                    f.members.get(next).put("mem_status", 1);
                }
                return ok();
            case "family.kick_members":
                if (!leader) {
                    return fail(-3, "only the leader");
                }
                for (int who : ints(arg, "objs")) {
                    if (who != uid && f.members.containsKey(who)) {
                        leave(f, who);
                        server.messages.sysmsg(who, 40, "family.notify_kick", map("family_uid", fid, "family_name", f.info.get("family_name")));
                    }
                }
                return ok();
            case "family.update_mem_status": {
                Map<String, Object> m = f.members.get(num(arg, "obj", -1));
                if (!leader || m == null) {
                    return fail(-3, "only the leader");
                }
                m.put("mem_status", num(arg, "status", 3));
                return ok();
            }
            case "family.family_event":
                return ok("event_list", new ArrayList<>(f.events));
            case "family.family_guard": {
                int lv = Math.min(5, num(f.info, "family_lv", 1));
                return ok("guard_lv", lv, "gold_bonus", 5 * lv, "honor_bonus", 5 * lv);
            }
            case "family.shop_ui":
            case "family.buy": {
                Map<String, Object> m = f.members.get(uid);
                if (m == null) {
                    return fail(-4, "not a member");
                }
                int lv = Math.min(5, num(f.info, "family_lv", 1));
                if (fn.equals("family.buy")) {
                    Object[] goods = null;
                    for (Object[] g : GOODS) {
                        goods = (Integer) g[0] == num(arg, "goods_id", -1) ? g : goods;
                    }
                    if (goods == null || buysLeft(uid, goods) <= 0) {
                        return fail(-1, "no buys left today");
                    }
                    if (num(m, "contribution", 0) < (Integer) goods[2]) {
                        return fail(-2, "not enough contribution");
                    }
                    if (lv < (Integer) goods[3]) {
                        return fail(-3, "guard level too low");
                    }
                    m.put("contribution", num(m, "contribution", 0) - (Integer) goods[2]);
                    bought.merge(uid + "/" + Messages.time().substring(0, 10) + "/" + goods[0], 1, Integer::sum);
                    server.gifts.addGold(uid, (Integer) goods[5]);
                    return ok("contribution", m.get("contribution"));
                }
                List<Object> list = new ArrayList<>();
                for (Object[] g : GOODS) {
                    list.add(map("goods_id", g[0], "goods_info", g[1], "icon", "", "need", g[2], "guard_lv", g[3], "buy_times", buysLeft(uid, g)));
                }
                return ok("contribution", num(m, "contribution", 0), "guard_lv", lv, "goods_list", list);
            }
            case "family.family_lv_info": {
                Map<String, Object> m = f.members.getOrDefault(uid, map());
                return ok("current_lv", num(f.info, "family_lv", 1), "cur_contribution", num(f.info, "contribution", 0),
                        "level_up_need", num(f.info, "next_lv_contribution", 1000), "contribution", num(f.info, "contribution", 0),
                        "my_contribution", num(m, "contribution", 0), "pray_count", num(m, "pray_count", 0), "maintain_cost", 0, "icon", "");
            }
            case "family.pray_info":
            case "family.pray": {
                Map<String, Object> m = f.members.get(uid);
                if (m == null) {
                    return fail(-3, "not a member");
                }
                Map<String, Object> info = prayInfo(m);
                if (fn.equals("family.pray_info")) {
                    return info;
                }
                int cost = num(info, "item_num", 0);
                if (num(m, "pray_count", 0) >= 3) {
                    return fail(-1, "no prayers left today");
                }
                if (server.gifts.balance(uid)[1] < cost) {
                    return fail(-2, "not enough gold");
                }
                server.gifts.addGold(uid, -cost);
                m.put("pray_count", num(m, "pray_count", 0) + 1);
                m.put("contribution", num(m, "contribution", 0) + 10);
                f.info.put("contribution", num(f.info, "contribution", 0) + 10);
                event(f, uid, "prayed");
                return info;
            }
            case "family.add_post": {
                Map<String, Object> m = f.members.get(uid);
                if (m == null || num(m, "mem_status", 99) > 3) {
                    return fail(-3, "only the leaders");
                }
                f.posts.add(0, map("id", String.valueOf(server.nextId()), "title", str(arg, "title", ""), "content", str(arg, "content", ""),
                        "openner_uid", uid, "open_time", Messages.time(), "uinfo", accounts().card(uid)));
                return ok();
            }
            case "family.read_post":
                f.readers.computeIfAbsent(str(arg, "id", ""), k -> new HashSet<>()).add(uid);
                return ok();
            case "family.post_list":
                return ok("post_list", page(f.posts, num(arg, "page", 1), num(arg, "page_size", 0), 1));
            default:
                return null;
        }
    }

    @Override
    synchronized Map<String, Object> http(int uid, String action, Map<String, Object> body) {
        if (!"mem_list".equals(action)) {
            return null;
        }
        Family f = families.get(num(body, "family_uid", -1));
        List<Object> list = f == null ? new ArrayList<>() : memberList(f);
        int status = num(body, "status", 0);
        list.removeIf(e -> status > 0 && num((Map<?, ?>) e, "mem_status", 0) != status);
        return ok("member_list", list, "total", list.size());
    }
}
