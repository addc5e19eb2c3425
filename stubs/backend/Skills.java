/*
 * Stand-in for the app's own server (which cannot be had): battle skills, medal points and vests.
 * Every user has the three skills, not yet opened (level 0); no medal or vest is given out here,
 * so points stay 0 and vest lists are empty.
 * RPC appId 4: battle.my_skill, battle.user_skill (the skills asked for by skillids, else all),
 * medal.get_user_points, gvest.vests_last_update and gvest.roles_last_update (no vest or role
 * configuration: update_time 0), gvest.my_global_vest, gvest.my_activity_vest.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Skills extends Area {
    private static final int[] SKILLS = {1, 2, 3};

    Skills(BackendServer server) {
        super(server);
    }

    private List<Object> skillList(int uid, Map<String, Object> arg) {
        List<Integer> asked = ints(arg, "skillids");
        List<Object> list = new ArrayList<>();
        for (int id : SKILLS) {
            if (asked.isEmpty() || asked.contains(id)) {
                list.add(map("uid", uid, "skillid", id, "skilllevel", 0, "sublevel", 0, "next_level", 1, "next_sublevel", 1,
                        "next_unlock_user_lvl", 1, "costgold", 100, "costdiamond", 0, "costitem_id", 0, "costitem_num", 0,
                        "myitem_num", 0, "my_lvlup_itemnum", 0, "extra_prob", 0));
            }
        }
        return list;
    }

    @Override
    Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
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
            case "medal.get_user_points":
                return accounts().user(num(arg, "req_uid", uid)) == null ? fail(-2, "no such user") : ok("user_points", 0);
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
