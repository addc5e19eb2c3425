/*
 * Stand-in for the app's own server (which cannot be had): daily tasks and sign-in. The server
 * counts what a user does (sends a 1:1 message, enters a room, sends a gift, signs in); a done task
 * gives its gold and honor once, through task.reward.
 * RPC appId 4: task.task_list (the task page as html), task.user_task_summarize, task.reward,
 * sign.info, sign.sign (once a day: 100 gold, 10 honor), sign.get_newhand_reward (once: 1000 gold),
 * task.jbjh (the invite page as html: the user's id is the invite code; its links call the page's
 * InviteAndroidInterface).
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class Tasks extends Area {
    /** task id, name, event counted, times needed, gold, honor */
    private static final Object[][] DAILY = {
            {"chat", "Send a message to a friend", "chat", 1, 50, 5},
            {"enter_room", "Enter a voice room", "enter_room", 1, 50, 5},
            {"send_gift", "Send a gift", "send_gift", 1, 100, 10},
            {"sign", "Sign in", "sign", 1, 20, 2}};

    /** uid -> "day/event" -> count; uid -> "day/task" rewarded */
    private final Map<Integer, Map<String, Integer>> counts = new ConcurrentHashMap<>();
    private final Map<Integer, Set<String>> rewarded = new ConcurrentHashMap<>();

    Tasks(BackendServer server) {
        super(server);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private int count(int uid, String event) {
        return counts.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).getOrDefault(today() + "/" + event, 0);
    }

    void progress(int uid, String event) {
        counts.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).merge(today() + "/" + event, 1, Integer::sum);
    }

    private boolean rewardedToday(int uid, String key) {
        return rewarded.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).contains(key);
    }

    /** 0 = to do, 1 = done (reward waiting), 2 = rewarded */
    private int state(int uid, Object[] task) {
        if (rewardedToday(uid, today() + "/" + task[0])) {
            return 2;
        }
        return count(uid, (String) task[2]) >= (Integer) task[3] ? 1 : 0;
    }

    private Map<String, Object> levelInfo(int uid) {
        @SuppressWarnings("unchecked")
        Map<String, Object> level = (Map<String, Object>) accounts().card(uid).get("level_info");
        return level;
    }

    @Override
    Map<String, Object> call(int uid, int appId, String fn, Map<String, Object> arg) {
        if (appId != 4) {
            return null;
        }
        switch (fn) {
            case "task.task_list": {
                StringBuilder html = new StringBuilder("<html><body><h3>Daily tasks</h3><ul>");
                for (Object[] task : DAILY) {
                    html.append("<li id=\"").append(task[0]).append("\">").append(task[1]).append(": ")
                            .append(new String[]{"to do", "done, reward waiting", "rewarded"}[state(uid, task)])
                            .append(" (").append(task[4]).append(" gold)</li>");
                }
                return ok("html", html.append("</ul></body></html>").toString());
            }
            case "task.user_task_summarize": {
                int waiting = 0;
                for (Object[] task : DAILY) {
                    waiting += state(uid, task) == 1 ? 1 : 0;
                }
                return ok("daily_num", DAILY.length, "activity_num", 0, "advance_num", 0, "reward_num", waiting, "level_info", levelInfo(uid));
            }
            case "task.reward": {
                for (Object[] task : DAILY) {
                    if (task[0].equals(str(arg, "taskid"))) {
                        if (state(uid, task) != 1) {
                            return fail(-1, "task not done or already rewarded");
                        }
                        rewarded.get(uid).add(today() + "/" + task[0]);
                        server.gifts.addGold(uid, (Integer) task[4]);
                        accounts().addHonor(uid, (Integer) task[5], 0);
                        return ok("level_info", levelInfo(uid));
                    }
                }
                return fail(-1, "no such task");
            }
            case "task.jbjh": {
                String code = accounts().user(uid).id;
                return ok("html", "<html><body><h3>Invite friends</h3><p>Your invite code: <a id=\"code\" href=\"javascript:InviteAndroidInterface.onClickInviteCode('"
                        + code + "')\">" + code + "</a></p><a id=\"share\" href=\"javascript:InviteAndroidInterface.onClickShare()\">Share</a></body></html>");
            }
            case "sign.info":
                return ok("sign_today", count(uid, "sign") > 0 ? 1 : 0, "wait_gain_num", 0);
            case "sign.sign":
                if (count(uid, "sign") > 0) {
                    return fail(-2, "already signed in today");
                }
                progress(uid, "sign");
                server.gifts.addGold(uid, 100);
                accounts().addHonor(uid, 10, 0);
                // sign_times: the days signed this month (the page marks them); no make-up signs here
                long signTimes = counts.get(uid).keySet().stream()
                        .filter(k -> k.startsWith(today().substring(0, 8)) && k.endsWith("/sign")).count();
                return ok("gold", 100, "level_info", levelInfo(uid), "sign_times", (int) signTimes, "fill_up_times", 0);
            case "sign.get_newhand_reward":
                if (rewardedToday(uid, "newhand")) {
                    return fail(-2, "already taken");
                }
                rewarded.get(uid).add("newhand");
                server.gifts.addGold(uid, 1000);
                return ok("gold", 1000);
            default:
                return null;
        }
    }
}
