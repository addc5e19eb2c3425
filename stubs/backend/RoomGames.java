/*
 * Stand-in for the app's own server (which cannot be had): a room's fruit machine and lucky bags,
 * with no game rules beyond what lets a round start and show.
 * RPC appId 4:
 * - fruit machine (水果机), one for everyone: fruitmachine.open_interface (the round's stage and
 *   seconds left, the wheel's rings in size_config: ring "0" the six fruits and their x2, ring "1"
 *   four fruits that only show; the six bets with their odds in bet_config; the user's bets and all
 *   bets), fruitmachine.close_interface. While someone has it open, rounds run: stage 1 (bets, 10 s),
 *   2 (the wheels turn to a random result, 5 s), 3 (the result, 3 s), each pushed to those who have
 *   it open as 43/fruitmachine.notify_stage_change with the result (lottery). fruitmachine.betting
 *   (in stage 1) takes the game coins (-102 too few, with the auto-exchange prompt where the user's
 *   switch is off: Gifts.ranShort; 37/game_coin_change) and pushes all bets as
 *   43/fruitmachine.notify_bet_info; in stage 3 a bet on the fruit drawn in ring "0" gets its coins
 *   times the bet's odds times the drawn size's (1, or 2 for an x2), pushed to each better as
 *   43/fruitmachine.notify_user_reward. fruitmachine.get_lottery_record: the last 10 results.
 * - lucky bags (福袋), in a room: fuku.available_fukus (the bags of the room the user may grab, the
 *   sends and grabs left today, 3 and 10, and a bag's cost, 500 gold), fuku.send_fuku (the gold goes
 *   into a bag of 5 equal shares, pushed to the room as 31/fuku.add_fuku; -110 too little gold, -104
 *   no sends left), fuku.take_fuku (a share of a bag of the room that the user has not grabbed, in
 *   gold; -102 none left, -111 no grabs left; an empty bag is pushed to the room as
 *   31/fuku.remove_fuku), fuku.my_fuku (tab "send": the grabs of the user's bags, "take": the user's
 *   grabs; newest first, paged from 1).
 */
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class RoomGames extends Area {
    private static final String[] FRUITS = {"苹果", "橙子", "西瓜", "桃子", "香蕉", "梨子"};
    private static final int BET_ODDS = 4;
    /** the length (s) of stages 1, 2 and 3 */
    private static final int[] STAGE_TIME = {0, 10, 5, 3};
    private static final int RECORDS = 10;
    private static final int SENDS = 3;
    private static final int TAKES = 10;
    private static final int BAG_COST = 500;
    private static final int BAG_SHARES = 5;

    /** ring "0": {size_id, name, bet_id, ring, img_url, odds, updatetime}, then ring "1" */
    private static final List<Map<String, Object>> SIZES = new ArrayList<>();
    private static final List<Map<String, Object>> BETS = new ArrayList<>();

    static {
        for (int i = 0; i < FRUITS.length; i++) {
            String bet = String.valueOf(i + 1);
            BETS.add(map("bet_id", bet, "name", FRUITS[i], "ring", "0", "img_url", "", "odds", BET_ODDS));
            SIZES.add(map("size_id", String.valueOf(2 * i + 1), "name", FRUITS[i], "bet_id", bet, "ring", "0", "img_url", "", "odds", 1, "updatetime", 0));
            SIZES.add(map("size_id", String.valueOf(2 * i + 2), "name", FRUITS[i] + "2", "bet_id", bet, "ring", "0", "img_url", "", "odds", 2, "updatetime", 0));
        }
        for (int i = 0; i < 4; i++) {
            SIZES.add(map("size_id", String.valueOf(13 + i), "name", FRUITS[i], "bet_id", String.valueOf(i + 1), "ring", "1", "img_url", "",
                    "odds", 1, "updatetime", 0));
        }
    }

    /** who has the fruit machine open */
    private final Set<Integer> viewers = new LinkedHashSet<>();
    /** 0 while no round runs */
    private int stage;
    private long stageEnd;
    /** the round's result: ring -> the size drawn */
    private final Map<String, Map<String, Object>> drawn = new LinkedHashMap<>();
    /** uid -> bet_id -> coins, this round */
    private final Map<Integer, Map<String, Integer>> bets = new LinkedHashMap<>();
    /** the last results, newest first */
    private final List<Object> records = new ArrayList<>();
    private ScheduledExecutorService clock;
    private final Random random = new Random();

    /** A lucky bag: its room, sender, the shares left and who grabbed one. */
    private static final class Bag {
        final String id;
        final String rid;
        final int owner;
        final List<Integer> shares = new ArrayList<>();
        final Set<Integer> takers = new HashSet<>();

        Bag(String id, String rid, int owner) {
            this.id = id;
            this.rid = rid;
            this.owner = owner;
        }
    }

    private final Map<String, Bag> bags = new LinkedHashMap<>();
    /** every grab in order: {bag, taker uid, gold, time} */
    private final List<Object[]> grabs = new ArrayList<>();
    /** "day/uid" -> {bags sent, bags grabbed} */
    private final Map<String, int[]> used = new LinkedHashMap<>();

    RoomGames(BackendServer server) {
        super(server);
    }

    @Override
    Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4) {
            return null;
        }
        if (fn.startsWith("fruitmachine.")) {
            synchronized (this) {
                return fruitMachine(uid, fn, arg);
            }
        }
        if (fn.startsWith("fuku.")) {
            synchronized (server.rooms) {
                synchronized (this) {
                    return luckyBag(uid, fn, arg);
                }
            }
        }
        return null;
    }

    // ---- fruit machine

    private Map<String, Object> fruitMachine(int uid, String fn, Map<String, Object> arg) {
        switch (fn) {
            case "fruitmachine.open_interface":
                viewers.add(uid);
                if (stage == 0) {
                    startRounds();
                }
                return ok("stage", stage, "stage_last_time", secondsLeft(), "size_config", SIZES, "bet_config", BETS,
                        "bet", new LinkedHashMap<>(bets.getOrDefault(uid, new LinkedHashMap<>())), "all_bet", allBets());
            case "fruitmachine.close_interface":
                viewers.remove(uid);
                return ok();
            case "fruitmachine.betting": {
                String bet = str(arg, "bet_id", "");
                int coins = num(arg, "bet_num", 0);
                if (stage != 1) {
                    return fail(-101, "no bets now");
                }
                if (coins <= 0 || !bet.matches("[1-6]")) {
                    return fail(-1, "no such bet");
                }
                long left;
                synchronized (server.gifts) {
                    long[] balance = server.gifts.balance(uid);
                    if (balance[2] < coins) {
                        server.gifts.ranShort(uid, 2);
                        return fail(-102, "too few game coins");
                    }
                    left = balance[2] -= coins;
                }
                server.push(uid, 37, "game_coin_change", map("game_coin", left));
                Map<String, Integer> mine = bets.computeIfAbsent(uid, k -> new LinkedHashMap<>());
                mine.merge(bet, coins, Integer::sum);
                for (int who : viewers) {
                    server.push(who, 43, "fruitmachine.notify_bet_info", map("all_bet", allBets()));
                }
                return ok("bet", new LinkedHashMap<>(mine));
            }
            case "fruitmachine.get_lottery_record":
                return ok("lottery_record", new ArrayList<>(records));
            default:
                return null;
        }
    }

    private Map<String, Integer> allBets() {
        Map<String, Integer> all = new LinkedHashMap<>();
        for (Map<String, Integer> mine : bets.values()) {
            mine.forEach((bet, coins) -> all.merge(bet, coins, Integer::sum));
        }
        return all;
    }

    private int secondsLeft() {
        return (int) Math.max(0, (stageEnd - System.currentTimeMillis() + 999) / 1000);
    }

    /** A round starts, and the clock moves the rounds on while someone plays. */
    private void startRounds() {
        stage = 1;
        stageEnd = System.currentTimeMillis() + STAGE_TIME[1] * 1000L;
        clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-fruitmachine");
            t.setDaemon(true);
            return t;
        });
        clock.scheduleAtFixedRate(this::tick, 200, 200, TimeUnit.MILLISECONDS);
    }

    private synchronized void tick() {
        viewers.removeIf(who -> !server.isOnline(who));
        if (System.currentTimeMillis() < stageEnd) {
            return;
        }
        if (stage == 1 && viewers.isEmpty() && bets.isEmpty()) {
            // nobody plays: no round until the machine is opened again
            stage = 0;
            clock.shutdown();
            return;
        }
        stage = stage % 3 + 1;
        stageEnd = System.currentTimeMillis() + STAGE_TIME[stage] * 1000L;
        if (stage == 1) {
            drawn.clear();
            bets.clear();
        } else if (stage == 2) {
            List<Map<String, Object>> outer = SIZES.subList(0, 12);
            List<Map<String, Object>> inner = SIZES.subList(12, 16);
            drawn.put("0", outer.get(random.nextInt(outer.size())));
            drawn.put("1", inner.get(random.nextInt(inner.size())));
            // a record's size_id is a number (the app reads it so), in size_config and lottery it is text
            Map<String, Object> record = new LinkedHashMap<>();
            drawn.forEach((ring, size) -> record.put(ring, map("size_id", Integer.parseInt((String) size.get("size_id")), "img_url", "",
                    "name", size.get("name"))));
            records.add(0, record);
            if (records.size() > RECORDS) {
                records.remove(RECORDS);
            }
        }
        Map<String, Object> lottery = new LinkedHashMap<>();
        drawn.forEach((ring, size) -> lottery.put(ring, size.get("size_id")));
        for (int who : viewers) {
            server.push(who, 43, "fruitmachine.notify_stage_change", map("stage", stage, "stage_last_time", STAGE_TIME[stage], "lottery", lottery));
        }
        if (stage == 3) {
            Map<String, Object> size = drawn.get("0");
            for (Map.Entry<Integer, Map<String, Integer>> better : bets.entrySet()) {
                List<Object> reward = new ArrayList<>();
                Integer coins = better.getValue().get((String) size.get("bet_id"));
                if (coins != null) {
                    int won = coins * BET_ODDS * (Integer) size.get("odds");
                    reward.add(map("bet_id", size.get("bet_id"), "count", won));
                    long total;
                    synchronized (server.gifts) {
                        total = server.gifts.balance(better.getKey())[2] += won;
                    }
                    server.push(better.getKey(), 37, "game_coin_change", map("game_coin", total));
                }
                server.push(better.getKey(), 43, "fruitmachine.notify_user_reward", map("lottery", lottery, "reward", reward));
            }
        }
    }

    // ---- lucky bags

    private int[] used(int uid) {
        return used.computeIfAbsent(LocalDate.now() + "/" + uid, k -> new int[2]);
    }

    private static List<Object> gold(int number) {
        return Arrays.asList(map("item_name", "金币", "item_icon", "", "number", number));
    }

    /** A bag of the room with a share left, not the user's own nor grabbed by the user yet. */
    private static boolean grabbable(Bag b, String rid, int uid) {
        return b.rid.equals(rid) && !b.shares.isEmpty() && b.owner != uid && !b.takers.contains(uid);
    }

    private void toRoom(Rooms.Room r, String fn, Map<String, Object> arg) {
        for (int who : new ArrayList<>(r.members.keySet())) {
            server.push(who, 31, fn, arg);
        }
    }

    private Map<String, Object> luckyBag(int uid, String fn, Map<String, Object> arg) {
        int[] mine = used(uid);
        if (fn.equals("fuku.my_fuku")) {
            boolean sent = "send".equals(str(arg, "tab", "send"));
            List<Object> list = new ArrayList<>();
            for (Object[] g : grabs) {
                Bag b = (Bag) g[0];
                if (sent ? b.owner == uid : (Integer) g[1] == uid) {
                    list.add(0, map("items", gold((Integer) g[2]), "time", g[3], "uinfo", accounts().card(sent ? (Integer) g[1] : b.owner)));
                }
            }
            return ok("data", map("total", list.size(), "records", page(list, num(arg, "page", 1), num(arg, "page_size", 10), 1)));
        }
        String rid = str(arg, "rid", "");
        Rooms.Room r = server.rooms.room(rid);
        if (fn.equals("fuku.available_fukus")) {
            List<String> ids = new ArrayList<>();
            for (Bag b : bags.values()) {
                if (grabbable(b, rid, uid)) {
                    ids.add(b.id);
                }
            }
            return ok("data", map("fuku_ids", ids, "send_num", SENDS - mine[0], "take_num", TAKES - mine[1],
                    "send_cost", map("name", "金币", "number", BAG_COST)));
        }
        if (!fn.equals("fuku.send_fuku") && !fn.equals("fuku.take_fuku")) {
            return null;
        }
        if (r == null || !r.members.containsKey(uid)) {
            return fail(-1, "not in this room");
        }
        if (fn.equals("fuku.send_fuku")) {
            if (mine[0] >= SENDS) {
                return fail(-104, "no lucky bags to send left today");
            }
            synchronized (server.gifts) {
                if (server.gifts.balance(uid)[1] < BAG_COST) {
                    return fail(-110, "too little gold");
                }
                server.gifts.addGold(uid, -BAG_COST);
            }
            mine[0]++;
            Bag b = new Bag("F" + server.nextId(), rid, uid);
            for (int i = 0; i < BAG_SHARES; i++) {
                b.shares.add(BAG_COST / BAG_SHARES);
            }
            bags.put(b.id, b);
            toRoom(r, "fuku.add_fuku", map("fuku_id", b.id, "uid", uid, "rid", rid));
            return ok("data", map("items", new ArrayList<>(), "send_num", SENDS - mine[0]));
        }
        if (mine[1] >= TAKES) {
            return fail(-111, "no grabs left today");
        }
        Bag b = bags.values().stream().filter(each -> grabbable(each, rid, uid)).findFirst().orElse(null);
        if (b == null) {
            return fail(-102, "no lucky bag left");
        }
        int share = b.shares.remove(0);
        b.takers.add(uid);
        mine[1]++;
        grabs.add(new Object[]{b, uid, share, Messages.time()});
        server.gifts.addGold(uid, share);
        if (b.shares.isEmpty()) {
            toRoom(r, "fuku.remove_fuku", map("fuku_id", b.id, "rid", rid));
        }
        return ok("data", map("fuku_id", b.id, "items", gold(share), "uinfo", accounts().card(b.owner), "take_num", TAKES - mine[1]));
    }
}
