/*
 * Stand-in for the app's own server (which cannot be had): the game list and the room games, with
 * no game rules beyond what lets a round start and show.
 * HTTP (game server): games_slice_info, the game list GameManager matches installed games against,
 * in one slice served from /files/.
 * RPC appId 4:
 * - boss fight: boss.mainui_info (a room's summons today: one free summon a day, no gift needed;
 *   nobody has green beans here), boss.call_boss and boss.confirm_call (the owner only; the summon
 *   is pushed to the room as 39/boss.call_succeed; no fight follows here);
 * - drawing game (你画我猜), in a room whose seat 1 draws: paint.new_paint (the asker pays the
 *   round's price, in diamonds or gold as money_type asks: -1021 too few diamonds, -1022 too little
 *   gold; a request pushed to the room as 30/paint.new_paint_request with words to pick from),
 *   paint.handle_request (accepted with a word: 30/paint.begin_paint for 60 s; refused:
 *   30/paint.reject_request, the price is given back), paint.add_stroke (30/paint.add_stroke to the
 *   others), paint.cur_paint, paint.user_counting (rounds drawn, right guesses); a room chat message
 *   that is the round's word, from one who does not draw, is a right guess (guessed, called by
 *   backend.Rooms): pushed to the room as 30/paint.bingo with its place, and not shown as chat;
 * - wolf game's daily box: werewolf.daily_box_state, werewolf.daily_treasure (once a day, one of
 *   the privileges of pay.privilege_item_list for its life), privilege.my_show_list (the
 *   privileges a user holds), privilege.get_show_version (no show configuration: update_time 0);
 * - bull fight, in a bull-fight room (sub_kind 1): bullfight.join_bullfight (a player on that room
 *   seat joins its table; pushed to the room as 38/bullfight.notify_bullfight_open and
 *   notify_bullfight_seat_info), bullfight.get_bullfight_seat_info (the table: its players with their
 *   game coins, status, base stake), bullfight.get_bullfight_emoji (four pictures served from
 *   /files/), bullfight.set_bullfight_config (the owner: base stake and card changes, pushed as
 *   38/notify_set_bullfight_config), bullfight.quit_bullfight. With two players at the table a round
 *   starts 2 s after one joins: status 2 (dealing, 3 s) and then 3 (robbing the banker, with each player's five
 *   cards) pushed as 38/bullfight.notify_bullfight_status; once all have robbed (site_banker, 0-4)
 *   the highest robs the bank and status 4 asks the others to bet (beat_banker); once all have bet,
 *   status 5 asks for the bulls (shoot_poker, the three cards and the bull claimed, or auto_shoot,
 *   the best bull for 1-3 diamonds; poker_reload, new cards for 3 diamonds, where the table allows
 *   it). When all are shown each player's bull is held against the banker's: the base stake times
 *   the bet times the rob goes to the higher (the banker on a tie) in game coins, pushed as
 *   38/notify_bullfight_poker_result and notify_bullfight_result. A round whose time runs out is
 *   dropped. bullfight.get_user_bullfight_data (rounds played, share won), bullfight.get_coin_ranklist,
 *   bullfight.bullfight_ranklist and gamecenter.bullfight_game_coin_ranklist (the coins won, in all
 *   rooms or in one);
 * - gamecenter.game_items (the game gifts offered after a round, by the coins it won or lost),
 *   gamecenter.send_gift (a game gift to the room's owner, paid in game coins: -1 a wrong number,
 *   -2 no such gift, -4 too few coins, -5 not the owner of the room rid): its coins fill the owner's
 *   vow pool, gamecenter.get_game_coin_pool (full_times, pool_size, pool); each fill reaches the
 *   room as 37/notify_send_gift and 37/notify_pool_change (pool, pool_size, change, new_full:
 *   the times it filled with this gift, each worth POOL_BEANS gold beans to the owner,
 *   pool_goldbean), and the vow-pool rank lists, gamecenter.game_coin_pool_ranklist (all time)
 *   and game_coin_pool_week_ranklist (this week, or last_week), rank who gave the coins (times);
 * Refusals of boss.*, bullfight.* (but set_bullfight_config) and werewolf.daily_treasure go in the
 * reply's status (Area.refuse), where their managers read them.
 * - cfg.hot_games: the game list, the games that most rooms play first (no KTV rooms here);
 * - the config table, set when the server starts: cfg.last_change_time and cfg.get_client_cfg
 *   ({time, config}: the drawing round's price, paint_cost_diamond and paint_cost_gold, and the
 *   answer to a host application, apply_anchor: nobody is a signed anchor here).
 * RPC appId 5: get_follow_games, follow_games, follow_game, unfollow_game (the games a user follows).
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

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
    /**
     * _id, name, price (game coins), lower and upper limit of the coins a player won in a round (the
     * result's coin, a loss below 0) to be offered it after the round
     */
    private static final Object[][] GAME_ITEMS = {
            {1, "Clover", 10, Integer.MIN_VALUE, 1000}, {2, "Lollipop", 50, Integer.MIN_VALUE, 1000}, {3, "Teddy", 100, Integer.MIN_VALUE, 1000},
            {4, "Ring", 500, 1000, Integer.MAX_VALUE}, {5, "Sports car", 1000, 1000, Integer.MAX_VALUE}, {6, "Castle", 5000, 1000, Integer.MAX_VALUE}};
    private static final int POOL_SIZE = 10000;
    /** the gold beans a room owner gets each time the vow pool fills */
    private static final int POOL_BEANS = 100;
    /** the base stake (no other is set here), the dealing and the robbing time (s) of a round */
    private static final int PLEDGE = 50;
    private static final int READY_TIME = 2;
    private static final int DEAL_TIME = 3;
    private static final int ROB_TIME = 10;
    private static final int BET_TIME = 10;
    private static final int SHOOT_TIME = 15;
    private static final int[] PLEDGES = {50, 100, 250, 500, 1000};
    private static final int[] EMOJI_COLOURS = {0xFFC107, 0xE91E63, 0x4CAF50, 0x2196F3};
    private static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    private static final String[] WORDS = {"苹果", "太阳", "小猫", "雨伞", "汽车", "房子", "西瓜", "飞机"};
    private static final int PAINT_TIME = 60;
    /** the price of a drawing round, in diamonds or in gold */
    private static final int PAINT_DIAMONDS = 10;
    private static final int PAINT_GOLD = 100;

    /** "day/rid" -> free summons used */
    private final Map<String, Integer> summons = new LinkedHashMap<>();
    /** paint_id -> {paint_id, rid, words, request_uinfo, host_uinfo, word, end, strokes} */
    private final Map<Integer, Map<String, Object>> paints = new LinkedHashMap<>();
    /** rid -> the paint being drawn there */
    private final Map<String, Integer> drawing = new LinkedHashMap<>();
    /** uid -> rounds drawn; uid -> right guesses */
    private final Map<Integer, Integer> drawn = new LinkedHashMap<>();
    private final Map<Integer, Integer> guessed = new LinkedHashMap<>();
    /** when the config table was set: the server's start */
    private final long configTime = now();
    /** uid -> the day the daily box was opened; uid -> privileges held */
    private final Map<Integer, String> boxOpened = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> shows = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextPaint = 1;
    /** uid -> game id -> the followed game */
    private final Map<Integer, Map<Integer, Map<String, Object>>> follows = new LinkedHashMap<>();
    /** rid -> the bull-fight table of that room */
    private final Map<String, Table> tables = new LinkedHashMap<>();
    /** a room owner's uid -> {the game coins in the vow pool, the times it filled} */
    private final Map<Integer, long[]> pools = new HashMap<>();
    /** every game gift into a vow pool: {uid, owner, rid, coins, time} */
    private final List<Map<String, Object>> wishes = new ArrayList<>();
    /** every bull-fight result: {rid, uid, coin} */
    private final List<Map<String, Object>> bullResults = new ArrayList<>();

    /** A bull-fight room's table: the players who joined (seat -> uid) and the round being played. */
    private static final class Table {
        final Map<Integer, Integer> players = new TreeMap<>();
        /** players who joined while a round was played: they wait for the next one */
        final Set<Integer> waiting = new HashSet<>();
        int status = 1;
        long end;
        int pledge = PLEDGE;
        int pokerReload;
        /** the round: uid -> its five cards, its rob (0-4), its bet (1, 3, 5, 10), the bull it shows (0 none, 10 a bull bull) */
        final Map<Integer, List<String>> hands = new LinkedHashMap<>();
        final Map<Integer, Integer> robs = new HashMap<>();
        final Map<Integer, Integer> bets = new HashMap<>();
        final Map<Integer, Integer> bulls = new HashMap<>();
        final List<String> deck = new ArrayList<>();
        int banker;
    }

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
        if (appId == 5) {
            synchronized (this) {
                return followedGames(uid, fn, arg);
            }
        }
        if (appId != 4) {
            return null;
        }
        if (fn.equals("cfg.hot_games")) {
            return hotGames(uid);
        }
        if (fn.equals("cfg.last_change_time") || fn.equals("cfg.get_client_cfg")) {
            return ok("time", configTime, "config", map("paint_cost_diamond", String.valueOf(PAINT_DIAMONDS),
                    "paint_cost_gold", String.valueOf(PAINT_GOLD), "apply_anchor", "暂不接受主播申请"));
        }
        if (fn.startsWith("boss.") || fn.startsWith("paint.") || fn.startsWith("bullfight.") || fn.equals("gamecenter.bullfight_game_coin_ranklist")) {
            synchronized (server.rooms) {
                synchronized (this) {
                    return fn.startsWith("boss.") ? boss(uid, fn, arg) : fn.startsWith("paint.") ? paint(uid, fn, arg) : bullFight(uid, fn, arg);
                }
            }
        }
        if (fn.equals("gamecenter.send_gift")) {
            synchronized (server.rooms) {
                synchronized (this) {
                    return sendGameGift(uid, arg);
                }
            }
        }
        if (fn.equals("gamecenter.game_items") || fn.equals("gamecenter.get_game_coin_pool")
                || fn.equals("gamecenter.game_coin_pool_ranklist") || fn.equals("gamecenter.game_coin_pool_week_ranklist")) {
            synchronized (this) {
                return gameCenter(uid, fn, arg);
            }
        }
        synchronized (this) {
            return wolf(uid, fn);
        }
    }

    /** 5/get_follow_games, follow_games ("id_server,..."), follow_game, unfollow_game: the games a user follows. */
    private Map<String, Object> followedGames(int uid, String fn, Map<String, Object> arg) {
        Map<Integer, Map<String, Object>> mine = follows.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        String time = String.valueOf(now());
        switch (fn) {
            case "get_follow_games":
                return ok("follow_games", new ArrayList<>(mine.values()));
            case "follow_games":
            case "follow_game": {
                List<String> games = fn.equals("follow_game") ? Arrays.asList(num(arg, "game_id", -1) + "_" + num(arg, "server_id", 0))
                        : Arrays.asList(str(arg, "games", "").split(","));
                for (String g : games) {
                    String[] idServer = g.trim().split("_");
                    for (Object[] game : GAMES) {
                        if (String.valueOf(game[0]).equals(idServer[0])) {
                            mine.put((Integer) game[0], map("game_id", game[0], "game_name", game[1], "game_logo", "",
                                    "server_id", idServer.length > 1 ? Integer.parseInt(idServer[1]) : 0, "server_name", "", "time", time));
                        }
                    }
                }
                return ok("follow_time", time);
            }
            case "unfollow_game":
                mine.remove(num(arg, "game_id", -1));
                return ok();
            default:
                return null;
        }
    }

    /** cfg.hot_games: the game list, the games most rooms play first; no KTV rooms here. */
    private Map<String, Object> hotGames(int uid) {
        List<?> rooms = (List<?>) server.dispatch(uid, 4, "room.roomlist_by_other_kind", new LinkedHashMap<>()).get("roomlist");
        Map<Object, Integer> playing = new LinkedHashMap<>();
        for (Object o : rooms) {
            Map<?, ?> room = (Map<?, ?>) o;
            playing.merge(num(room, "gameid", 0), 1, Integer::sum);
            for (int id : ints(room, "gameid_list")) {
                playing.merge(id, 1, Integer::sum);
            }
        }
        List<Map<String, Object>> hot = new ArrayList<>();
        for (Object[] g : GAMES) {
            hot.add(map("game_id", g[0], "name", g[1], "logo", "", "banner", "", "android_id", g[2], "ios_id", "", "color", "",
                    "apk", "", "home", "", "intro", "", "kind", 1));
        }
        hot.sort((a, b) -> playing.getOrDefault(b.get("game_id"), 0) - playing.getOrDefault(a.get("game_id"), 0));
        return ok("data", hot, "other", new ArrayList<>(), "roomlist", new ArrayList<>());
    }

    /** gamecenter.game_items (what a bull-fight player may give after a round) and the vow pools. */
    private Map<String, Object> gameCenter(int uid, String fn, Map<String, Object> arg) {
        if (fn.equals("gamecenter.game_items")) {
            List<Object> items = new ArrayList<>();
            for (Object[] item : GAME_ITEMS) {
                items.add(map("_id", item[0], "item_name", item[1], "item_icon1", "", "item_icon2", "", "item_icon3", "", "item_icon4", "",
                        "pos", item[0], "price", item[2], "item_desc", "", "lower_limit", item[3], "upper_limit", item[4]));
            }
            return ok("version", 1, "items", items);
        }
        if (fn.equals("gamecenter.get_game_coin_pool")) {
            long[] pool = pools.getOrDefault(num(arg, "req_uid", uid), new long[2]);
            return accounts().user(num(arg, "req_uid", uid)) == null ? fail(-2, "no such user")
                    : ok("full_times", pool[1], "pool_size", POOL_SIZE, "pool", pool[0]);
        }
        // the vow-pool rank: who gave the most game coins into vow pools (all time, this week or last week)
        long monday = LocalDate.now(ZoneId.systemDefault()).with(java.time.DayOfWeek.MONDAY).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        boolean week = fn.endsWith("week_ranklist");
        long from = !week ? 0 : num(arg, "last_week", 0) == 1 ? monday - 7 * 86400 : monday;
        long to = week && num(arg, "last_week", 0) == 1 ? monday : Long.MAX_VALUE;
        Map<Integer, Long> given = new LinkedHashMap<>();
        Map<Integer, Object> lastRoom = new HashMap<>();
        for (Map<String, Object> w : wishes) {
            if (lng(w, "time", 0) >= from && lng(w, "time", 0) < to) {
                given.merge(num(w, "uid", -1), lng(w, "coins", 0), Long::sum);
                lastRoom.put(num(w, "uid", -1), w.get("rid"));
            }
        }
        List<Integer> order = given.keySet().stream().sorted((a, b) -> Long.compare(given.get(b), given.get(a))).collect(Collectors.toList());
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < order.size() && i < 100; i++) {
            Map<String, Object> card = accounts().card(order.get(i));
            list.add(map("uid", order.get(i), "nick", card.get("nickname"), "headimgurl", card.get("headimgurl"), "rank", i + 1,
                    "times", given.get(order.get(i)), "rid", lastRoom.get(order.get(i))));
        }
        return ok("rank_list", list, "myrank", order.indexOf(uid) + 1);
    }

    /**
     * gamecenter.send_gift: a game gift, paid in game coins, to the owner of the room rid, whose vow
     * pool its coins fill; the change is pushed to the room.
     */
    private Map<String, Object> sendGameGift(int uid, Map<String, Object> arg) {
        Object[] item = null;
        for (Object[] i : GAME_ITEMS) {
            item = (Integer) i[0] == num(arg, "itemid", -1) ? i : item;
        }
        int number = num(arg, "number", 0);
        int owner = num(arg, "gain_uid", -1);
        Rooms.Room r = server.rooms.room(str(arg, "rid", ""));
        if (number <= 0) {
            return fail(-1, "a wrong number");
        }
        if (item == null) {
            return fail(-2, "no such game gift");
        }
        if (r == null || num(r.info, "uid", -1) != owner) {
            return fail(-5, "not the owner of the room");
        }
        long cost = (long) (Integer) item[2] * number;
        long left;
        synchronized (server.gifts) {
            long[] coins = server.gifts.balance(uid);
            if (coins[2] < cost) {
                server.gifts.ranShort(uid, 2);
                return fail(-4, "too few game coins");
            }
            left = coins[2] -= cost;
        }
        server.push(uid, 37, "game_coin_change", map("game_coin", left));
        long[] pool = pools.computeIfAbsent(owner, k -> new long[2]);
        pool[0] += cost;
        long newFull = pool[0] / POOL_SIZE;
        pool[0] %= POOL_SIZE;
        pool[1] += newFull;
        if (newFull > 0) {
            server.gifts.addBeans(owner, newFull * POOL_BEANS);
        }
        wishes.add(map("uid", uid, "owner", owner, "rid", r.info.get("rid"), "coins", cost, "time", now()));
        Map<String, Object> change = map("uid", owner, "full_times", pool[1], "pool_size", POOL_SIZE, "pool", pool[0],
                "change", cost, "new_full", newFull, "pool_goldbean", newFull * POOL_BEANS);
        Map<String, Object> gift = new LinkedHashMap<>(change);
        gift.putAll(map("pay_uid", uid, "gain_uid", owner, "itemid", item[0], "number", number));
        toRoom(r, -1, 37, "notify_send_gift", gift);
        toRoom(r, -1, 37, "notify_pool_change", change);
        return ok("game_coin", left);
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
                    return refuse(4, "only the owner");
                }
                if (!"1".equals(str(arg, "call_type", "1"))) {
                    return refuse(3, "no green beans");
                }
                if (summons.getOrDefault(key, 0) >= 1) {
                    return refuse(2, "no summons left today");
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
            return accounts().user(who) == null ? fail(-2, "no such user")
                    : ok("paint_num", drawn.getOrDefault(who, 0), "guess_num", guessed.getOrDefault(who, 0));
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
                            cur.get("word"), "hint", cur.get("hint"), "last_time", lng(cur, "end", 0) - now(), "strokes", cur.get("strokes"),
                            "winners", cur.get("winners")));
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
                boolean gold = "gold".equals(str(arg, "money_type", "diamond"));
                if (!pay(uid, gold ? 1 : 0, gold ? PAINT_GOLD : PAINT_DIAMONDS)) {
                    return gold ? fail(-1022, "too little gold") : fail(-1021, "too few diamonds");
                }
                List<String> words = new ArrayList<>(Arrays.asList(WORDS));
                Collections.shuffle(words, random);
                int id = nextPaint++;
                Map<String, Object> request = map("paint_id", id, "rid", rid, "words", new ArrayList<>(words.subList(0, 4)),
                        "request_uinfo", accounts().card(asker), "host_uinfo", accounts().card(host), "payer", uid, "gold", gold);
                paints.put(id, request);
                Map<String, Object> push = new LinkedHashMap<>(request);
                push.keySet().removeAll(Arrays.asList("rid", "payer", "gold"));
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
                    boolean gold = Boolean.TRUE.equals(p.get("gold"));
                    pay(num(p, "payer", -1), gold ? 1 : 0, gold ? -PAINT_GOLD : -PAINT_DIAMONDS);
                    toRoom(r, -1, 30, "paint.reject_request", map("paint_id", p.get("paint_id"), "host_uinfo", p.get("host_uinfo")));
                    return ok("paint_id", p.get("paint_id"));
                }
                String word = str(arg, "word", "");
                if (cur != null || !((List<?>) p.get("words")).contains(word)) {
                    return fail(-105, cur != null ? "a round is being drawn" : "pick one of the words");
                }
                p.putAll(map("word", word, "hint", word.length() + "个字", "end", now() + PAINT_TIME, "strokes", new ArrayList<String>(),
                        "winners", new ArrayList<>()));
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

    /** Takes diamonds (money 0) or gold (1) from a user, or gives them back when amount is negative; false when too few. */
    private boolean pay(int uid, int money, long amount) {
        synchronized (server.gifts) {
            long[] balance = server.gifts.balance(uid);
            if (balance[money] < amount) {
                return false;
            }
            balance[money] -= amount;
            server.push(uid, 21, "money_change", map("type", money + 1, "diamond", balance[0], "gold", balance[1]));
            return true;
        }
    }

    /** A room chat message: true when it is a right guess of the round drawn there (its place is pushed as 30/paint.bingo). */
    @SuppressWarnings("unchecked")
    synchronized boolean guessed(Rooms.Room r, int uid, String text) {
        Map<String, Object> cur = paints.get(drawing.get((String) r.info.get("rid")));
        if (cur == null || lng(cur, "end", 0) <= now() || !text.trim().equals(cur.get("word"))
                || num((Map<?, ?>) cur.get("host_uinfo"), "uid", -1) == uid) {
            return false;
        }
        List<Map<String, Object>> winners = (List<Map<String, Object>>) cur.get("winners");
        if (winners.stream().noneMatch(w -> num((Map<?, ?>) w.get("uinfo"), "uid", -1) == uid)) {
            Map<String, Object> win = map("rank", winners.size() + 1, "uinfo", accounts().card(uid));
            winners.add(win);
            guessed.merge(uid, 1, Integer::sum);
            Map<String, Object> push = new LinkedHashMap<>(win);
            push.put("paint_id", cur.get("paint_id"));
            toRoom(r, -1, 30, "paint.bingo", push);
        }
        return true;
    }

    /** The table of a room, without the players who since left their seat; a round whose time is up is over. */
    private Table table(Rooms.Room r) {
        Table t = tables.computeIfAbsent((String) r.info.get("rid"), k -> new Table());
        t.players.entrySet().removeIf(p -> !p.getValue().equals(r.seats.get(p.getKey())));
        t.waiting.retainAll(t.players.values());
        if (t.status == 2 && t.end <= now()) {
            startRound(r, t);
        } else if (t.status > 1 && t.end <= now()) {
            t.status = 1;
            t.waiting.clear();
        }
        return t;
    }

    private Map<String, Object> seatInfo(Rooms.Room r, Table t) {
        List<Object> seats = new ArrayList<>();
        t.players.forEach((seat, who) -> seats.add(map("uid", who, "icon", accounts().card(who).get("headimgurl"),
                "coin", server.gifts.balance(who)[2], "sitting_banker", 0, "is_banker", who == t.banker && t.status > 3 ? 1 : 0,
                "rate", who == t.banker ? t.robs.getOrDefault(who, 0) : t.bets.getOrDefault(who, 0), "status", t.waiting.contains(who) ? 1 : 0)));
        return map("rid", r.info.get("rid"), "uids", new ArrayList<>(t.players.values()), "seat", seats, "status", t.status, "des", "",
                "pledge", t.pledge, "remain_times", Math.max(0, t.end - now()));
    }

    private Map<String, Object> bullFight(int uid, String fn, Map<String, Object> arg) {
        if (fn.equals("bullfight.get_bullfight_emoji")) {
            List<String> emoji = new ArrayList<>();
            for (int i = 1; i <= EMOJI_COLOURS.length; i++) {
                emoji.add(server.baseUrl() + "/files/bull-emoji-" + i + ".png");
            }
            return ok("emoji", emoji);
        }
        if (fn.equals("bullfight.get_user_bullfight_data")) {
            int who = num(arg, "get_uid", uid);
            long rounds = bullResults.stream().filter(b -> num(b, "uid", -1) == who).count();
            long won = bullResults.stream().filter(b -> num(b, "uid", -1) == who && lng(b, "coin", 0) > 0).count();
            return ok("join_times", rounds, "win_rate", rounds == 0 ? 0.0 : (double) won / rounds);
        }
        if (fn.equals("bullfight.get_coin_ranklist") || fn.equals("bullfight.bullfight_ranklist")
                || fn.equals("gamecenter.bullfight_game_coin_ranklist")) {
            return coinRanks(uid, fn.equals("bullfight.get_coin_ranklist") ? null : str(arg, "rid", ""), fn.equals("bullfight.get_coin_ranklist"));
        }
        String rid = str(arg, "rid", "");
        Rooms.Room r = server.rooms.room(rid);
        if (!Arrays.asList("bullfight.get_bullfight_seat_info", "bullfight.join_bullfight", "bullfight.quit_bullfight",
                "bullfight.site_banker", "bullfight.beat_banker", "bullfight.shoot_poker", "bullfight.auto_shoot", "bullfight.poker_reload",
                "bullfight.set_bullfight_config").contains(fn)) {
            return null;
        }
        if (r == null) {
            return refuse(-2, "no such room");
        }
        Table t = table(r);
        if (fn.equals("bullfight.get_bullfight_seat_info")) {
            Map<String, Object> hr = ok();
            hr.putAll(seatInfo(r, t));
            return hr;
        }
        if (!fn.equals("bullfight.join_bullfight")) {
            return round(r, t, uid, fn, arg);
        }
        int seat = num(arg, "seat", -1);
        if (num(r.info, "sub_kind", 0) != 1) {
            return refuse(-2, "no bull fight in this room");
        }
        if (!Integer.valueOf(uid).equals(r.seats.get(seat))) {
            return refuse(-1, "not your seat");
        }
        for (String other : new ArrayList<>(tables.keySet())) {
            if (!other.equals(rid) && server.rooms.room(other) != null && table(server.rooms.room(other)).players.containsValue(uid)) {
                return refuse(-3, "at the table of another room");
            }
        }
        t.players.values().remove(uid);
        t.players.put(seat, uid);
        if (t.status > 2) {
            t.waiting.add(uid);
        }
        // the room's game is open while it has a table
        toRoom(r, -1, 38, "bullfight.notify_bullfight_open", map("rid", rid, "result", 0));
        toRoom(r, -1, 38, "bullfight.notify_bullfight_seat_info", seatInfo(r, t));
        // the table gets ready: a round starts READY_TIME after a join
        Thread ready = new Thread(() -> {
            try {
                Thread.sleep(READY_TIME * 1000L);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (server.rooms) {
                synchronized (this) {
                    startRound(r, table(r));
                }
            }
            // and once the dealing time is up, the cards are dealt (table)
            try {
                Thread.sleep(DEAL_TIME * 1000L);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (server.rooms) {
                synchronized (this) {
                    table(r);
                }
            }
        }, "backend-bullfight");
        ready.setDaemon(true);
        ready.start();
        return ok("need_coin", 0);
    }

    /** With two players at a table between rounds, a round starts: the cards are dealt, then the players rob the banker. */
    private void startRound(Rooms.Room r, Table t) {
        String rid = (String) r.info.get("rid");
        if (t.status == 1 && t.players.size() >= 2) {
            t.status = 2;
            t.end = now() + DEAL_TIME;
            toRoom(r, -1, 38, "bullfight.notify_bullfight_seat_info", seatInfo(r, t));
            toRoom(r, -1, 38, "bullfight.notify_bullfight_status", map("rid", rid, "status", 2, "times", DEAL_TIME));
        } else if (t.status == 2 && t.end <= now()) {
            t.deck.clear();
            for (String suit : new String[]{"S", "H", "C", "D"}) {
                for (String rank : RANKS) {
                    t.deck.add(suit + "_" + rank);
                }
            }
            Collections.shuffle(t.deck, random);
            t.hands.clear();
            t.robs.clear();
            t.bets.clear();
            t.bulls.clear();
            t.banker = 0;
            t.status = 3;
            t.end = now() + ROB_TIME;
            for (int who : new ArrayList<>(r.members.keySet())) {
                Map<String, Object> status = map("rid", rid, "status", 3, "times", ROB_TIME, "is_banker", 0);
                if (t.players.containsValue(who)) {
                    t.hands.put(who, new ArrayList<>(t.deck.subList(0, 5)));
                    t.deck.subList(0, 5).clear();
                    status.put("poker", t.hands.get(who));
                }
                server.push(who, 38, "bullfight.notify_bullfight_status", status);
            }
            toRoom(r, -1, 38, "bullfight.notify_bullfight_seat_info", seatInfo(r, t));
        }
    }

    /** A bull fight's move in a room with a table: quit, rob, bet, show the bull, change the cards, set the table. */
    private Map<String, Object> round(Rooms.Room r, Table t, int uid, String fn, Map<String, Object> arg) {
        String rid = (String) r.info.get("rid");
        boolean owner = num(r.info, "uid", -1) == uid;
        switch (fn) {
            case "bullfight.set_bullfight_config":
                if (!owner || Arrays.stream(PLEDGES).noneMatch(p -> p == num(arg, "pledge", -1))) {
                    return fail(owner ? -4 : -6, owner ? "no such base stake" : "only the owner");
                }
                t.pledge = num(arg, "pledge", PLEDGE);
                t.pokerReload = num(arg, "poker_reload", 0) == 1 ? 1 : 0;
                toRoom(r, -1, 38, "bullfight.notify_set_bullfight_config", map("rid", rid, "pledge", t.pledge, "poker_reload", t.pokerReload));
                return ok();
            case "bullfight.quit_bullfight":
                t.players.values().remove(uid);
                toRoom(r, -1, 38, "bullfight.notify_bullfight_seat_info", seatInfo(r, t));
                return ok();
            default:
                break;
        }
        if (!t.hands.containsKey(uid) || t.waiting.contains(uid)) {
            return refuse(-1, "not in this round");
        }
        int stage = fn.equals("bullfight.site_banker") ? 3 : fn.equals("bullfight.beat_banker") ? 4 : 5;
        if (t.status != stage) {
            return refuse(-2, "not the time for it");
        }
        switch (fn) {
            case "bullfight.site_banker":
                t.robs.put(uid, Math.max(0, Math.min(4, num(arg, "act", 0))));
                if (t.robs.keySet().containsAll(t.hands.keySet())) {
                    // the highest rob banks, the first seat of them on a tie
                    t.banker = t.hands.keySet().stream().max((a, b) -> t.robs.get(a) - t.robs.get(b) != 0 ? t.robs.get(a) - t.robs.get(b)
                            : seatOf(t, b) - seatOf(t, a)).orElse(uid);
                    t.bets.put(t.banker, 0);
                    nextStage(r, t, 4, BET_TIME);
                }
                return ok();
            case "bullfight.beat_banker":
                if (uid == t.banker) {
                    return refuse(-3, "the banker does not bet");
                }
                t.bets.put(uid, Math.max(1, num(arg, "act", 1)));
                if (t.bets.keySet().containsAll(t.hands.keySet())) {
                    nextStage(r, t, 5, SHOOT_TIME);
                }
                return ok();
            case "bullfight.poker_reload": {
                if (t.pokerReload != 1) {
                    return refuse(-3, "the table does not change cards");
                }
                if (t.bulls.containsKey(uid) || !pay(uid, 0, 3)) {
                    return refuse(t.bulls.containsKey(uid) ? -2 : 101, "too few diamonds");
                }
                t.hands.put(uid, new ArrayList<>(t.deck.subList(0, 5)));
                t.deck.subList(0, 5).clear();
                return ok("poker", t.hands.get(uid));
            }
            default: {
                // shoot_poker (the three cards chosen and the bull claimed) or auto_shoot (the best bull, for diamonds)
                if (t.bulls.containsKey(uid)) {
                    return refuse(-2, "the bull is shown");
                }
                List<Integer> values = new ArrayList<>();
                for (String card : t.hands.get(uid)) {
                    int rank = Arrays.asList(RANKS).indexOf(card.substring(2)) + 1;
                    values.add(Math.min(10, rank));
                }
                int bull = bestBull(values);
                if (fn.equals("bullfight.auto_shoot")) {
                    if (!pay(uid, 0, t.pledge >= 1000 ? 3 : t.pledge >= 250 ? 2 : 1)) {
                        return refuse(101, "too few diamonds");
                    }
                } else {
                    List<Integer> chosen = ints(arg, "poker");
                    int three = chosen.size() == 3 && new HashSet<>(chosen).size() == 3 && chosen.stream().allMatch(i -> i >= 0 && i < 5)
                            ? chosen.stream().mapToInt(values::get).sum() : -1;
                    int rest = values.stream().mapToInt(Integer::intValue).sum() - three;
                    bull = three >= 0 && three % 10 == 0 && num(arg, "bull", -1) == (rest % 10 == 0 ? 10 : rest % 10) ? num(arg, "bull", 0) : 0;
                }
                t.bulls.put(uid, bull);
                if (t.bulls.keySet().containsAll(t.hands.keySet())) {
                    settle(r, t);
                }
                return ok("bull", bull);
            }
        }
    }

    private static int seatOf(Table t, int uid) {
        return t.players.entrySet().stream().filter(p -> p.getValue() == uid).map(Map.Entry::getKey).findFirst().orElse(0);
    }

    /** The best bull of five card values: three that add up to tens leave the other two's last digit (0 = 10); none is 0. */
    private static int bestBull(List<Integer> values) {
        int total = values.stream().mapToInt(Integer::intValue).sum();
        int best = 0;
        for (int i = 0; i < 5; i++) {
            for (int j = i + 1; j < 5; j++) {
                for (int k = j + 1; k < 5; k++) {
                    int three = values.get(i) + values.get(j) + values.get(k);
                    if (three % 10 == 0) {
                        best = Math.max(best, (total - three) % 10 == 0 ? 10 : (total - three) % 10);
                    }
                }
            }
        }
        return best;
    }

    /** The round moves on to status 4 (bets) or 5 (the bulls shown), pushed to each in the room. */
    private void nextStage(Rooms.Room r, Table t, int status, int time) {
        t.status = status;
        t.end = now() + time;
        for (int who : new ArrayList<>(r.members.keySet())) {
            server.push(who, 38, "bullfight.notify_bullfight_status", map("rid", r.info.get("rid"), "status", status, "times", time,
                    "is_banker", who == t.banker ? 1 : 0, "pledge", t.pledge, "poker_reload", t.pokerReload));
        }
        toRoom(r, -1, 38, "bullfight.notify_bullfight_seat_info", seatInfo(r, t));
    }

    /**
     * Each player against the banker: a higher bull wins, else the banker wins, the base stake times
     * the bet times the banker's rob (at least 1), in game coins, as far as the loser has them.
     */
    private void settle(Rooms.Room r, Table t) {
        String rid = (String) r.info.get("rid");
        Map<Integer, Long> won = new LinkedHashMap<>();
        won.put(t.banker, 0L);
        synchronized (server.gifts) {
            for (int who : t.hands.keySet()) {
                if (who == t.banker) {
                    continue;
                }
                boolean playerWins = t.bulls.get(who) > t.bulls.get(t.banker);
                int loser = playerWins ? t.banker : who;
                long stake = Math.min((long) t.pledge * t.bets.get(who) * Math.max(1, t.robs.get(t.banker)), server.gifts.balance(loser)[2]);
                server.gifts.balance(loser)[2] -= stake;
                server.gifts.balance(playerWins ? who : t.banker)[2] += stake;
                won.put(who, playerWins ? stake : -stake);
                won.merge(t.banker, playerWins ? -stake : stake, Long::sum);
            }
        }
        List<Object> result = new ArrayList<>();
        won.forEach((who, coin) -> {
            Map<String, Object> card = accounts().card(who);
            result.add(map("uid", who, "coin", coin, "bull", t.bulls.get(who), "icon", card.get("headimgurl"), "nickname", card.get("nickname"),
                    "is_broke", server.gifts.balance(who)[2] == 0 ? 1 : 0, "is_banker", who == t.banker ? 1 : 0, "poker", t.hands.get(who)));
            bullResults.add(map("rid", rid, "uid", who, "coin", coin));
            server.push(who, 37, "game_coin_change", map("game_coin", server.gifts.balance(who)[2]));
        });
        t.status = 1;
        t.end = 0;
        t.hands.clear();
        toRoom(r, -1, 38, "bullfight.notify_bullfight_poker_result", map("rid", rid, "result", result));
        toRoom(r, -1, 38, "bullfight.notify_bullfight_result", map("rid", rid, "result", result));
        toRoom(r, -1, 38, "bullfight.notify_bullfight_seat_info", seatInfo(r, t));
    }

    /** The bull fight's coin rank lists: the coins won (all rooms, or one room's), most first. */
    private Map<String, Object> coinRanks(int uid, String rid, boolean global) {
        Map<Integer, Long> coins = new LinkedHashMap<>();
        for (Map<String, Object> b : bullResults) {
            if (rid == null || rid.equals(b.get("rid"))) {
                coins.merge(num(b, "uid", -1), lng(b, "coin", 0), Long::sum);
            }
        }
        List<Object> list = new ArrayList<>();
        int myRank = 0;
        for (Map.Entry<Integer, Long> e : coins.entrySet().stream().filter(e -> e.getValue() > 0)
                .sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).collect(Collectors.toList())) {
            Map<String, Object> card = accounts().card(e.getKey());
            myRank = e.getKey() == uid ? list.size() + 1 : myRank;
            list.add(map("rank", list.size() + 1, "uid", e.getKey(), "nick", card.get("nickname"), "headimgurl", card.get("headimgurl"),
                    global ? "coin" : "game_coin", e.getValue(), "level", ((Map<?, ?>) card.get("level_info")).get("level")));
        }
        return ok("rank_list", list, "myrank", myRank);
    }

    /** The bull fight's emoji pictures (plain squares) as files. */
    static Map<String, byte[]> emojis() {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (int i = 0; i < EMOJI_COLOURS.length; i++) {
            files.put("bull-emoji-" + (i + 1) + ".png", Skills.square(EMOJI_COLOURS[i]));
        }
        return files;
    }

    /** 我的背包's privileges: those the wolf game's daily box gave, while they last. */
    @Override
    synchronized List<Map<String, Object>> items(int uid) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> show : shows.getOrDefault(uid, new ArrayList<>())) {
            if (lng(show, "end_time", 0) > now()) {
                items.add(map("_id", show.get("sid"), "item_type", "privilege", "item_name", show.get("sname"), "item_icon2", show.get("icon"),
                        "number", 1, "item_desc", show.get("desc")));
            }
        }
        return items;
    }

    private Map<String, Object> wolf(int uid, String fn) {
        List<Map<String, Object>> mine = shows.getOrDefault(uid, new ArrayList<>());
        mine.removeIf(s -> lng(s, "end_time", 0) <= now());
        switch (fn) {
            case "werewolf.daily_box_state":
                return ok("state", today().equals(boxOpened.get(uid)) ? 1 : 0);
            case "werewolf.daily_treasure": {
                if (today().equals(boxOpened.get(uid))) {
                    return refuse(-1, "today's box is opened");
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
