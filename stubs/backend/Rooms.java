/*
 * Stand-in for the app's own server (which cannot be had): voice rooms and voice teams (rooms of
 * kind 0 have 6 seats, other kinds 5). Everyone in a room gets its pushes (appId 23): room_msg
 * (msgtype enter, leave, clientdata = a chat message, update_attribute), room_sync (seat map and
 * member count) and room_kick.
 * RPC appId 4: room.create, room.enter (password checked), room.leave, room.sitdown,
 * room.force_sitdown (the owner or an admin seats a member), room.standup, room.lockseat, room.kick,
 * room.memberlist (each with the identity it holds, vest_key), room.update_attribute (the owner's:
 * also the admins, admin_uid_list, at most max_admin_num 3), room.update_room_cover (the owner's room
 * picture, cover_url, kept as the room's headimgurl), room.update_vest_map (the owner or an
 * admin gives and takes the room's identities vest_1 土豪, vest_2 贵族, vest_3 嘉宾: addmap, delmap;
 * one a user, pushed to the user as 23/room_vest_update), room.get_vest_map (each identity's
 * holders, and the admins as vest_admin), room.query_vest_by_uidlist (the identities of those users),
 * paint.guess_word (a chat message to the room, unless it is a right guess of the room's drawing
 * round: see backend.Games), and the room lists (room.roomlist_*,
 * room.get_roomlist_by_sub_kind, room.game_roomlist, and the home tab's
 * room.get_index_roomlist_by_component with the limit of its config): {total, svrdata, roomlist},
 * filtered by title or number (text), owner (hostuid), sub_kind, game (gamename, gameids,
 * running_game; "bullfight" the bull-fight rooms) and room ids (ridlist, roomidlist);
 * cfg.get_hot_roomlist: hot_roomlist (the 3 rooms of kind 0 with most people, with the heads of
 * who sits there), bullfight_hot_roomlist (the bull-fight rooms) and other_kind_roomlist (the first
 * other_limit rooms of the room list);
 * cfg.banner_list (no banners are set up here: an empty list); anchor.anchor_room (the rooms of
 * an owner; -1 for a user who owns none); bullfight.quick_join_bullfight (a bull-fight room, kind 0 sub_kind 1, with a seat
 * the player may take: {rid, can_seat}; the app then enters it and sits down).
 * RPC appId 19: cs_invite (uid, message): a member of a room invites a user to it, who gets the
 * system message 19/sc_recv_invite with the room as the team (teamid, title).
 * HTTP get_audio_url (rid, uid): the voice url of a room the user is in, which the app hands to its
 * voice engine (no voice server is here: the engine stand-in takes the url as connected).
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Rooms extends Area {
    static final class Room {
        final Map<String, Object> info = new LinkedHashMap<>();
        String pwd;
        /** uid -> enter time (s) */
        final Map<Integer, Long> members = new LinkedHashMap<>();
        /** seat -> uid, -1 = locked */
        final Map<Integer, Integer> seats = new LinkedHashMap<>();
        int version;
        /** the energy bar activity (backend.Eggs), null while the room has none */
        Eggs.Bar energy;
        /** the room's admins (at most MAX_ADMINS), set by the owner */
        final Set<Integer> admins = new LinkedHashSet<>();
        /** the identities the room gives (vest_1 土豪, vest_2 贵族, vest_3 嘉宾): uid -> {vest key, time given (s)} */
        final Map<Integer, Object[]> vests = new LinkedHashMap<>();
        int vestVersion;

        Room(String pwd) {
            this.pwd = pwd == null ? "" : pwd;
        }
    }

    /** how many admins a room may have */
    static final int MAX_ADMINS = 3;
    /** the identities a room gives its members (身份设定: 土豪, 贵族, 嘉宾) */
    private static final List<String> VESTS = java.util.Arrays.asList("vest_1", "vest_2", "vest_3");
    /** how many rooms the hot list holds */
    private static final int HOT = 3;

    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<Integer, String> roomOf = new LinkedHashMap<>();
    private int nextRoom = 700001;

    Rooms(BackendServer server) {
        super(server);
    }

    /** The room of this rid, or null (its state is read under this area's lock). */
    synchronized Room room(String rid) {
        return rooms.get(rid);
    }

    /** The room the user is in, or null. */
    synchronized Room roomOfUser(int uid) {
        return rooms.get(roomOf.get(uid));
    }

    synchronized Map<String, Object> audioUrl(Map<String, String> p) {
        Room r = rooms.get(p.get("rid"));
        return r == null || !r.members.containsKey(num(p, "uid", -1)) ? fail(-1, "not in this room")
                : ok("url", server.baseUrl() + "/voice/" + p.get("rid"), "option", "{}");
    }

    private Map<String, Object> seatUser(Room r, int uid) {
        Map<String, Object> card = accounts().card(uid);
        return map("uid", uid, "nickname", card.get("nickname"), "sex", card.get("sex"), "headimgurl", card.get("headimgurl"),
                "level", ((Map<?, ?>) card.get("level_info")).get("level"), "entertime", r.members.getOrDefault(uid, now()),
                "tags", new LinkedHashMap<>());
    }

    private Map<String, Object> seatMap(Room r) {
        Map<String, Object> seats = new LinkedHashMap<>();
        r.seats.forEach((seat, uid) -> seats.put(String.valueOf(seat), uid == -1 ? map("uid", -1) : seatUser(r, uid)));
        return seats;
    }

    private Map<String, Object> roomInfo(Room r, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>(r.info);
        m.put("member_num", r.members.size());
        m.put("inroom", r.members.containsKey(viewer) ? 1 : 0);
        m.put("haspwd", r.pwd.isEmpty() ? 0 : 1);
        m.put("owner_in_seat", r.seats.containsValue(num(r.info, "uid", -1)) ? 1 : 0);
        m.put("seat_map", seatMap(r));
        m.put("max_admin_num", MAX_ADMINS);
        List<Long> admins = new ArrayList<>(); // read as 64-bit numbers
        r.admins.forEach(a -> admins.add((long) a));
        m.put("admin_uid_list", admins);
        return m;
    }

    private void broadcast(Room r, int except, String fn, Map<String, Object> arg) {
        arg.put("rid", r.info.get("rid"));
        for (int who : new ArrayList<>(r.members.keySet())) {
            if (who != except) {
                server.push(who, 23, fn, arg);
            }
        }
    }

    private void sync(Room r) {
        broadcast(r, -1, "room_sync", map("version", ++r.version, "seat_map", seatMap(r), "member_num", r.members.size()));
    }

    private void leave(Room r, int uid, int why) {
        if (r.members.remove(uid) == null) {
            return;
        }
        roomOf.remove(uid);
        r.seats.replaceAll((seat, who) -> who == uid ? 0 : who);
        r.seats.values().removeIf(who -> who == 0);
        broadcast(r, -1, "room_msg", map("msgtype", "leave", "data", map("uid", uid, "why", why, "member_num", r.members.size())));
        sync(r);
    }

    /** Seats a member of the room (seat -1: the first free seat, seat 1 is the owner's) and pushes the seat change. */
    private Map<String, Object> sit(Room r, int uid, int seat) {
        boolean owner = num(r.info, "uid", -1) == uid;
        int seats = num(r.info, "kind", 0) == 0 ? 6 : 5;
        for (int s = owner ? 1 : 2; seat == -1 && s <= seats; s++) {
            seat = r.seats.containsKey(s) ? -1 : s;
        }
        if (!r.members.containsKey(uid) || seat < 1 || seat > seats || (seat == 1 && !owner)) {
            return fail(-1, "cannot sit there");
        }
        if (r.seats.containsKey(seat)) {
            return fail(-2, "seat taken");
        }
        r.seats.values().removeIf(who -> who == uid);
        r.seats.put(seat, uid);
        sync(r);
        return ok("seat", seat);
    }

    @Override
    synchronized Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId == 19 && fn.equals("cs_invite")) {
            Room r = rooms.get(roomOf.get(uid));
            if (r == null) {
                return fail(-1, "not in a room");
            }
            Map<String, Object> me = accounts().card(uid);
            server.messages.sysmsg(num(arg, "uid", -1), 19, "sc_recv_invite", map("inviter_uid", uid, "inviter_nickname", me.get("nickname"),
                    "inviter_img", me.get("headimgurl"), "message", str(arg, "message", ""), "teamid", r.info.get("rid"), "title", r.info.get("title")));
            return ok();
        }
        if (appId != 4) {
            return null;
        }
        if (fn.startsWith("room.roomlist_") || fn.equals("room.get_roomlist_by_sub_kind") || fn.equals("room.game_roomlist")) {
            return list(uid, arg);
        }
        if (fn.equals("cfg.get_hot_roomlist")) {
            return hotList(uid, num(arg, "other_limit", 0));
        }
        if (fn.equals("room.get_index_roomlist_by_component")) {
            // config: {"limit":10,"first_component":[...],"component":[...]}
            Object config = Wire.parseJson(str(arg, "config", "{}"));
            arg.put("limit", config instanceof Map ? num((Map<?, ?>) config, "limit", 0) : 0);
            return list(uid, arg);
        }
        if (fn.equals("cfg.banner_list")) {
            return ok("banner_list", new ArrayList<>());
        }
        if (fn.equals("anchor.anchor_room")) {
            List<Object> owned = new ArrayList<>();
            for (Room r : rooms.values()) {
                if (num(r.info, "uid", -1) == num(arg, "anchoruid", -1)) {
                    owned.add(roomInfo(r, uid));
                }
            }
            // a user who owns no room is no anchor (the profile then offers 动Ta instead of the room)
            return owned.isEmpty() ? fail(-1, "no room of this user") : ok("rooms", owned);
        }
        if (fn.equals("bullfight.quick_join_bullfight")) {
            boolean any = false;
            for (Room r : rooms.values()) {
                if (num(r.info, "kind", 0) == 0 && num(r.info, "sub_kind", 0) == 1) {
                    any = true;
                    // seat 1 is the owner's
                    for (int s = num(r.info, "uid", -1) == uid ? 1 : 2; s <= 6; s++) {
                        if (!r.seats.containsKey(s)) {
                            return ok("rid", r.info.get("rid"), "can_seat", 1);
                        }
                    }
                }
            }
            return any ? refuse(-1, "all seats are taken") : refuse(-2, "no bull-fight room");
        }
        if (fn.equals("room.create")) {
            Room r = new Room(str(arg, "pwd", ""));
            String rid = String.valueOf(nextRoom++);
            Map<String, Object> me = accounts().card(uid);
            r.info.putAll(map("rid", rid, "roomid", Integer.parseInt(rid), "roomlevel", 1, "create_time", now(),
                    "title", str(arg, "title", me.get("nickname") + "'s room"), "desc", str(arg, "desc", ""),
                    "gameid", num(arg, "gameid", 0), "gamename", str(arg, "gamename", ""), "gameserver", "",
                    "host_speek_only", 0, "kind", num(arg, "kind", 0), "sub_kind", num(arg, "sub_kind", 0), "uid", uid,
                    "nickname", me.get("nickname"), "sex", me.get("sex"), "headimgurl", me.get("headimgurl"), "level", 1,
                    "seat_mode", num(arg, "seat_mode", 0), "visible", num(arg, "visible", 1), "active_flag", 0, "heat", 0,
                    "cover_url", str(arg, "cover_url", ""), "gameid_list", arg.containsKey("gameid_list") ? arg.get("gameid_list") : new ArrayList<>(),
                    "gamename_list", arg.containsKey("gamename_list") ? arg.get("gamename_list") : new ArrayList<>()));
            rooms.put(rid, r);
            return ok("roominfo", roomInfo(r, uid), "rid", rid);
        }
        Room r = rooms.get(str(arg, "rid", ""));
        if (r == null) {
            return fn.startsWith("room.") || fn.equals("paint.guess_word") ? fail(-1, "no such room") : null;
        }
        boolean owner = num(r.info, "uid", -1) == uid;
        switch (fn) {
            case "room.enter": {
                if (!owner && !r.pwd.isEmpty() && !r.pwd.equals(str(arg, "pwd", ""))) {
                    return fail(14, "wrong room password");
                }
                String old = roomOf.get(uid);
                if (old != null && !old.equals(r.info.get("rid")) && rooms.containsKey(old)) {
                    leave(rooms.get(old), uid, 0);
                }
                if (!r.members.containsKey(uid)) {
                    r.members.put(uid, now());
                    roomOf.put(uid, (String) r.info.get("rid"));
                    broadcast(r, uid, "room_msg", map("msgtype", "enter", "data", map("seat", 0, "userinfo", seatUser(r, uid),
                            "member_num", r.members.size())));
                }
                server.tasks.progress(uid, "enter_room");
                return ok("token", server.letters(16), "roominfo", roomInfo(r, uid));
            }
            case "room.leave":
                leave(r, uid, 0);
                return ok();
            case "room.sitdown":
                return sit(r, uid, num(arg, "seat", -1));
            case "room.force_sitdown": // the owner or an admin pulls a member onto a seat
                return owner || r.admins.contains(uid) ? sit(r, num(arg, "sitdown_uid", -1), num(arg, "seat", -1))
                        : fail(3, "only the owner or an admin");
            case "room.standup":
                r.seats.values().removeIf(who -> who == uid);
                sync(r);
                return ok();
            case "room.lockseat": {
                if (!owner) {
                    return fail(-3, "only the owner");
                }
                int seat = num(arg, "seat", -1);
                if (num(arg, "lock", 0) == 1) {
                    r.seats.put(seat, -1);
                } else if (r.seats.getOrDefault(seat, 0) == -1) {
                    r.seats.remove(seat);
                }
                sync(r);
                return ok();
            }
            case "room.kick": {
                int who = num(arg, "kick_uid", -1);
                if (!owner || who == uid) {
                    return fail(-3, "only the owner");
                }
                server.push(who, 23, "room_kick", map("rid", r.info.get("rid"), "uid", who, "by", uid));
                leave(r, who, 1);
                return ok();
            }
            case "room.memberlist": {
                List<Object> list = new ArrayList<>();
                for (int who : r.members.keySet()) {
                    Map<String, Object> m = seatUser(r, who);
                    m.put("vest_key", r.vests.containsKey(who) ? r.vests.get(who)[0] : "");
                    list.add(m);
                }
                int limit = num(arg, "limit", 0);
                return ok("memberlist", limit > 0 && list.size() > limit ? list.subList(0, limit) : list, "svrdata", sub(arg, "svrdata"));
            }
            case "room.update_attribute":
                if (!owner) {
                    return fail(-3, "only the owner");
                }
                if (arg.containsKey("admin_uid_list")) {
                    // the whole list, as a JSON array's text
                    Set<Integer> admins = new LinkedHashSet<>(ints(arg, "admin_uid_list"));
                    admins.remove(uid);
                    if (admins.size() > MAX_ADMINS) {
                        return fail(-4, "at most " + MAX_ADMINS + " admins");
                    }
                    for (int who : admins) {
                        if (accounts().user(who) == null) {
                            return fail(-2, "no such user");
                        }
                    }
                    r.admins.clear();
                    r.admins.addAll(admins);
                }
                for (String k : new String[]{"title", "desc", "host_speek_only", "seat_mode", "visible", "kind", "gameid_list", "gamename_list"}) {
                    if (arg.containsKey(k)) {
                        r.info.put(k, arg.get(k));
                    }
                }
                if (arg.containsKey("pwd")) {
                    r.pwd = str(arg, "pwd", "");
                }
                broadcast(r, -1, "room_msg", map("msgtype", "update_attribute", "data", roomInfo(r, uid)));
                return ok("roominfo", roomInfo(r, uid));
            case "room.update_room_cover": // the owner's room picture, which the room and the room lists show
                if (!owner) {
                    return fail(-3, "only the owner");
                }
                r.info.put("headimgurl", str(arg, "cover_url", ""));
                r.info.put("cover_url", str(arg, "cover_url", ""));
                return ok();
            case "room.update_vest_map":
                return updateVests(r, uid, owner || r.admins.contains(uid), arg);
            case "room.get_vest_map": {
                // each identity's holders {uid, entertime (s)}, and the admins as vest_admin
                Map<String, Object> vestMap = new LinkedHashMap<>();
                for (String key : VESTS) {
                    List<Object> holders = new ArrayList<>();
                    r.vests.forEach((who, vest) -> {
                        if (vest[0].equals(key)) {
                            holders.add(map("uid", who, "entertime", vest[1]));
                        }
                    });
                    vestMap.put(key, holders);
                }
                List<Object> admins = new ArrayList<>();
                r.admins.forEach(who -> admins.add(map("uid", who, "entertime", r.members.getOrDefault(who, 0L))));
                vestMap.put("vest_admin", admins);
                return ok("vest_map", vestMap);
            }
            case "room.query_vest_by_uidlist": {
                Map<String, Object> vests = new LinkedHashMap<>();
                for (int who : ints(arg, "uidlist")) {
                    vests.put(String.valueOf(who), r.vests.containsKey(who) ? r.vests.get(who)[0] : "");
                }
                return ok("version", r.vestVersion, "map", vests);
            }
            case "paint.guess_word":
                if (!r.members.containsKey(uid)) {
                    return fail(-1, "not in this room");
                }
                Map<String, Object> data = sub(arg, "data");
                if (num(data, "type", -1) == 0 && server.games.guessed(r, uid, str(data, "content", ""))) {
                    return ok(); // a right guess of the drawing round is not shown
                }
                data.put("date", Messages.time()); // stamped here, in the form the app reads
                broadcast(r, uid, "room_msg", map("msgtype", "clientdata", "data", data, "user", accounts().card(uid)));
                return ok();
            default:
                return null;
        }
    }

    /**
     * room.update_vest_map: delmap, then addmap ({vest key: [uids]}, as JSON text), by the owner or
     * an admin; a user holds one identity in a room, and each whose identity changed gets
     * 23/room_vest_update with it.
     */
    private Map<String, Object> updateVests(Room r, int uid, boolean may, Map<String, Object> arg) {
        if (!may) {
            return fail(-3, "only the owner or an admin");
        }
        Object del = Wire.parseJson(str(arg, "delmap", "{}"));
        Object add = Wire.parseJson(str(arg, "addmap", "{}"));
        Map<?, ?> delMap = del instanceof Map ? (Map<?, ?>) del : new LinkedHashMap<>();
        Map<?, ?> addMap = add instanceof Map ? (Map<?, ?>) add : new LinkedHashMap<>();
        for (Map<?, ?> m : java.util.Arrays.asList(delMap, addMap)) {
            for (Object key : m.keySet()) {
                if (!VESTS.contains(String.valueOf(key))) {
                    return fail(-1, "no such identity: " + key);
                }
                for (int who : ints(m, String.valueOf(key))) {
                    if (accounts().user(who) == null) {
                        return fail(-2, "no such user");
                    }
                }
            }
        }
        Set<Integer> changed = new LinkedHashSet<>();
        for (Object key : delMap.keySet()) {
            for (int who : ints(delMap, String.valueOf(key))) {
                if (r.vests.containsKey(who) && r.vests.get(who)[0].equals(key)) {
                    r.vests.remove(who);
                    changed.add(who);
                }
            }
        }
        for (Object key : addMap.keySet()) {
            for (int who : ints(addMap, String.valueOf(key))) {
                r.vests.put(who, new Object[]{String.valueOf(key), now()});
                changed.add(who);
            }
        }
        if (!changed.isEmpty()) {
            r.vestVersion++;
        }
        for (int who : changed) {
            server.push(who, 23, "room_vest_update", map("rid", r.info.get("rid"), "version", r.vestVersion,
                    "vest_key", r.vests.containsKey(who) ? r.vests.get(who)[0] : ""));
        }
        return ok();
    }

    private Map<String, Object> list(int uid, Map<String, Object> arg) {
        String text = str(arg, "text");
        int host = num(arg, "hostuid", -1);
        String game = str(arg, "gamename", str(arg, "running_game"));
        int subKind = "bullfight".equals(game) ? 1 : num(arg, "sub_kind", -1);
        List<Integer> gameIds = ints(arg, "gameids");
        List<Integer> ids = ints(arg, "ridlist");
        ids.addAll(ints(arg, "roomidlist"));
        List<Object> found = new ArrayList<>();
        for (Room r : rooms.values()) {
            boolean match = (text == null || String.valueOf(r.info.get("title")).contains(text) || r.info.get("rid").equals(text))
                    && (host < 0 || num(r.info, "uid", -1) == host)
                    && (subKind < 0 || num(r.info, "sub_kind", 0) == subKind)
                    && (game == null || subKind == 1 || game.equals(str(r.info, "gamename")) || String.valueOf(r.info.get("gamename_list")).contains(game))
                    && (gameIds.isEmpty() || gameIds.contains(num(r.info, "gameid", 0)) || !Collections.disjoint(gameIds, ints(r.info, "gameid_list")))
                    && (ids.isEmpty() || ids.contains(num(r.info, "roomid", 0)))
                    && (num(r.info, "visible", 1) != 0 || num(r.info, "uid", -1) == uid);
            if (match) {
                found.add(roomInfo(r, uid));
            }
        }
        int limit = num(arg, "limit", 0);
        int total = found.size();
        return ok("total", total, "roomlist", limit > 0 && total > limit ? found.subList(0, limit) : found, "svrdata", sub(arg, "svrdata"));
    }
    /** cfg.get_hot_roomlist: {rid, roomid, background_url, room_info} for the hot and the bull-fight rooms. */
    private Map<String, Object> hotList(int uid, int otherLimit) {
        List<Room> byPeople = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (num(r.info, "visible", 1) != 0 || num(r.info, "uid", -1) == uid) {
                byPeople.add(r);
            }
        }
        byPeople.sort((a, b) -> b.members.size() - a.members.size());
        List<Object> hot = new ArrayList<>();
        List<Object> bull = new ArrayList<>();
        for (Room r : byPeople) {
            Map<String, Object> entry = map("rid", r.info.get("rid"), "roomid", r.info.get("roomid"), "background_url",
                    r.info.get("cover_url"), "room_info", roomInfo(r, uid));
            if (num(r.info, "sub_kind", 0) == 1) {
                entry.putAll(map("pos", bull.size() + 1, "rank", bull.size() + 1));
                bull.add(entry);
            } else if (num(r.info, "kind", 0) == 0 && hot.size() < HOT) {
                List<Object> heads = new ArrayList<>();
                r.seats.values().stream().filter(who -> who > 0).forEach(who -> heads.add(accounts().card(who).get("headimgurl")));
                entry.put("host_url_list", heads);
                hot.add(entry);
            }
        }
        List<?> other = otherLimit > 0 ? (List<?>) list(uid, map("limit", otherLimit)).get("roomlist") : new ArrayList<>();
        return ok("hot_roomlist", hot, "bullfight_hot_roomlist", bull, "other_kind_roomlist", other);
    }
}
