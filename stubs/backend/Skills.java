/*
 * Stand-in for the app's own server (which cannot be had): battle skills, medals and vests.
 * Every user has the three skills, not yet opened (level 0) until battle.skill_lvlup opens one
 * (level 1, the one level the configuration has: -103 beyond it) for its lvlup_gold (-112 too
 * little gold). Medals come with the user's level:
 * one reached may be lit up (activated), and the lit ones' points are the user's medal points; a
 * medal whose level the user rises to is lit up then; each medal lit up (so, or by
 * medal.activate_medal) is announced to the user as the system message 28/medal.new_active_medal
 * with the medal; each medal has a lit picture (icon_white, a square of its colour) and a dim one
 * (icon, grey); the
 * showcase has 3 cases, none filled here. No vest is given out here: vest lists are empty.
 * RPC appId 4: battle.my_skill, battle.user_skill (the skills asked for by skillids, else all),
 * medal.my_medal, medal.user_medals (req_uid's), medal.activate_medal, medal.active_medal_count
 * (medals that may be lit up now), medal.my_show_case, medal.get_user_points,
 * gvest.vests_last_update and gvest.roles_last_update (no vest or role configuration: update_time
 * 0), gvest.my_global_vest, gvest.my_activity_vest. The skills opened show in 我的背包 (see Bag).
 * battle.hit (targetuid, skillid, the flag of the money it is paid in: diamond, gold or skillitem_id;
 * rid in a room): an opened skill on another user, paid at its cost (101 too little money, 122 no
 * items: none are handed out here); it always hits (hit_rate 100). Its record goes to the target
 * and to the user as the system message 26/battle.trans_battle_info (the chat's battle row), and,
 * when the user is in the room rid, to everyone in the room as the push 26/battle.notify_battle.
 * A skill with a lasting effect (BUFFERS: Mute leaves 禁言, buffer 2) that hits a member of that room
 * leaves the target a buffer in the room for its time: the target gets 27/buffer.notify_my_buffer
 * (all its buffers), the others in the room 27/buffer.notify_room_user_buffer, and when it ends
 * 27/buffer.notify_my_buffer_remove and buffer.notify_room_user_buffer_remove ({server_time,
 * user_buffers: [{uid, buffer_id, rid, last_type, last_value, resources, hint_words, name}]}; resources
 * is the 禁言 notice's picture, a plain GIF).
 * buffer.my_buffer (the caller's buffers), buffer.get_room_users_buffer (those in the room rid).
 * HTTP (the battle server): cli/skill_sources (the skills' names, costs, scenes, texts and icons,
 * when the app's version is older), and the icons themselves (plain squares, grey while a skill is
 * locked).
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Skills extends Area {
    private static final int[] SKILLS = {1, 2, 3};
    /** skillid, skillname, description, scenes_use, icon colour: the skill configuration (version 1). */
    private static final Object[][] SOURCES = {
            {1, "Mute", "Silences a user in the room for a while", Arrays.asList("room"), 0x3F7FBF},
            {2, "Flower rain", "Showers the room with flowers", Arrays.asList("room"), 0xBF3F7F},
            {3, "Strike", "Hits the room monster", Arrays.asList("room", "boss"), 0xBF7F3F}};
    /**
     * The texts of a skill's use that the app shows (its battle rows, its effect window): key and
     * form, with %(target)% for the other user's name and {skill} for the skill's name.
     */
    private static final String[][] TEXTS = {
            {"msg_suc_self", "你对%(target)%使用了「{skill}」"}, {"msg_suc_target", "%(target)%对你使用了「{skill}」"},
            {"msg_failed_self", "你对%(target)%使用「{skill}」失败了"}, {"msg_failed_target", "%(target)%对你使用「{skill}」，没有成功"}};
    private static final int SOURCES_VERSION = 2;
    /** the gold that opens a skill (lvlup_gold of its level 1) */
    private static final int LVLUP_GOLD = 100;
    /** what one use of a skill costs: in gold, or in diamonds */
    private static final int COST_GOLD = 100;
    private static final int COST_DIAMOND = 10;
    /** uid -> skillid -> level */
    private final Map<Integer, Map<Integer, Integer>> levels = new LinkedHashMap<>();
    /** skillid, buffer_id, name, hint_words, seconds: the lasting effects of skills */
    private static final Object[][] BUFFERS = {{1, 2, "禁言", "被禁言了，暂时不能上麦", 30}};
    /** uid -> the user's buffers, as the app reads them */
    private final Map<Integer, List<Map<String, Object>>> buffers = new LinkedHashMap<>();
    private final java.util.Timer clock = new java.util.Timer("backend-buffers", true);
    /** medal_id, medal_name, descr, level needed, points, colour of its lit picture */
    private static final Object[][] MEDALS = {
            {1, "Newcomer", "Reach level 1", 1, 10, 0xFFC107}, {2, "Regular", "Reach level 3", 3, 30, 0x4CAF50},
            {3, "Veteran", "Reach level 10", 10, 100, 0xE53935}};
    /** uid -> the medals lit up */
    private final Map<Integer, Set<Integer>> lit = new java.util.concurrent.ConcurrentHashMap<>();

    Skills(BackendServer server) {
        super(server);
    }

    private List<Object> skillList(int uid, Map<String, Object> arg) {
        List<Integer> asked = ints(arg, "skillids");
        List<Object> list = new ArrayList<>();
        for (int id : SKILLS) {
            int level = levels.getOrDefault(uid, new LinkedHashMap<>()).getOrDefault(id, 0);
            if (asked.isEmpty() || asked.contains(id)) {
                list.add(map("uid", uid, "skillid", id, "skilllevel", level, "sublevel", level, "next_level", level + 1, "next_sublevel", 1,
                        "next_unlock_user_lvl", 1, "costgold", COST_GOLD, "costdiamond", COST_DIAMOND, "costitem_id", 0, "costitem_num", 0,
                        "myitem_num", 0, "my_lvlup_itemnum", 0, "extra_prob", 0));
            }
        }
        return list;
    }

    /** The skill configuration the app fetches from the battle server (none when its version is current). */
    static Map<String, Object> sources(String baseUrl, Map<String, String> params) {
        List<Object> list = new ArrayList<>();
        for (Object[] s : SOURCES) {
            if (num(params, "version", 0) < SOURCES_VERSION) {
                Map<String, Object> source = map("skillid", s[0], "skilllevel", 1, "sublevel", 1, "skillname", s[1], "description", s[2],
                        "scenes_use", s[3], "boss_sp", 0, "type", 0, "targettype", 1, "hit_rate", 100, "unlock_user_lvl", 1,
                        "costgold", COST_GOLD, "costdiamond", COST_DIAMOND, "lvlup_gold", LVLUP_GOLD,
                        "source_unlock_display", baseUrl + "/files/skill-locked.png", "source_skill_selection", baseUrl + "/files/skill-" + s[0] + ".png");
                for (String[] text : TEXTS) {
                    source.put(text[0], text[1].replace("{skill}", (String) s[1]));
                }
                list.add(source);
            }
        }
        return ok("version", SOURCES_VERSION, "sources", list);
    }

    /**
     * The skills' icons as files: a square of the skill's colour each, and a grey one while locked;
     * the medals' pictures, lit (its colour) and dim (grey); the 禁言 notice's GIF.
     */
    static Map<String, byte[]> icons() {
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("skill-locked.png", square(0x9E9E9E));
        for (Object[] s : SOURCES) {
            files.put("skill-" + s[0] + ".png", square((Integer) s[4]));
        }
        for (Object[] m : MEDALS) {
            files.put("medal-" + m[0] + ".png", square((Integer) m[5]));
            files.put("medal-" + m[0] + "-dim.png", square(0x9E9E9E));
        }
        files.put("jinyan.gif", square(0x3F7FBF, "gif"));
        return files;
    }

    static byte[] square(int rgb) {
        return square(rgb, "png");
    }

    static byte[] square(int rgb, String format) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++) {
            image.setRGB(i % 48, i / 48, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** 我的背包's skills: those the user opened, at their level. */
    @Override
    synchronized List<Map<String, Object>> items(int uid) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object[] s : SOURCES) {
            int level = levels.getOrDefault(uid, new LinkedHashMap<>()).getOrDefault((Integer) s[0], 0);
            if (level > 0) {
                items.add(map("_id", s[0], "item_type", "skill", "item_name", s[1], "item_icon2", server.baseUrl() + "/files/skill-" + s[0] + ".png",
                        "number", level, "item_desc", s[2]));
            }
        }
        return items;
    }

    /**
     * battle.hit: the user's opened skill on the target, paid in the money its flag names; the
     * record goes to both as a system message, and to the room the user is in as a push.
     */
    private Map<String, Object> hit(int uid, Map<String, Object> arg) {
        int id = num(arg, "skillid", -1);
        int target = num(arg, "targetuid", -1);
        if (Arrays.stream(SKILLS).noneMatch(s -> s == id)) {
            return fail(-1, "no such skill");
        }
        if (target == uid || accounts().user(target) == null) {
            return fail(-2, "no such target");
        }
        int level = levels.getOrDefault(uid, new LinkedHashMap<>()).getOrDefault(id, 0);
        if (level < 1) {
            return fail(-3, "the skill is not opened");
        }
        if (!arg.containsKey("diamond") && !arg.containsKey("gold")) {
            return fail(122, "too few items"); // paid with items (skillitem_id), and none are handed out here
        }
        boolean diamonds = arg.containsKey("diamond");
        long[] mine;
        synchronized (server.gifts) {
            mine = server.gifts.balance(uid);
            int cost = diamonds ? COST_DIAMOND : COST_GOLD;
            if (mine[diamonds ? 0 : 1] < cost) {
                return fail(101, diamonds ? "too few diamonds" : "too little gold");
            }
            mine[diamonds ? 0 : 1] -= cost;
        }
        server.push(uid, 21, "money_change", map("type", diamonds ? 1 : 2, "diamond", mine[0], "gold", mine[1]));
        String rid = str(arg, "rid", "");
        Rooms.Room room = server.rooms.room(rid);
        List<Integer> inRoom = new ArrayList<>();
        if (room != null) {
            synchronized (server.rooms) {
                inRoom.addAll(room.members.keySet());
            }
        }
        boolean posted = inRoom.contains(uid);
        Map<String, Object> attacker = accounts().card(uid);
        Map<String, Object> victim = accounts().card(target);
        // "perfomance" is the wire's spelling (1: the skill hit)
        Map<String, Object> record = map("attacker", uid, "attacker_nickname", attacker.get("nickname"),
                "attacker_headimgurl", attacker.get("headimgurl"), "targetuid", target, "target_nickname", victim.get("nickname"),
                "target_headimgurl", victim.get("headimgurl"), "skillid", id, "skilllevel", level, "sublevel", level, "perfomance", 1,
                "rid", posted ? rid : "", "attacker_honor_change", 0, "attacker_charm_change", 0, "target_honor_change", 0,
                "target_charm_change", 0, "attacker_gold_change", 0, "target_gold_change", 0, "msg_time", Messages.time());
        server.messages.sysmsg(target, 26, "battle.trans_battle_info", record);
        server.messages.sysmsg(uid, 26, "battle.trans_battle_info", record);
        if (posted) {
            for (int who : inRoom) {
                server.push(who, 26, "battle.notify_battle", new LinkedHashMap<>(record));
            }
        }
        for (Object[] b : BUFFERS) {
            if ((Integer) b[0] == id && posted && inRoom.contains(target)) {
                lasting(target, rid, b, inRoom);
            }
        }
        return ok("perfomance", 1, "diamond", mine[0], "gold", mine[1]);
    }

    /** The skill's lasting effect on the target in the room (it replaces one the target has there), until its time ends. */
    private void lasting(int target, String rid, Object[] b, List<Integer> inRoom) {
        List<Map<String, Object>> mine = buffers.computeIfAbsent(target, k -> new ArrayList<>());
        mine.removeIf(old -> old.get("buffer_id").equals(b[1]) && old.get("rid").equals(rid));
        Map<String, Object> buffer = map("uid", target, "buffer_id", b[1], "rid", rid, "last_type", "time",
                "last_value", now() + (Integer) b[4], "resources", server.baseUrl() + "/files/jinyan.gif", "hint_words", b[3], "name", b[2]);
        mine.add(buffer);
        server.push(target, 27, "buffer.notify_my_buffer", map("server_time", now(), "user_buffers", new ArrayList<>(mine)));
        for (int who : inRoom) {
            if (who != target) {
                server.push(who, 27, "buffer.notify_room_user_buffer", map("server_time", now(), "user_buffers", Arrays.asList(buffer)));
            }
        }
        clock.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                synchronized (Skills.this) {
                    if (!mine.removeIf(x -> x == buffer)) {
                        return; // replaced by a newer one
                    }
                }
                server.push(target, 27, "buffer.notify_my_buffer_remove", map("server_time", now(), "user_buffers", Arrays.asList(buffer)));
                Rooms.Room room = server.rooms.room(rid);
                List<Integer> there = new ArrayList<>();
                synchronized (server.rooms) {
                    there.addAll(room == null ? new ArrayList<>() : room.members.keySet());
                }
                for (int who : there) {
                    if (who != target) {
                        server.push(who, 27, "buffer.notify_room_user_buffer_remove", map("server_time", now(), "user_buffers", Arrays.asList(buffer)));
                    }
                }
            }
        }, (Integer) b[4] * 1000L);
    }

    private Set<Integer> lit(int uid) {
        return lit.computeIfAbsent(uid, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
    }

    private int level(int uid) {
        return num((Map<?, ?>) accounts().card(uid).get("level_info"), "level", 1);
    }

    private List<Object> medals(int uid) {
        List<Object> list = new ArrayList<>();
        for (Object[] m : MEDALS) {
            list.add(medal(m, lit(uid).contains((Integer) m[0])));
        }
        return list;
    }

    /** A medal as the app reads it; state 1 when lit up. */
    private Map<String, Object> medal(Object[] m, boolean on) {
        return map("medal_id", m[0], "medal_name", m[1], "descr", m[2], "icon", server.baseUrl() + "/files/medal-" + m[0] + "-dim.png",
                "icon_white", server.baseUrl() + "/files/medal-" + m[0] + ".png", "rank", m[0],
                "case_idx", 0, "state", on ? 1 : 0, "points", m[4]);
    }

    /**
     * The user's level rose from one level to another: each medal of a level passed on the way is
     * reached and lit up, and announced to the user as the system message 28/medal.new_active_medal
     * (the app adds its points). Takes no lock of this area: the caller holds the accounts'.
     */
    void levelReached(int uid, int from, int to) {
        for (Object[] m : MEDALS) {
            if ((Integer) m[3] > from && (Integer) m[3] <= to && lit(uid).add((Integer) m[0])) {
                server.messages.sysmsg(uid, 28, "medal.new_active_medal", medal(m, true));
            }
        }
    }

    @Override
    synchronized Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4) {
            return null;
        }
        switch (fn) {
            case "battle.my_skill":
                return ok("skill_list", skillList(uid, arg));
            case "battle.user_skill": {
                int who = num(arg, "req_uid", -1);
                return accounts().user(who) == null ? fail(-2, "no such user") : ok("skill_list", skillList(who, arg));
            }
            case "battle.skill_lvlup": {
                int id = num(arg, "skillid", -1);
                Map<Integer, Integer> mine = levels.computeIfAbsent(uid, k -> new LinkedHashMap<>());
                if (Arrays.stream(SKILLS).noneMatch(s -> s == id)) {
                    return fail(-1, "no such skill");
                }
                if (mine.getOrDefault(id, 0) >= 1) {
                    return fail(-103, "the skill is at its top level");
                }
                synchronized (server.gifts) {
                    if (server.gifts.balance(uid)[1] < LVLUP_GOLD) {
                        return fail(-112, "too little gold");
                    }
                    server.gifts.addGold(uid, -LVLUP_GOLD);
                }
                mine.put(id, 1);
                return ok("skill_list", skillList(uid, map("skillids", Arrays.asList(id))));
            }
            case "battle.hit":
                return hit(uid, arg);
            case "buffer.my_buffer":
                return ok("server_time", now(), "user_buffers", new ArrayList<>(buffers.getOrDefault(uid, new ArrayList<>())));
            case "buffer.get_room_users_buffer": {
                List<Object> list = new ArrayList<>();
                buffers.values().forEach(mine -> mine.stream().filter(b -> b.get("rid").equals(str(arg, "rid", ""))).forEach(list::add));
                return ok("server_time", now(), "user_buffers", list);
            }
            case "medal.get_user_points":
            case "medal.user_medals": {
                int who = num(arg, "req_uid", uid);
                if (accounts().user(who) == null) {
                    return fail(-2, "no such user");
                }
                int points = 0;
                for (Object[] m : MEDALS) {
                    points += lit(who).contains((Integer) m[0]) ? (Integer) m[4] : 0;
                }
                return fn.equals("medal.user_medals") ? ok("user_medals", medals(who)) : ok("user_points", points);
            }
            case "medal.my_medal":
                return ok("user_medals", medals(uid));
            case "medal.activate_medal":
            case "medal.active_medal_count": {
                int waiting = 0;
                for (Object[] m : MEDALS) {
                    boolean may = level(uid) >= (Integer) m[3] && !lit(uid).contains((Integer) m[0]);
                    if (may && (Integer) m[0] == num(arg, "medal_id", -1)) {
                        lit(uid).add((Integer) m[0]);
                        server.messages.sysmsg(uid, 28, "medal.new_active_medal", medal(m, true));
                        return ok("icon", server.baseUrl() + "/files/medal-" + m[0] + ".png");
                    }
                    waiting += may ? 1 : 0;
                }
                return fn.equals("medal.activate_medal") ? fail(-1, "medal not reached or already lit") : ok("count", waiting);
            }
            case "medal.my_show_case": {
                List<Object> cases = new ArrayList<>();
                for (int i = 1; i <= 3; i++) {
                    cases.add(map("case_idx", i, "user_medal", map()));
                }
                return ok("max_case", 3, "cur_case", 3, "activate_cost", 0, "show_cases", cases);
            }
            case "gvest.vests_last_update":
            case "gvest.roles_last_update":
                return ok("update_time", 0);
            case "gvest.my_global_vest":
                return ok("vest_key", new ArrayList<>(), "cur_vest_key", new ArrayList<>());
            case "gvest.my_activity_vest":
                return ok("all_keys", new ArrayList<>(), "available_keys", new ArrayList<>());
            default:
                return null;
        }
    }
}
