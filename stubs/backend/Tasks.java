/*
 * Stand-in for the app's own server (which cannot be had): daily tasks and sign-in. The server
 * counts what a user does (sends a 1:1 message, enters a room, sends a gift, signs in); a done task
 * gives its gold and honor once, through task.reward.
 * RPC appId 4: task.task_list (the task page as html; a done task's claim link calls the app's
 * Task.doReward with the task and its reward), task.user_task_summarize, task.reward,
 * sign.info, sign.sign (once a day: 100 gold, 10 honor), sign.get_newhand_reward (once: 1000 gold),
 * task.jbjh (the invite page as html: the user's id is the invite code; its links call the page's
 * InviteAndroidInterface), task.event_report (an invite code must be a user's id).
 * Welfare: sign.get_sign_html (the sign-in page: its links call SignAndroidInterface) and
 * sign.get_reward (a box of the month, opened once when enough days are signed: its gold goes to
 * the balance); level.user_reward_stat, level.user_reward_content, level.user_get_reward (each
 * level from 2 up to the user's gives 100 gold a level, once); dial.get_dial_html and
 * dial.get_dial_award (one draw a day, a random gold prize; the page calls DialAwardInterface),
 * dial.get_user_remain_dial (the draws left today);
 * task.get_online_award_info and task.get_online_award (50 gold, type 0, after each 5 minutes, 3 a
 * day; a refusal carries the award's state and an empty get_award).
 */
package backend;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

class Tasks extends Area {
    /** task id, name, event counted, times needed, gold, honor */
    private static final Object[][] DAILY = {
            {"chat", "Send a message to a friend", "chat", 1, 50, 5},
            {"enter_room", "Enter a voice room", "enter_room", 1, 50, 5},
            {"send_gift", "Send a gift", "send_gift", 1, 100, 10},
            {"sign", "Sign in", "sign", 1, 20, 2}};

    /** the sign-in boxes of a month: box id, days signed, gold */
    private static final int[][] BOXES = {{1, 1, 50}, {2, 7, 200}, {3, 15, 500}, {4, 28, 1000}};
    private static final int[] DIAL = {20, 50, 100, 200, 500};
    private static final int ONLINE_WAIT = 300;

    /** uid -> "day/event" -> count; uid -> "day/task" rewarded */
    private final Map<Integer, Map<String, Integer>> counts = new ConcurrentHashMap<>();
    private final Map<Integer, Set<String>> rewarded = new ConcurrentHashMap<>();
    /** uid -> {day, online awards taken, time of the next one} */
    private final Map<Integer, long[]> online = new ConcurrentHashMap<>();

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

