/*
 * Stand-in for the app's own server (which cannot be had): clans. The first commit holds no client
 * wire for clans, so these calls are the ones the stand-in offers (see /work/tools/NOTES.md): a
 * user is in one clan at most; roles (as the app's screens read them) 1 leader, 2 队长, 3 副队长, 99
 * member. A clan may be renamed once (rename_allowed).
 * RPC appId 4, "clan.*": create_clan, my_clan, clan_info, search, member_list, apply_join (the
 * clan's verify_mode: 1 system message 4/clan.notify_apply to the leader, 2 joins at once, 3 refused),
 * operate_apply, invite (4/clan.notify_invite), operate_invite, modify, set_role, kick, quit,
 * disband, post_list, add_post, del_post (roles 1-3), gallery_list, gallery_photos,
 * gallery_add_photo, gallery_del_photo (members; every clan starts with one gallery), gallery_create,
 * gallery_update, gallery_delete (leaders). An applicant operate_apply takes in is told by the push
 * 4/clan.notify_join. A clan's info carries its newest post (post) and its medals (medals: medal_id,
 * title, game_name, rank, gain_time, beauty_icon, little_icon, show_on_home, tags), which a test's
 * own call awards (BackendServer.awardClanMedal); set_medal_show (leaders) keeps a medal's show_on_home.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Clans extends Area {
    static final class Clan {
        final Map<String, Object> info = new LinkedHashMap<>();
        /** uid -> {role, join_time} */
        final Map<Integer, Map<String, Object>> members = new LinkedHashMap<>();
        final List<Integer> applicants = new ArrayList<>();
        final List<Integer> invited = new ArrayList<>();
        final List<Map<String, Object>> posts = new ArrayList<>();
        final List<Map<String, Object>> galleries = new ArrayList<>();
        final List<Map<String, Object>> photos = new ArrayList<>();
        /** its medals (勋章), answered with the clan (medals) */
        final List<Map<String, Object>> medals = new ArrayList<>();
    }

    private final Map<Integer, Clan> clans = new LinkedHashMap<>();
    private final Map<Integer, Integer> clanOf = new LinkedHashMap<>();
    private int nextClan = 300001;
    private int nextItem = 1;

    Clans(BackendServer server) {
        super(server);
    }

    private Map<String, Object> clanMap(Clan c, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>(c.info);
        m.put("member_num", c.members.size());
        m.put("owner_info", accounts().card(num(c.info, "owner", -1)));
        m.put("my_role", c.members.containsKey(viewer) ? c.members.get(viewer).get("role") : 0);
        m.put("medals", new ArrayList<>(c.medals));
        if (!c.posts.isEmpty()) {
            m.put("post", postMap(c.posts.get(c.posts.size() - 1)));
        }
        return m;
    }

    private List<Object> members(Clan c, int role) {
        List<Object> list = new ArrayList<>();
        c.members.forEach((uid, m) -> {
            if (role < 0 || num(m, "role", 3) == role) {
                Map<String, Object> e = new LinkedHashMap<>(accounts().card(uid));
                e.putAll(m);
                list.add(e);
            }
        });
        return list;
    }

    private void join(Clan c, int uid, int role) {
        c.members.put(uid, map("role", role, "join_time", Messages.time()));
        clanOf.put(uid, num(c.info, "clan_uid", -1));
        c.applicants.remove((Integer) uid);
        c.invited.remove((Integer) uid);
    }

    private void leave(Clan c, int uid) {
        c.members.remove(uid);
        clanOf.remove(uid);
        if (c.members.isEmpty()) {
            clans.remove(num(c.info, "clan_uid", -1));
        } else if (num(c.info, "owner", -1) == uid) {
            int next = c.members.keySet().iterator().next();
            c.info.put("owner", next);
            c.members.get(next).put("role", 1);
        }
    }

    /** A test's own seed: the clan wins a medal (shown on its space when showOnHome). */
    synchronized void awardMedal(int clanUid, String title, String gameName, String rank, boolean showOnHome) {
        String icon = server.baseUrl() + "/files/clan-medal.png";
        clans.get(clanUid).medals.add(map("medal_id", String.valueOf(nextItem++), "title", title, "game_name", gameName,
                "rank", rank, "gain_time", Messages.time(), "beauty_icon", icon, "little_icon", icon,
                "show_on_home", showOnHome ? 1 : 0, "tags", 0));
    }

    @Override
    synchronized Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4 || !fn.startsWith("clan.")) {
            return null;
        }
        switch (fn) {
            case "clan.create_clan": {
                String name = str(arg, "name", "");
                if (clanOf.containsKey(uid)) {
                    return fail(-2, "already in a clan");
                }
                for (Clan c : clans.values()) {
                    if (name.isEmpty() || c.info.get("name").equals(name)) {
                        return fail(-1, "clan name taken");
                    }
                }
                Clan c = new Clan();
                int id = nextClan++;
                c.info.putAll(map("clan_uid", id, "clan_id", String.valueOf(id), "name", name, "desc", str(arg, "desc", ""),
                        "slogan", str(arg, "slogan", ""), "logo", str(arg, "logo", ""), "background", str(arg, "background", ""),
                        "category", num(arg, "category", 0), "owner", uid, "max_member_num", 100, "verify_mode", 1, "level", 1,
                        "create_time", Messages.time(), "rename_allowed", 1));
                c.galleries.add(map("id", nextItem++, "clan_uid", id, "title", name, "head_img", "", "max_ph_num", 500,
                        "create_time", Messages.time()));
                clans.put(id, c);
                join(c, uid, 1);
                return ok("clan", clanMap(c, uid));
            }
            case "clan.my_clan": {
                Clan c = clans.get(clanOf.getOrDefault(uid, -1));
                return c == null ? ok("in_clan", 0) : ok("in_clan", 1, "clan", clanMap(c, uid));
            }
            case "clan.search": {
                String key = str(arg, "key", "");
                List<Object> list = new ArrayList<>();
                for (Clan c : clans.values()) {
                    if (String.valueOf(c.info.get("name")).contains(key) || c.info.get("clan_id").equals(key)) {
                        list.add(clanMap(c, uid));
                    }
                }
                return ok("list", page(list, num(arg, "page", 1), num(arg, "page_size", 0), 1), "total", list.size());
            }
            default:
                break;
        }
        Clan c = clans.get(num(arg, "clan_uid", -1));
        for (Clan each : clans.values()) {
            for (Map<String, Object> g : each.galleries) {
                if (c == null && num(g, "id", -2) == num(arg, "gallery_id", -1)) {
                    c = each; // gallery calls name the gallery only
                }
            }
        }
        if (c == null) {
            return fail(-1, "no such clan");
        }
        int id = num(c.info, "clan_uid", -1);
        Map<String, Object> me = c.members.get(uid);
        int myRole = me == null ? 0 : num(me, "role", 3);
        switch (fn) {
            case "clan.clan_info":
                return ok("clan", clanMap(c, uid), "members", members(c, -1));
            case "clan.member_list": {
                List<Object> list = members(c, num(arg, "role", -1));
                return ok("list", page(list, num(arg, "page", 1), num(arg, "page_size", 0), 1), "total", list.size());
            }
            case "clan.apply_join":
                if (clanOf.containsKey(uid)) {
                    return fail(-2, "already in a clan");
                }
                if (num(c.info, "verify_mode", 1) == 3) {
                    return fail(-4, "该战队不允许加入");
                }
                if (num(c.info, "verify_mode", 1) == 2) {
                    join(c, uid, 99);
                    return ok("state", 1);
                }
                if (!c.applicants.contains(uid)) {
                    c.applicants.add(uid);
                }
                server.messages.sysmsg(num(c.info, "owner", -1), 4, "clan.notify_apply", map("clan_uid", id, "clan_name", c.info.get("name"),
                        "object", uid, "obj_name", accounts().nickname(uid), "extend_msg", str(arg, "reason", ""), "info", accounts().card(uid)));
                return ok("state", 0);
            case "clan.operate_apply": {
                int who = num(arg, "uid", -1);
                if (myRole == 0 || myRole > 2 || !c.applicants.contains(who)) {
                    return fail(-3, "no such request");
                }
                if (num(arg, "agree", 0) == 1 && !clanOf.containsKey(who)) {
                    join(c, who, 99);
                    server.push(who, 4, "clan.notify_join", map("clan_uid", id));
                } else {
                    c.applicants.remove((Integer) who);
                }
                return ok();
            }
            case "clan.invite":
                if (myRole == 0) {
                    return fail(-3, "not a member");
                }
                for (int who : ints(arg, "uids")) {
                    if (!clanOf.containsKey(who) && !c.invited.contains(who)) {
                        c.invited.add(who);
                        server.messages.sysmsg(who, 4, "clan.notify_invite", map("clan_uid", id, "clan_name", c.info.get("name"),
                                "inviter_uid", uid, "info", accounts().card(uid)));
                    }
                }
                return ok();
            case "clan.operate_invite":
                if (!c.invited.contains(uid) || clanOf.containsKey(uid)) {
                    return fail(-3, "no such invitation");
                }
                if (num(arg, "agree", 0) == 1) {
                    join(c, uid, 99);
                } else {
                    c.invited.remove((Integer) uid);
                }
                return ok("clan", clanMap(c, uid));
            case "clan.modify":
                if (myRole != 1 && myRole != 2) {
                    return fail(-3, "only the leaders");
                }
                if (arg.containsKey("name") && !arg.get("name").equals(c.info.get("name"))) {
                    if (num(c.info, "rename_allowed", 0) != 1) {
                        return fail(-4, "renamed once already");
                    }
                    c.info.put("rename_allowed", 0);
                }
                for (String k : new String[]{"name", "desc", "slogan", "logo", "background", "category", "verify_mode"}) {
                    if (arg.containsKey(k)) {
                        c.info.put(k, arg.get(k));
                    }
                }
                return ok("clan", clanMap(c, uid));
            case "clan.set_medal_show":
                if (myRole != 1 && myRole != 2) {
                    return fail(-3, "only the leaders");
                }
                for (Map<String, Object> medal : c.medals) {
                    if (medal.get("medal_id").equals(str(arg, "medal_id", ""))) {
                        medal.put("show_on_home", num(arg, "show_on_home", 0) == 1 ? 1 : 0);
                        return ok();
                    }
                }
                return fail(-1, "no such medal");
            case "clan.set_role": {
                Map<String, Object> m = c.members.get(num(arg, "uid", -1));
                int role = num(arg, "role", 99);
                if (myRole != 1 || m == null || (role != 2 && role != 3 && role != 99)) {
                    return fail(-3, "only the leader");
                }
                m.put("role", role);
                return ok();
            }
            case "clan.kick":
                if (myRole != 1 && myRole != 2) {
                    return fail(-3, "only the leaders");
                }
                for (int who : ints(arg, "uids")) {
                    Map<String, Object> m = c.members.get(who);
                    if (m != null && num(m, "role", 3) > myRole) {
                        leave(c, who);
                    }
                }
                return ok();
            case "clan.quit":
                if (myRole == 0) {
                    return fail(-1, "not a member");
                }
                leave(c, uid);
                return ok();
            case "clan.disband":
                if (myRole != 1) {
                    return fail(-3, "only the leader");
                }
                for (int who : new ArrayList<>(c.members.keySet())) {
                    clanOf.remove(who);
                }
                clans.remove(id);
                return ok();
            case "clan.post_list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> post : c.posts) {
                    list.add(0, postMap(post));
                }
                return ok("list", page(list, num(arg, "page", 1), num(arg, "page_size", 0), 1), "total", list.size());
            }
            case "clan.add_post": {
                if (myRole < 1 || myRole > 3) {
                    return fail(-3, "only the leaders");
                }
                Map<String, Object> post = map("id", nextItem++, "title", str(arg, "title", ""), "content", str(arg, "content", ""),
                        "openner_uid", uid, "open_time", Messages.time());
                c.posts.add(post);
                return ok("post", postMap(post));
            }
            case "clan.del_post":
                if (myRole < 1 || myRole > 3) {
                    return fail(-3, "only the leaders");
                }
                return c.posts.removeIf(post -> num(post, "id", -1) == num(arg, "id", -2)) ? ok() : fail(-1, "no such post");
            case "clan.gallery_create":
                if (myRole != 1 && myRole != 2) {
                    return fail(-3, "only the leaders");
                }
                c.galleries.add(map("id", nextItem++, "clan_uid", id, "title", str(arg, "title", ""), "head_img", "",
                        "max_ph_num", 500, "create_time", Messages.time()));
                return ok();
            case "clan.gallery_list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> g : c.galleries) {
                    Map<String, Object> e = new LinkedHashMap<>(g);
                    e.put("cur_ph_num", photosOf(c, num(g, "id", -1)).size());
                    list.add(e);
                }
                return ok("list", list);
            }
            default:
                return gallery(c, uid, myRole, fn, arg);
        }
    }

    private Map<String, Object> postMap(Map<String, Object> post) {
        Map<String, Object> m = new LinkedHashMap<>(post);
        m.put("uinfo", accounts().card(num(post, "openner_uid", -1)));
        return m;
    }

    private List<Object> photosOf(Clan c, int gallery) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> photo : c.photos) {
            if (num(photo, "gallery_id", -1) == gallery) {
                list.add(0, photo);
            }
        }
        return list;
    }

    /** gallery_photos and gallery_add_photo: the gallery must belong to this clan. */
    private Map<String, Object> gallery(Clan c, int uid, int myRole, String fn, Map<String, Object> arg) {
        int gallery = num(arg, "gallery_id", -1);
        boolean found = false;
        for (Map<String, Object> g : c.galleries) {
            found |= num(g, "id", -2) == gallery;
        }
        switch (fn) {
            case "clan.gallery_photos": {
                if (!found) {
                    return fail(-1, "no such gallery");
                }
                List<Object> list = photosOf(c, gallery);
                return ok("list", page(list, num(arg, "page", 1), num(arg, "page_size", 0), 1), "total", list.size());
            }
            case "clan.gallery_update":
            case "clan.gallery_delete":
                if (!found || (myRole != 1 && myRole != 2)) {
                    return fail(-3, "only the leaders, of an existing gallery");
                }
                for (Map<String, Object> g : c.galleries) {
                    if (num(g, "id", -2) == gallery && fn.equals("clan.gallery_update")) {
                        g.put("title", str(arg, "title", ""));
                    }
                }
                if (fn.equals("clan.gallery_delete")) {
                    c.galleries.removeIf(g -> num(g, "id", -2) == gallery);
                    c.photos.removeIf(photo -> num(photo, "gallery_id", -1) == gallery);
                }
                return ok();
            case "clan.gallery_del_photo": {
                if (!found || myRole == 0) {
                    return fail(-3, "not a member or no such gallery");
                }
                List<String> ids = new ArrayList<>();
                for (Object each : ints(arg, "photo_ids")) {
                    ids.add(String.valueOf(each));
                }
                c.photos.removeIf(photo -> num(photo, "gallery_id", -1) == gallery && ids.contains(String.valueOf(photo.get("photo_id"))));
                return ok();
            }
            case "clan.gallery_add_photo": {
                if (!found || myRole == 0) {
                    return fail(-3, "not a member or no such gallery");
                }
                Map<String, Object> photo = map("photo_id", nextItem++, "gallery_id", gallery, "url", str(arg, "url", ""),
                        "uploader_uid", uid, "create_time", Messages.time());
                c.photos.add(photo);
                return ok("photo", photo);
            }
            default:
                return null;
        }
    }
}
