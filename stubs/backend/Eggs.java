/*
 * Stand-in for the app's own server (which cannot be had): a room's energy bar activity and its
 * eggs, kept in the room's state (Rooms.Room.energy). A test's own call starts the activity in a
 * room (BackendServer.startEnergyBar); from then on the price of the gifts given in the room fills
 * its bar, whose levels end at LEVELS (the app's default energy_bar_config), and each level filled
 * gives the room's owner an egg shell. Everyone in the room gets 35/activity.notify_energy_bar (the
 * bar) when it starts and after each gift.
 * RPC appId 4: activity.get_energy_bar (the bar of the caller's room: cur, max, bar_level, lv_config,
 * bar_type 1, eggshell, des; result -1 in a room without the activity), activity.get_bar_user_list
 * (its givers, most first: {type 1, des, rank_list: [{uid, nickname, headimg, diamond}]}),
 * activity.send_egg_to_broken (the owner breaks an egg shell: everyone in the room gets
 * 35/activity.notify_breaking_egg {des, icon1, icon2, icon3} and hits the egg),
 * activity.my_egg_broken_times (num: a member's hits). Once all in the room have hit it, or EGG_MS
 * after it broke, everyone gets
 * 35/activity.notify_breaking_egg_winner {result, title, des, winners: [{uid, nickname, item:
 * [{icon, num}]}]}: the most hits win the gold of the egg's level (result -1 when nobody hit it).
 * A gift that fills the bar's last level ends its round: each giver of the round gets a tenth of
 * their part as gold, told by 35/activity.notify_bar_user_award {anchor_name (the owner), award:
 * [{item_id, item_num, item_icon, item_name}]}, and the bar starts again from its first level.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

class Eggs extends Area {
    /** the energy at which each level of the bar ends */
    private static final int[] LEVELS = {100, 300, 600, 1000, 1500};
    /** the energy of a whole round of the bar */
    private static final int TOP = LEVELS[LEVELS.length - 1];
    /** how long an egg's round waits for the hits (the app's countdown is 10 s, its hits come at 8 s) */
    private static final long EGG_MS = 15_000;

    /** A room's energy bar: its energy (all rounds), each giver's part in this round, the egg shells broken, and the egg being hit (uid -> hits). */
    static final class Bar {
        long energy;
        final Map<Integer, Long> givers = new LinkedHashMap<>();
        int broken;
        Map<Integer, Integer> hits;
    }

    private final Timer clock = new Timer("backend-eggs", true);

    Eggs(BackendServer server) {
        super(server);
    }

    /** Starts the activity in the room (a test's own call) and shows its bar to the room. */
    void start(String rid) {
        Rooms.Room r = server.rooms.room(rid);
        synchronized (server.rooms) {
            if (r.energy == null) {
                r.energy = new Bar();
            }
        }
        pushBar(r);
    }

    /** A gift was given: one given in a room with the activity fills its bar; one that fills its last level ends the round. */
    void gave(Map<String, Object> gift) {
        Rooms.Room r = server.rooms.room(str(gift, "rid", ""));
        Map<Integer, Long> round = null;
        Object owner;
        synchronized (server.rooms) {
            if (r == null || r.energy == null) {
                return;
            }
            long rounds = r.energy.energy / TOP;
            r.energy.energy += lng(gift, "cost", 0);
            r.energy.givers.merge(num(gift, "pay_uid", -1), lng(gift, "cost", 0), Long::sum);
            if (r.energy.energy / TOP > rounds) {
                round = new LinkedHashMap<>(r.energy.givers);
                r.energy.givers.clear();
                if (r.energy.energy % TOP > 0) {
                    r.energy.givers.put(num(gift, "pay_uid", -1), r.energy.energy % TOP); // the gift's part beyond the round
                }
            }
            owner = accounts().card(num(r.info, "uid", -1)).get("nickname");
        }
        pushBar(r);
        if (round != null) {
            round.forEach((who, part) -> {
                long gold = Math.max(1, part / 10);
                server.gifts.addGold(who, gold);
                server.push(who, 35, "activity.notify_bar_user_award", map("rid", r.info.get("rid"), "anchor_name", owner,
                        "award", java.util.Collections.singletonList(map("item_id", 0, "item_num", gold, "item_icon", "", "item_name", "金币"))));
            });
        }
    }

    @Override
    Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4 || !fn.startsWith("activity.")) {
            return null;
        }
        Rooms.Room r = server.rooms.roomOfUser(uid);
        synchronized (server.rooms) {
            Bar b = r == null ? null : r.energy;
            switch (fn) {
                case "activity.get_energy_bar":
                    return b == null ? fail(-1, "no energy bar in this room") : bar(b);
                case "activity.get_bar_user_list": {
                    if (b == null) {
                        return fail(-1, "no energy bar in this room");
                    }
                    List<Object> list = new ArrayList<>();
                    b.givers.entrySet().stream().sorted((x, y) -> Long.compare(y.getValue(), x.getValue())).forEach(e -> {
                        Map<String, Object> card = accounts().card(e.getKey());
                        list.add(map("uid", e.getKey(), "nickname", card.get("nickname"), "headimg", card.get("headimgurl"), "diamond", e.getValue()));
                    });
                    return ok("type", 1, "des", "能量条贡献榜", "bar_user_bg", "", "rank_list", list, "award", new ArrayList<>());
                }
                case "activity.send_egg_to_broken": {
                    if (b == null || shells(b) == 0) {
                        return fail(-1, "no egg shell");
                    }
                    if (num(r.info, "uid", -1) != uid || b.hits != null) {
                        return fail(-2, "only the owner, one egg at a time");
                    }
                    b.broken++;
                    b.hits = new LinkedHashMap<>();
                    List<Integer> room = new ArrayList<>(r.members.keySet());
                    server.afterReply(() -> room.forEach(who -> server.push(who, 35, "activity.notify_breaking_egg",
                            map("rid", r.info.get("rid"), "des", "砸彩蛋，砸得最多的赢金币", "icon1", "", "icon2", "", "icon3", ""))));
                    close(r, b.hits, EGG_MS);
                    return ok();
                }
                case "activity.my_egg_broken_times":
                    if (b == null || b.hits == null) {
                        return fail(-1, "no egg is being hit");
                    }
                    b.hits.put(uid, num(arg, "num", 0));
                    if (b.hits.keySet().containsAll(r.members.keySet())) {
                        close(r, b.hits, 0); // everyone in the room has hit it
                    }
                    return ok();
                default:
                    return null;
            }
        }
    }

    /** Ends the egg's round (its hits) after ms. */
    private void close(Rooms.Room r, Map<Integer, Integer> round, long ms) {
        clock.schedule(new TimerTask() {
            @Override
            public void run() {
                broken(r, round);
            }
        }, ms);
    }

    /** The egg's round is over (once): the most hits win the gold of its level, and the room is told. */
    private void broken(Rooms.Room r, Map<Integer, Integer> round) {
        Map.Entry<Integer, Integer> best = null;
        int gold;
        List<Integer> room;
        synchronized (server.rooms) {
            Bar b = r.energy;
            if (b.hits != round) {
                return;
            }
            for (Map.Entry<Integer, Integer> e : b.hits.entrySet()) {
                best = e.getValue() > 0 && (best == null || e.getValue() > best.getValue()) ? e : best;
            }
            int level = (b.broken - 1) % LEVELS.length;
            gold = LEVELS[level] - (level > 0 ? LEVELS[level - 1] : 0);
            b.hits = null;
            room = new ArrayList<>(r.members.keySet());
        }
        Map<String, Object> result;
        if (best == null) {
            result = fail(-1, "nobody hit the egg");
        } else {
            server.gifts.addGold(best.getKey(), gold);
            Object name = accounts().card(best.getKey()).get("nickname");
            result = ok("title", "砸蛋结果", "des", name + "砸了" + best.getValue() + "下，赢得" + gold + "金币",
                    "winners", java.util.Collections.singletonList(map("uid", best.getKey(), "nickname", name,
                            "item", java.util.Collections.singletonList(map("icon", "", "num", gold)))));
        }
        result.put("rid", r.info.get("rid"));
        room.forEach(who -> server.push(who, 35, "activity.notify_breaking_egg_winner", result));
    }

    /** The egg shells the owner has: one a level filled (in all rounds), less those broken. */
    private static int shells(Bar b) {
        int filled = (int) (b.energy / TOP) * LEVELS.length;
        for (int end : LEVELS) {
            filled += b.energy % TOP >= end ? 1 : 0;
        }
        return filled - b.broken;
    }

    private static Map<String, Object> bar(Bar b) {
        int level = 0;
        while (level < LEVELS.length - 1 && b.energy % TOP >= LEVELS[level]) {
            level++;
        }
        long cur = b.energy % TOP;
        List<Integer> levels = new ArrayList<>();
        for (int end : LEVELS) {
            levels.add(end);
        }
        return ok("cur", cur, "max", LEVELS[level], "bar_level", level, "lv_config", levels, "bar_type", 1, "eggshell", shells(b),
                "icon", "", "des", "能量 " + cur + "/" + LEVELS[level], "energy_bar_bg", "");
    }

    /** Everyone in the room gets its bar. */
    private void pushBar(Rooms.Room r) {
        Map<String, Object> bar;
        List<Integer> room;
        synchronized (server.rooms) {
            bar = bar(r.energy);
            bar.put("rid", r.info.get("rid"));
            room = new ArrayList<>(r.members.keySet());
        }
        room.forEach(who -> server.push(who, 35, "activity.notify_energy_bar", bar));
    }
}
