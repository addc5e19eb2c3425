/*
 * Stand-in for the app's own server (which cannot be had): battle skills, medals and vests.
 * Every user has the three skills, not yet opened (level 0) until battle.skill_lvlup opens one
 * (level 1, the one level the configuration has: -103 beyond it) for its lvlup_gold (-112 too
 * little gold). Medals come with the user's level:
 * one reached may be lit up (activated), and the lit ones' points are the user's medal points; the
 * showcase has 3 cases, none filled here. No vest is given out here: vest lists are empty.
 * RPC appId 4: battle.my_skill, battle.user_skill (the skills asked for by skillids, else all),
 * medal.my_medal, medal.user_medals (req_uid's), medal.activate_medal, medal.active_medal_count
 * (medals that may be lit up now), medal.my_show_case, medal.get_user_points,
 * gvest.vests_last_update and gvest.roles_last_update (no vest or role configuration: update_time
 * 0), gvest.my_global_vest, gvest.my_activity_vest.
 * HTTP (the battle server): cli/skill_sources (the skills' names, costs, scenes and icons, when the
 * app's version is older), and the icons themselves (plain squares, grey while a skill is locked).
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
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
    private static final int SOURCES_VERSION = 1;
    /** the gold that opens a skill (lvlup_gold of its level 1) */
    private static final int LVLUP_GOLD = 100;
    /** uid -> skillid -> level */
    private final Map<Integer, Map<Integer, Integer>> levels = new LinkedHashMap<>();
    /** medal_id, medal_name, descr, level needed, points */
    private static final Object[][] MEDALS = {
            {1, "Newcomer", "Reach level 1", 1, 10}, {2, "Regular", "Reach level 3", 3, 30}, {3, "Veteran", "Reach level 10", 10, 100}};
    /** uid -> the medals lit up */
    private final Map<Integer, Set<Integer>> lit = new LinkedHashMap<>();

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
                        "next_unlock_user_lvl", 1, "costgold", 100, "costdiamond", 0, "costitem_id", 0, "costitem_num", 0,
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
                list.add(map("skillid", s[0], "skilllevel", 1, "sublevel", 1, "skillname", s[1], "description", s[2], "scenes_use", s[3],
                        "boss_sp", 0, "type", 0, "targettype", 1, "hit_rate", 100, "unlock_user_lvl", 1, "costgold", 100, "lvlup_gold", LVLUP_GOLD,
                        "source_unlock_display", baseUrl + "/files/skill-locked.png", "source_skill_selection", baseUrl + "/files/skill-" + s[0] + ".png"));
            }
        }
        return ok("version", SOURCES_VERSION, "sources", list);
    }

    /** The skills' icons as files: a square of the skill's colour each, and a grey one while locked. */
    static Map<String, byte[]> icons() {
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("skill-locked.png", square(0x9E9E9E));
        for (Object[] s : SOURCES) {
            files.put("skill-" + s[0] + ".png", square((Integer) s[4]));
        }
        return files;
    }

    static byte[] square(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++) {
            image.setRGB(i % 48, i / 48, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private Set<Integer> lit(int uid) {
        return lit.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private int level(int uid) {
        return num((Map<?, ?>) accounts().card(uid).get("level_info"), "level", 1);
    }

    private List<Object> medals(int uid) {
        List<Object> list = new ArrayList<>();
        for (Object[] m : MEDALS) {
            boolean on = lit(uid).contains((Integer) m[0]);
            list.add(map("medal_id", m[0], "medal_name", m[1], "descr", m[2], "icon", "", "icon_white", "", "rank", m[0],
                    "case_idx", 0, "state", on ? 1 : 0, "points", m[4]));
        }
        return list;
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
                        return ok("icon", "");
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
