/*
 * Stand-in for the app's own server (which cannot be had): the game list and the room games, with
 * no game rules beyond what lets a round start and show.
 * HTTP (game server): games_slice_info, the game list GameManager matches installed games against,
 * in one slice served from /files/.
 * RPC appId 4:
 * - boss fight: boss.mainui_info (a room's summons today: one free summon a day, no gift needed;
 *   nobody has green beans here), boss.call_boss and boss.confirm_call (the owner only; the summon
 *   is pushed to the room as 39/boss.call_succeed; no fight follows here);
 * - drawing game (你画我猜), in a room whose seat 1 draws: paint.new_paint (a request pushed to the
 *   room as 30/paint.new_paint_request with words to pick from), paint.handle_request (accepted
 *   with a word: 30/paint.begin_paint for 60 s; refused: 30/paint.reject_request), paint.add_stroke
 *   (30/paint.add_stroke to the others), paint.cur_paint, paint.user_counting (rounds drawn; no
 *   guess is judged here, so guess_num stays 0);
 * - wolf game's daily box: werewolf.daily_box_state, werewolf.daily_treasure (once a day, one of
 *   the privileges of pay.privilege_item_list for its life), privilege.my_show_list (the
 *   privileges a user holds), privilege.get_show_version (no show configuration: update_time 0).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Games extends Area {
    /** id, name, android package: the game list */
    private static final Object[][] GAMES = {
            {1, "Star Racer", "com.example.starracer"}, {2, "Tower Siege", "com.example.towersiege"},
            {3, "Word Quest", "com.example.wordquest"}};
    /** itemid, name, price, life (s), description: what the wolf game's daily box gives */
    private static final Object[][] PRIVILEGES = {
            {1, "Role card", 50, 86400, "Pick your role in one wolf game"},
            {2, "Seat frame", 200, 7 * 86400, "A gold frame around your seat"},
            {3, "Entrance effect", 500, 7 * 86400, "Your entrance is announced to the room"}};
    private static final String[] WORDS = {"苹果", "太阳", "小猫", "雨伞", "汽车", "房子", "西瓜", "飞机"};
    private static final int PAINT_TIME = 60;

    /** "day/rid" -> free summons used */
    private final Map<String, Integer> summons = new LinkedHashMap<>();
    /** paint_id -> {paint_id, rid, words, request_uinfo, host_uinfo, word, end, strokes} */
    private final Map<Integer, Map<String, Object>> paints = new LinkedHashMap<>();
    /** rid -> the paint being drawn there */
    private final Map<String, Integer> drawing = new LinkedHashMap<>();
    /** uid -> rounds drawn */
    private final Map<Integer, Integer> drawn = new LinkedHashMap<>();
    /** uid -> the day the daily box was opened; uid -> privileges held */
    private final Map<Integer, String> boxOpened = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> shows = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextPaint = 1;

    Games(BackendServer server) {
        super(server);
    }

    /** The game list's one slice, a JSON array of {id, name, android_id, logo, apk, home, intro, tags}. */
    static String gameList() {
        List<Object> games = new ArrayList<>();
        for (Object[] g : GAMES) {
            games.add(map("id", g[0], "name", g[1], "android_id", g[2], "logo", "", "apk", "", "home", "", "intro", "", "tags", ""));
        }
        return Wire.json(games);
    }

    /** games_slice_info: {version, slice_list: [{url, md5}]}. */
    static Map<String, Object> sliceInfo(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(gameList().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                hex.append(String.format("%02x", b));
            }
            return map("version", 1, "slice_list", Arrays.asList(map("url", url, "md5", hex.toString())));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String today() {
        return LocalDate.now(ZoneId.systemDefault()).toString();
    }

    /** Sends a push to everyone in the room. */
    private void toRoom(Rooms.Room r, int except, int appId, String fn, Map<String, Object> arg) {
        for (int who : new ArrayList<>(r.members.keySet())) {
            if (who != except) {
                server.push(who, appId, fn, arg);
            }
        }
    }

    @Override
    Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4) {
            return null;
        }
        if (fn.startsWith("boss.") || fn.startsWith("paint.")) {
            synchronized (server.rooms) {
                synchronized (this) {
                    return fn.startsWith("boss.") ? boss(uid, fn, arg) : paint(uid, fn, arg);
                }
            }
        }
        synchronized (this) {
            return wolf(uid, fn);
        }
    }

    private Map<String, Object> boss(int uid, String fn, Map<String, Object> arg) {
        String rid = str(arg, "rid", "");
        Rooms.Room r = server.rooms.room(rid);
        String key = today() + "/" + rid;
        switch (fn) {
            case "boss.mainui_info": {
                long diamonds = 0;
                synchronized (server.gifts) {
                    for (Map<String, Object> g : server.gifts.records) {
                        if (rid.equals(g.get("rid")) && num(g, "money_type", 0) == 1
                                && lng(g, "buytime", 0) >= LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond()) {
                            diamonds += lng(g, "cost", 0);
                        }
                    }
                }
                return ok("free_call", summons.getOrDefault(key, 0), "free_max_call_cnt", 1, "need_diamond", 0, "diamond", diamonds,
                        "green_bean_call", 0, "bean_max_call_cnt", 1, "need_bean", 10, "green_bean", 0, "sponsor_diamond", 500);
            }
            case "boss.call_boss":
            case "boss.confirm_call": {
                if (r == null || num(r.info, "uid", -1) != uid) {
                    return fail(4, "only the owner");
                }
                if (!"1".equals(str(arg, "call_type", "1"))) {
                    return fail(3, "no green beans");
                }
                if (summons.getOrDefault(key, 0) >= 1) {
                    return fail(2, "no summons left today");
                }
                if (fn.equals("boss.confirm_call")) {
                    summons.merge(key, 1, Integer::sum);
                    toRoom(r, -1, 39, "boss.call_succeed", map("rid", rid, "caller_name", accounts().card(uid).get("nickname"),
                            "boss_name", "Room monster", "count_down", 60_000)); // ms
                }
                return ok();
            }
            default:
                return null;
        }
    }

    private Map<String, Object> paint(int uid, String fn, Map<String, Object> arg) {
        if (fn.equals("paint.user_counting")) {
            int who = num(arg, "req_uid", uid);
            return accounts().user(who) == null ? fail(-2, "no such user") : ok("paint_num", drawn.getOrDefault(who, 0), "guess_num", 0);
        }
        if (!Arrays.asList("paint.cur_paint", "paint.new_paint", "paint.handle_request", "paint.add_stroke").contains(fn)) {
            return null;
        }
        String rid = str(arg, "rid", "");
        Rooms.Room r = server.rooms.room(rid);
        if (r == null) {
            return fail(-1, "no such room");
        }
        Map<String, Object> cur = paints.get(drawing.get(rid));
        if (cur != null && lng(cur, "end", 0) <= now()) {
            drawing.remove(rid); // its time is over
            cur = null;
        }
        Map<String, Object> p = paints.get(num(arg, "paint_id", -1));
        switch (fn) {
            case "paint.cur_paint": {
                List<Object> requests = new ArrayList<>();
                for (Map<String, Object> q : paints.values()) {
                    if (rid.equals(q.get("rid")) && !q.containsKey("word")) {
                        requests.add(map("paint_id", q.get("paint_id"), "words", q.get("words"), "request_uinfo", q.get("request_uinfo")));
                    }
                }
                Map<String, Object> data = map("paint_id", 0, "host_uid", num(arg, "host_uid", 0), "strokes", new ArrayList<>(),
                        "winners", new ArrayList<>(), "requests", requests);
                if (cur != null) {
                    data.putAll(map("paint_id", cur.get("paint_id"), "host_uid", ((Map<?, ?>) cur.get("host_uinfo")).get("uid"), "word",
                            cur.get("word"), "hint", cur.get("hint"), "last_time", lng(cur, "end", 0) - now(), "strokes", cur.get("strokes")));
                }
                return ok("data", data);
            }
            case "paint.new_paint": {
                Integer host = r.seats.get(1);
                int asker = num(arg, "req_uid", uid);
                if (!r.members.containsKey(uid) || host == null || host <= 0 || accounts().user(asker) == null) {
                    return fail(-1, "no one on the first seat to draw");
                }
                if (cur != null) {
                    return fail(-105, "a round is being drawn");
                }
                List<String> words = new ArrayList<>(Arrays.asList(WORDS));
                Collections.shuffle(words, random);
                int id = nextPaint++;
                Map<String, Object> request = map("paint_id", id, "rid", rid, "words", new ArrayList<>(words.subList(0, 4)),
                        "request_uinfo", accounts().card(asker), "host_uinfo", accounts().card(host));
                paints.put(id, request);
                Map<String, Object> push = new LinkedHashMap<>(request);
                push.remove("rid");
                toRoom(r, -1, 30, "paint.new_paint_request", push);
                return ok("paint_id", id);
            }
            case "paint.handle_request": {
                if (p == null || p.containsKey("word") || !rid.equals(p.get("rid"))) {
                    return fail(-104, "no such request");
                }
                int host = num((Map<?, ?>) p.get("host_uinfo"), "uid", -1);
                if (uid != host && uid != num((Map<?, ?>) p.get("request_uinfo"), "uid", -1)) {
                    return fail(-2, "not your request");
                }
                if (num(arg, "accept", 0) != 1) {
                    paints.remove(p.get("paint_id"));
                    toRoom(r, -1, 30, "paint.reject_request", map("paint_id", p.get("paint_id"), "host_uinfo", p.get("host_uinfo")));
                    return ok("paint_id", p.get("paint_id"));
                }
                String word = str(arg, "word", "");
                if (cur != null || !((List<?>) p.get("words")).contains(word)) {
                    return fail(-105, cur != null ? "a round is being drawn" : "pick one of the words");
                }
                p.putAll(map("word", word, "hint", word.length() + "个字", "end", now() + PAINT_TIME, "strokes", new ArrayList<String>()));
                drawing.put(rid, num(p, "paint_id", -1));
                drawn.merge(host, 1, Integer::sum);
                toRoom(r, -1, 30, "paint.begin_paint", map("paint_id", p.get("paint_id"), "last_time", PAINT_TIME, "count_down", PAINT_TIME,
                        "word", word, "hint", p.get("hint"), "request_uinfo", p.get("request_uinfo"), "host_uinfo", p.get("host_uinfo")));
                return ok("paint_id", p.get("paint_id"));
            }
            case "paint.add_stroke": {
                if (cur == null || cur != p || num((Map<?, ?>) cur.get("host_uinfo"), "uid", -1) != uid) {
                    return fail(-1, "not drawing");
                }
                @SuppressWarnings("unchecked")
                List<String> strokes = (List<String>) cur.get("strokes");
                strokes.add(str(arg, "stroke", ""));
                toRoom(r, uid, 30, "paint.add_stroke", map("paint_id", cur.get("paint_id"), "stroke", str(arg, "stroke", "")));
                return ok();
            }
            default:
                return null;
        }
    }

    private Map<String, Object> wolf(int uid, String fn) {
        List<Map<String, Object>> mine = shows.getOrDefault(uid, new ArrayList<>());
        mine.removeIf(s -> lng(s, "end_time", 0) <= now());
        switch (fn) {
            case "werewolf.daily_box_state":
                return ok("state", today().equals(boxOpened.get(uid)) ? 1 : 0);
            case "werewolf.daily_treasure": {
                if (today().equals(boxOpened.get(uid))) {
                    return fail(-1, "today's box is opened");
                }
                boxOpened.put(uid, today());
                shows.put(uid, mine);
                Object[] item = PRIVILEGES[random.nextInt(PRIVILEGES.length)];
                mine.add(map("_id", "S" + server.nextId(), "sid", item[0], "sname", item[1], "icon", "", "show", 0,
                        "begin_time", now(), "end_time", now() + (Integer) item[3], "desc", item[4]));
                return ok("item_list", Arrays.asList(map("item_name", item[1], "item_num", 1, "item_icon", "", "life", item[3])));
            }
            case "pay.privilege_item_list": {
                List<Object> items = new ArrayList<>();
                for (Object[] item : PRIVILEGES) {
                    items.add(map("itemid", item[0], "item_name", item[1], "item_icon", "", "price", item[2], "life", item[3], "desc", item[4]));
                }
                return ok("item_list", items);
            }
            case "privilege.my_show_list":
                return ok("show_list", new ArrayList<>(mine));
            case "privilege.get_show_version":
                return ok("update_time", 0);
            default:
                return null;
        }
    }
}