    /** The days signed this month. */
    private int signDays(int uid) {
        return (int) counts.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).keySet().stream()
                .filter(k -> k.startsWith(today().substring(0, 8)) && k.endsWith("/sign")).count();
    }

    private String boxKey(int[] box) {
        return today().substring(0, 7) + "/box" + box[0];
    }

    private String signPage(int uid) {
        int days = signDays(uid);
        StringBuilder html = new StringBuilder("<html><body><h3>Sign in</h3><p id=\"days\">Days signed this month: ").append(days).append("</p>")
                .append(count(uid, "sign") > 0 ? "<p>Signed today</p>"
                        : "<a id=\"sign\" href=\"javascript:SignAndroidInterface.onClickSignButton(" + days + ")\">Sign in today</a>");
        html.append("<ul>");
        for (int[] box : BOXES) {
            html.append("<li id=\"box").append(box[0]).append("\">Box ").append(box[0]).append(" (days signed: ").append(box[1]).append("): ")
                    .append(box[2]).append(" gold, ")
                    .append(rewardedToday(uid, boxKey(box)) ? "opened" : days < box[1] ? "locked"
                            : "<a href=\"javascript:SignAndroidInterface.onClickObtainButton(" + box[0] + ")\">open</a>").append("</li>");
        }
        return html.append("</ul><script>function this_day(n, f) { document.getElementById('days').innerHTML = 'Days signed this month: ' + n; }"
                + " function over_gif(id) { document.getElementById('box' + id).innerHTML = 'opened'; } function say() {}</script></body></html>").toString();
    }

    /** The boxes that may be opened now. */
    private int boxesWaiting(int uid) {
        int waiting = 0;
        for (int[] box : BOXES) {
            waiting += signDays(uid) >= box[1] && !rewardedToday(uid, boxKey(box)) ? 1 : 0;
        }
        return waiting;
    }

    /** {day, awards taken, next award time}, started anew each day. */
    private long[] onlineAward(int uid) {
        long day = Long.parseLong(today().replace("-", ""));
        long[] state = online.computeIfAbsent(uid, k -> new long[3]);
        if (state[0] != day) {
            state[0] = day;
            state[1] = 0;
            state[2] = now() + ONLINE_WAIT;
        }
        return state;
    }

    private Map<String, Object> onlineAwardInfo(long[] state) {
        boolean over = state[1] >= 3;
        long dayLeft = Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).getSeconds();
        return ok("over", over ? 1 : 0, "lefttime", over ? 0 : Math.max(0, state[2] - now()), "day_left", dayLeft);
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
                            .append(" (").append(task[4]).append(" gold)");
                    if (state(uid, task) == 1) {
                        html.append(" <a href=\"javascript:Task.doReward('").append(task[0]).append("', '{&quot;gold&quot;:").append(task[4])
                                .append(",&quot;honor&quot;:").append(task[5]).append("}')\">领取</a>");
                    }
                    html.append("</li>");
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
                return ok("sign_today", count(uid, "sign") > 0 ? 1 : 0, "wait_gain_num", boxesWaiting(uid), "html", signPage(uid));
            case "sign.get_sign_html":
                return ok("html", signPage(uid));
            case "sign.get_reward":
                for (int[] box : BOXES) {
                    if (box[0] == num(arg, "id", -1)) {
                        if (signDays(uid) < box[1]) {
                            return fail(-3, "not enough days signed this month");
                        }
                        if (rewardedToday(uid, boxKey(box))) {
                            return fail(-4, "box already opened");
                        }
                        rewarded.get(uid).add(boxKey(box));
                        server.gifts.addGold(uid, box[2]);
                        return ok("id", box[0], "gold", box[2]);
                    }
                }
                return fail(-1, "no such box");
            case "level.user_reward_stat": {
                int level = num(levelInfo(uid), "level", 1);
                List<Integer> waiting = new ArrayList<>();
                for (int lv = 2; lv <= level; lv++) {
                    if (!rewardedToday(uid, "level/" + lv)) {
                        waiting.add(lv);
                    }
                }
                return ok("level", level, "reward", waiting);
            }
            case "level.user_reward_content":
                return ok("content", Collections.singletonList(map("name", "gold", "icon", "", "count", 100 * num(arg, "level", 0))));
            case "level.user_get_reward": {
                int lv = num(arg, "level", 0);
                if (lv < 2 || lv > num(levelInfo(uid), "level", 1)) {
                    return fail(-4, "level not reached");
                }
                if (rewardedToday(uid, "level/" + lv)) {
                    return fail(-3, "already taken");
                }
                rewarded.get(uid).add("level/" + lv);
                server.gifts.addGold(uid, 100 * lv);
                return ok();
            }
            case "dial.get_dial_html": {
                int left = rewardedToday(uid, today() + "/dial") ? 0 : 1;
                return ok("html", "<html><body><h3>Lucky dial</h3><p>Prizes: 20, 50, 100, 200 or 500 gold</p><p id=\"result\">Draws left today: " + left
                        + "</p><a id=\"draw\" href=\"javascript:DialAwardInterface.award()\">Draw</a><script>function award(a) {"
                        + " document.getElementById('result').innerHTML = a ? 'You won ' + a.gold + ' gold' : 'No draws left today'; }</script></body></html>");
            }
            case "dial.get_user_remain_dial":
                return ok("remain_times", rewardedToday(uid, today() + "/dial") ? 0 : 1);
            case "dial.get_dial_award": {
                if (rewardedToday(uid, today() + "/dial")) {
                    return fail(-1, "no draws left today");
                }
                rewarded.get(uid).add(today() + "/dial");
                int prize = ThreadLocalRandom.current().nextInt(DIAL.length);
                server.gifts.addGold(uid, DIAL[prize]);
                return ok("resp", "{\"index\":" + prize + ",\"gold\":" + DIAL[prize] + "}");
            }
            case "task.get_online_award_info":
                return onlineAwardInfo(onlineAward(uid));
            case "task.get_online_award": {
                long[] state = onlineAward(uid);
                if (state[1] >= 3 || state[2] > now()) {
                    Map<String, Object> hr = onlineAwardInfo(state);
                    hr.putAll(fail(-1, "no online award now"));
                    hr.put("get_award", new ArrayList<>());
                    return hr;
                }
                state[1]++;
                state[2] = now() + ONLINE_WAIT;
                server.gifts.addGold(uid, 50);
                Map<String, Object> hr = onlineAwardInfo(state);
                hr.put("get_award", Collections.singletonList(map("type", 0, "num", 50, "ext_id", "", "name", "gold", "pic_url", "")));
                return hr;
            }
            case "task.event_report":
                if (num(arg, "event_type", 0) == 5) {
                    String code = str(sub(arg, "detail"), "inv_code", "");
                    Accounts.User inviter = accounts().byAccount(code);
                    if (inviter == null || !code.equals(inviter.id) || inviter.uid == uid) {
                        return fail(-1, "no such invite code");
                    }
                }
                return ok();
            case "sign.sign":
                if (count(uid, "sign") > 0) {
                    return fail(-2, "already signed in today");
                }
                progress(uid, "sign");
                server.gifts.addGold(uid, 100);
                accounts().addHonor(uid, 10, 0);
                // sign_times: the days signed this month (the page marks them); no make-up signs here
                return ok("gold", 100, "level_info", levelInfo(uid), "sign_times", signDays(uid), "fill_up_times", 0);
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
