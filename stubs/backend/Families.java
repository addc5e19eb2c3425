/*
 * Stand-in for the app's own server (which cannot be had): families. A user is in one family at
 * most; its owner has mem_status 1 (leader), members 3.
 * RPC appId 4, "family.*": create_family, get_user_family, get_family_info, list, search,
 * update_family_info, apply_join (joins at once when verify_mode is 0, else system message
 * 40/family.notify_apply_join to the leader), operate_apply (result 1 agrees; the applicant gets
 * 40/family.notify_join_res), quit_family, kick_members (40/family.notify_kick), update_mem_status.
 * HTTP (encrypted): mem_list.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Families extends Area {
    static final class Family {
        final Map<String, Object> info = new LinkedHashMap<>();
        /** uid -> {mem_status, join_time, title, contribution} */
        final Map<Integer, Map<String, Object>> members = new LinkedHashMap<>();
        final List<Integer> applicants = new ArrayList<>();
    }

    private final Map<Integer, Family> families = new LinkedHashMap<>();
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
            e.put("mem_uid", uid);
            e.put("uinfo", accounts().card(uid));
            e.put("latest_login", Messages.time());
            list.add(e);
        });
        return list;
    }

    private void join(Family f, int uid, int status) {
        f.members.put(uid, map("mem_status", status, "join_time", Messages.time(), "title", 0, "contribution", 0, "pray_count", 0));
        familyOf.put(uid, num(f.info, "family_uid", -1));
        f.applicants.remove((Integer) uid);
    }

    private void leave(Family f, int uid) {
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
                if (num(f.info, "verify_mode", 1) == 0) {
                    join(f, uid, 3);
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
                    join(f, applicant, 3);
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
        return ok("member_list", list, "total", list.size());
    }
}
