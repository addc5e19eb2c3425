/*
 * Runs the client side of a boss-fight room game. It sends requests under app id 4 and routes
 * their responses through onRpcResponse to the caller's callback. Server pushes under app id 39
 * arrive through buildRpcParams, update shared state and are posted as BossGameEvent types on
 * EventBus. The shared state is the phase number, boss info, a buff table, the current buff, the
 * behavior code, box countdowns and the last fight result. onBossFighting must fill the buff table
 * before buffs can be looked up. A HandlerThread with BossGameTimerHandler takes messages 1 and 2,
 * java.util.Timer tasks drive the countdowns, and clearData resets most of this state.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BossManager extends BaseManager implements GameEventListener {
    /**
     * Registered in onRegistered and removed in onUnregistered; it reacts to the game-open event
     * by entering the game for the current room.
     */
    private EventListener openListener = new BossOpenListener(this);
    /**
     * Last boss behavior code: starts at 1 and is reset to 1 by clearData and when buff 2 times
     * out. A boss.boss_behavior push sets it from the server, and applyCurBuff sets it to 6 when
     * buff 2 is active.
     */
    private int behavior = 1;
    /**
     * At most one buff is held. triggerBuff and applyCurBuff set it; any buff timeout and
     * clearData clear it.
     */
    private BuffInfo curBuffHolder;
    /**
     * Maps an Integer buff id to its BuffInfo. onBossFighting fills it from buff_info; ids not in
     * it give null from getBuff.
     */
    private HashMap buffMap;
    /**
     * Phase number, read from enter_game or set locally: 3 when the fight starts, 4 on a grab
     * push, 6 on fight result or game over, and 0 after clearData.
     */
    int state;
    BossInfo bossInfo;
    int grabCountDown;
    int smallBoxLastTime;
    int bigBoxCountDown;
    /**
     * Created together by ensureHandlerThread and dropped together by clearData, so handler is
     * non-null only while the thread exists.
     */
    HandlerThread handlerThread;
    Handler handler;
    /**
     * Replaced on every restartTimer call; holders of the old instance see it cancelled.
     */
    Timer timer = new Timer();
    /**
     * Set only by the boss.fight_result push; fight_info responses go to their callback instead.
     */
    private BossFightInfo rankInfo = null;

    public BossManager() {
        buffMap = new HashMap();
    }

    /**
     * Builds the damage ranking from damage_list plus attacker and attack counts; with a missing
     * or empty list the ranking is empty, not null.
     */
    private static BossDamageInfo buildDamageInfo(Map hr) {
        ArrayList rankList = new ArrayList();
        List list = MapReader.getList(hr, "damage_list");
        BossConditionRankInfo entry;
        if (list != null && list.size() > 0) {
            // The add sits in the loop's update clause, so it runs after the body and appends each
            // parsed entry exactly once; every element must be a Map.
            for (Iterator i$ = list.iterator(); i$.hasNext(); rankList.add(entry)) {
                Map map = (Map) i$.next();
                entry = new BossConditionRankInfo();
                entry.setUid(MapReader.getInt(map, "uid"));
                entry.setNickName(MapReader.getString(map, "nick"));
                entry.setHeadIconUrl(MapReader.getString(map, "headimgurl"));
                entry.setRank(MapReader.getInt(map, "rank"));
                entry.setHurt(MapReader.getInt(map, "hurt"));
                entry.setAwardList(parseRewardItems(MapReader.getList(map, "award")));
            }
        }

        BossDamageInfo rank = new BossDamageInfo(0, rankList);
        rank.attackerCount = MapReader.getInt(hr, "attacker_cnt");
        rank.attackCount = MapReader.getInt(hr, "attack_cnt");
        return rank;
    }

    /**
     * Parses rank_list entries the same way as buildDamageInfo and adds the player's own rank and
     * hurt, the counts, and the gain and consume item lists.
     */
    private static BossFightInfo buildRankInfo(Map hr) {
        ArrayList rankList = new ArrayList();
        List list = MapReader.getList(hr, "rank_list");
        BossConditionRankInfo entry;
        if (list != null && list.size() > 0) {
            for (Iterator i$ = list.iterator(); i$.hasNext(); rankList.add(entry)) {
                Map map = (Map) i$.next();
                entry = new BossConditionRankInfo();
                entry.setUid(MapReader.getInt(map, "uid"));
                entry.setNickName(MapReader.getString(map, "nick"));
                entry.setHeadIconUrl(MapReader.getString(map, "headimgurl"));
                entry.setRank(MapReader.getInt(map, "rank"));
                entry.setHurt(MapReader.getInt(map, "hurt"));
                entry.setAwardList(parseRewardItems(MapReader.getList(map, "award")));
            }
        }

        BossFightInfo rank1 = new BossFightInfo(0, rankList);
        rank1.myRank = MapReader.getInt(hr, "my_rank");
        rank1.myHurt = MapReader.getInt(hr, "my_hurt");
        rank1.attackerCount = MapReader.getInt(hr, "attacker_cnt");
        rank1.attackCount = MapReader.getInt(hr, "attack_cnt");
        // gain and consume become null when the key is absent or its list is empty, because
        // parseRewardItems returns null then.
        rank1.gainItems = parseRewardItems(MapReader.getList(hr, "gain"));
        rank1.consumeItems = parseRewardItems(MapReader.getList(hr, "consume"));
        return rank1;
    }

    /**
     * Returns null for a null or empty input. Otherwise it returns a list, possibly empty, that
     * keeps only entries with a non-empty name, a non-empty icon and item_num of at least 1. The
     * icon is stored as the item's extra info.
     */
    private static ArrayList<RewardItem> parseRewardItems(List<Map> rewards) {
        ArrayList result = null;
        if (rewards != null && rewards.size() != 0) {
            result = new ArrayList(rewards.size());
            Iterator i$ = rewards.iterator();

            while (true) {
                while (i$.hasNext()) {
                    Map m = (Map) i$.next();
                    String name = MapReader.getString(m, "name");
                    if (!TextUtils.isEmpty(name)) {
                        String iconUrl = MapReader.getString(m, "icon");
                        if (!TextUtils.isEmpty(iconUrl)) {
                            int count = MapReader.getInt(m, "item_num");
                            // Example: {name:"gem", icon:"x", item_num:0} is dropped here, while
                            // item_num 3 yields a RewardItem with count 3.
                            if (count >= 1) {
                                RewardItem ri = new RewardItem(name);
                                ri.setExtraInfo(iconUrl);
                                ri.setCount(count);
                                result.add(ri);
                            }
                        }
                    }
                }

                return result;
            }
        } else {
            return result;
        }
    }

    /**
     * Shared by the attack_boss response and the attack_result push; the skill's effect url is
     * added from the skill config when one exists.
     */
    private static BossAttackedInfo parseAttackResult(Map hr) {
        BossAttackedInfo result = new BossAttackedInfo();
        result.setAttackerUid(MapReader.getInt(hr, "attacker_id"));
        result.setDamages(LengthUtils.toLongArray(MapReader.getTypedList(hr, "damage")));
        result.setFirstHit(MapReader.getInt(hr, "first_hit") == 1);
        result.setSkillId(MapReader.getInt(hr, "skillid"));
        result.setAttackType(MapReader.getInt(hr, "att_type"));
        result.setRewardList(parseRewardItems(MapReader.getList(hr, "reward")));
        // The lookup uses 0 for both extra arguments; when it finds no config, the effect url
        // stays unset.
        SkillConfigInfo info = ServiceLocator.get(SkillService.class)
                .getSkillConfig(result.getSkillId(), 0, 0);
        if (info != null) {
            result.setEffectUrl(info.getSourceBossAttack());
        }

        return result;
    }

    @Override
    public RpcFunction[] getFunctions() {
        // Declares the 15 push functions of app id 39; buildRpcParams has a branch for each of
        // them.
        return new RpcFunction[] { new RpcFunction((short) 39, "boss.call_succeed"), new RpcFunction((short) 39,
                "boss.boss_announce"), new RpcFunction((short) 39, "boss.start_fight"), new RpcFunction((short) 39,
                "boss.boss_behavior"), new RpcFunction((short) 39, "boss.sync_boss_hp"), new RpcFunction((short) 39,
                "boss.attack_result"), new RpcFunction((short) 39, "boss.trigger_buff"), new RpcFunction((short) 39,
                "boss.buff_timeout"), new RpcFunction((short) 39, "boss.treasure_announce"), new RpcFunction(
                (short) 39, "boss.fight_result"), new RpcFunction((short) 39, "boss.grab_treasure"), new RpcFunction(
                (short) 39, "boss.game_over"), new RpcFunction((short) 39, "boss.fight_rank_info"), new RpcFunction(
                (short) 39, "boss.sponsor_notify"), new RpcFunction((short) 39, "boss.operate_notify") };
    }

    // Dispatches the boss game notifications pushed by the server.
    @Override
    public Map buildRpcParams(short appId, String fn, Map originParams) {
        // Calls with any other app id are ignored; the method returns null in every case.
        if (appId == 39) {
            // This test stands apart from the chain below, but a call_succeed name matches none of
            // those branches, so only one handler runs per call.
            if ("boss.call_succeed".equals(fn)) {
                this.onCallSucceed(originParams);
            }

            if ("boss.boss_announce".equals(fn)) {
                this.onBossAnnounce(originParams);
            } else if ("boss.start_fight".equals(fn)) {
                this.onStartFight(originParams);
            } else if ("boss.boss_behavior".equals(fn)) {
                this.onBossBehavior(originParams);
            } else if ("boss.sync_boss_hp".equals(fn)) {
                this.onBossHpSync(originParams);
            } else if ("boss.trigger_buff".equals(fn)) {
                this.onTriggerBuff(originParams);
            } else if ("boss.buff_timeout".equals(fn)) {
                this.onBuffTimeout(originParams);
            } else if ("boss.attack_result".equals(fn)) {
                this.onAttackResult(originParams);
            } else if ("boss.treasure_announce".equals(fn)) {
                this.onTreasureAnnounce(originParams);
            } else if ("boss.fight_result".equals(fn)) {
                this.onFightResult(originParams);
            } else if ("boss.grab_treasure".equals(fn)) {
                this.onGrabTreasure(originParams);
            } else if ("boss.game_over".equals(fn)) {
                this.onGameOver(originParams);
            } else if ("boss.fight_rank_info".equals(fn)) {
                this.onFightRankInfo(originParams);
            } else if ("boss.sponsor_notify".equals(fn)) {
                this.onSponsorNotify(originParams);
            } else if ("boss.operate_notify".equals(fn)) {
                this.onOperateNotify(originParams);
            }
        }

        return null;
    }

    /**
     * The damage ranking goes straight to listeners and is not stored.
     */
    private void onFightRankInfo(Map hr) {
        BossDamageInfo info = buildDamageInfo(hr);
        EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_FIGHT_RANK_INFO", info);
    }

    /**
     * A cancelled java.util.Timer throws IllegalStateException on schedule, so a new Timer is made
     * each time. It is synchronized because both CountDownTask on a timer thread and onEnterGame
     * call it.
     */
    final synchronized void restartTimer() {
        this.timer.cancel();

        this.timer = new Timer();
        TimerTask timerTask = new BossGameCountdownTask(this);
        // First BossGameCountdownTask run comes after one second, then one every second.
        this.timer.schedule(timerTask, 1000L, 1000L);
    }

    /**
     * Enters the grab phase with a fixed 10-second grab countdown and takes the box times from the
     * push.
     */
    private void onGrabTreasure(Map hr) {
        this.state = 4;
        this.grabCountDown = 10;
        // Example: last_time 40 gives smallBoxLastTime 40 - 10 = 30.
        this.smallBoxLastTime = MapReader.getInt(hr, "last_time") - this.grabCountDown;
        this.bigBoxCountDown = MapReader.getInt(hr, "big_box_count_down");
        // This local Timer is separate from this.timer, so a later restartTimer cancel does not
        // stop these two tasks.
        Timer timer = new Timer();
        TimerTask task_auto = new CountDownTask(this);
        // After 4 seconds CountDownTask restarts the one-second countdown, and after 10 seconds
        // ResetStateTask runs.
        timer.schedule(task_auto, 4000L);
        TimerTask task_reset = new ResetStateTask(this);
        timer.schedule(task_reset, 10000L);
        EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_BEGIN_GRAB",
                new EventData2());
    }

    /**
     * Builds a JSON summary for the room, posts game over and then wipes game state.
     */
    private void onGameOver(Map hr) {
        this.state = 6;
        String format = "";
        // Example: killed 0 produces {"killed":"0","boss_name":...} with no award; any other value
        // goes through parseGameOver and toGameOverJson.
        if (MapReader.getInt(hr, "killed") == 0) {
            JSONObject lose = new JSONObject();

            try {
                lose.put("killed", "0");
                lose.put("boss_name", MapReader.getString(hr, "boss_name"));
                format = lose.toString();
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        } else {
            format = this.toGameOverJson(this.parseGameOver(hr));
        }

        // If building the lose JSON throws before toString, format stays the empty string.
        ServiceLocator.get(RoomManager.class).setFormat(format);
        EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_OVER",
                new EventData2());
        // Runs after the post; it resets state from 6 to 0, so getState reads 0 once this returns.
        this.clearData();
    }

    /**
     * Returns "" for null info. A JSONException stops filling and returns whatever fields were
     * already set.
     */
    private String toGameOverJson(BossRewardInfo info) {
        if (info == null) {
            return "";
        }

        final JSONObject winnerObj = new JSONObject();

        try {
            winnerObj.put("killed", info.getTitle());
            winnerObj.put("boss_name", info.getSubtitle());
            ArrayList e = (ArrayList) info.getRewards();
            JSONArray array = new JSONArray();

            // parseRewardItems returns null for an empty award list, which gives an empty award
            // array here.
            for (int obj = 0; e != null && obj < e.size(); ++obj) {
                JSONObject item = new JSONObject();
                item.put("name", ((RewardItem) e.get(obj)).getName());
                item.put("icon", ((RewardItem) e.get(obj)).getExtraInfo());
                item.put("item_num", ((RewardItem) e.get(obj)).getCount());
                array.put(item);
            }

            // award is stored as the array's string form, not a nested array. One item gives
            // "award":"[{\"name\":...}]", which readers must parse a second time.
            winnerObj.put("award", array.toString());
        } catch (JSONException jsonE) {
            jsonE.printStackTrace();
        }

        return winnerObj.toString();
    }

    /**
     * Ids not in buffMap are ignored. A known id clears curBuffHolder even if a different buff was
     * current.
     */
    private void onBuffTimeout(Map hr) {
        int id = MapReader.getInt(hr, "buff");
        BuffInfo buff = this.getBuff(id);
        if (buff != null) {
            if (buff.getBuffId() == 2) {
                this.behavior = 1;
            }

            EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_BUFF_TIMEOUT",
                    new EventData2(0, buff));
            this.curBuffHolder = null;
        }

    }

    /**
     * Turns the summon push into a BossSummonInfo event; no state is changed.
     */
    private void onCallSucceed(Map hr) {
        String callerName = MapReader.getString(hr, "caller_name");
        String bossName = MapReader.getString(hr, "boss_name");
        long countDown = MapReader.getLong(hr, "count_down");
        BossSummonInfo info = new BossSummonInfo(callerName, bossName, countDown);
        EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_SUMMON_SUCCESS", info);
    }

    private void onTriggerBuff(Map hr) {
        int id = MapReader.getInt(hr, "buff");
        this.triggerBuff(id);
    }

    /**
     * Only a buff id present in buffMap has any effect; unknown ids do nothing.
     */
    private void triggerBuff(int buffId) {
        BuffInfo buff = this.getBuff(buffId);
        if (buff != null) {
            EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_TRIGGER_BUFF",
                    new EventData2(0, buff));
            // Buff 2 is the only one forwarded to the handler thread, as message 2.
            if (buff.getBuffId() == 2) {
                this.sendBuffMessage(buff);
            }

            this.curBuffHolder = buff;
        }

    }

    @Override
    public BuffInfo getCurBuff() {
        return this.curBuffHolder;
    }

    /**
     * The buff in force with this id, or null (the game keeps one buff at a time).
     */
    BuffInfo findBuff(int buffId) {
        BuffInfo buff = this.curBuffHolder;
        return buff != null && buff.getBuffId() == buffId ? buff : null;
    }

    @Override
    public int getSmallBoxLastTime() {
        return this.smallBoxLastTime;
    }

    @Override
    public int getBigBoxCountDown() {
        return this.bigBoxCountDown;
    }

    @Override
    public int getGrabCountDown() {
        return this.grabCountDown;
    }

    /**
     * Returns null for null data. The title is killed as a decimal string, so 1 becomes "1".
     */
    public BossRewardInfo parseGameOver(Map data) {
        BossRewardInfo info = null;
        if (data != null) {
            info = new BossRewardInfo();
            info.setTitle("" + MapReader.getInt(data, "killed"));
            info.setSubtitle(MapReader.getString(data, "boss_name"));
            info.setRewards(parseRewardItems(MapReader.getList(data, "award")));
        }

        return info;
    }

    private void sendBuffMessage(BuffInfo buff) {
        this.ensureHandlerThread();
        // Removes any pending message 2 first, so at most one buff message is queued and the
        // newest buff wins.
        this.handler.removeMessages(2);
        this.handler.sendMessage(this.handler.obtainMessage(2, buff));
    }

    /**
     * The event is posted even when no bossInfo exists yet, in which case only listeners see the
     * new hp.
     */
    private void onBossHpSync(Map hr) {
        int curHp = MapReader.getInt(hr, "boss_hp");
        if (this.bossInfo != null) {
            this.bossInfo.setCurHp(curHp);
        }

        EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_HP_UPDATE",
                Integer.valueOf(curHp));
    }

    /**
     * Unlike parseRewardItems, entries here are not filtered, so zero counts and empty names pass
     * through.
     */
    private void onBossAnnounce(Map hr) {
        if (hr != null) {
            ProfileInfo info = new ProfileInfo();
            info.setCode(MapReader.getInt(hr, "type"));
            info.setDescription(MapReader.getString(hr, "boss_name"));
            info.setTitle(MapReader.getString(hr, "nick"));
            // Without a reward list, the announcement carries an empty item list.
            ArrayList rewards = MapReader.getList(hr, "reward");
            ArrayList items = new ArrayList();

            ItemEntry e;
            for (Iterator ie = (rewards != null ? rewards : new ArrayList()).iterator(); ie.hasNext(); items.add(e)) {
                Map map = (Map) ie.next();
                e = new ItemEntry();
                e.iconUrl = MapReader.getString(map, "icon");
                e.count = MapReader.getInt(map, "item_num");
                e.label = MapReader.getString(map, "name");
            }

            info.setItems(items);
            EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_ANNOUCE",
                    new EventData2(0, info));
        }
    }

    /**
     * Posts the sponsor's nickname; a null map posts nothing.
     */
    private void onSponsorNotify(Map hr) {
        if (hr != null) {
            String nickname = MapReader.getString(hr, "nickname");
            EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_SPONSOR",
                    new EventData2(0, nickname));
        }
    }

    /**
     * Posts the operation result code as an Integer; a null map posts nothing.
     */
    private void onOperateNotify(Map hr) {
        if (hr != null) {
            int result = MapReader.getInt(hr, "result");
            EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_SPONSOR_RESULT",
                    new EventData2(0, Integer.valueOf(result)));
        }
    }

    /**
     * The stored value is what getBehavior returns until the next behavior push, buff 2 timeout,
     * applyCurBuff or clearData.
     */
    private void onBossBehavior(Map hr) {
        int behavior = MapReader.getInt(hr, "behavior");
        String desc1 = MapReader.getString(hr, "dialogue1");
        String desc2 = MapReader.getString(hr, "dialogue2");
        this.behavior = behavior;
        BehaviorInfo info = new BehaviorInfo(0, behavior, desc1, desc2);
        EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_BEHAVIOR_UPDATE", info);
    }

    @Override
    public int getBehavior() {
        return this.behavior;
    }

    /**
     * Only responses with app id 4 and a non-empty fn are routed; all others are dropped without
     * notifying the callback.
     */
    @Override
    public void onRpcResponse(RpcResponse response, Object context, ResultCallback3 callback) {
        short appid = response.getAppId();
        String fn = response.getFn();
        Logger.debug(this.tag, "handleRpcResponse(): appid=%d, fn=%s", new Object[] { Integer.valueOf(appid), fn });
        if (!TextUtils.isEmpty(fn) && appid == 4) {
            if ("boss.call_boss".equals(fn)) {
                this.onCallBoss(response, callback);
            } else if ("boss.mainui_info".equals(fn)) {
                this.onMainUiInfo(response, callback);
            } else if ("boss.confirm_call".equals(fn)) {
                this.onConfirmCall(response, callback);
            } else if ("boss.sponsor_game".equals(fn)) {
                this.onSponsorGame(response, callback);
            } else if ("boss.operate_sponsor".equals(fn)) {
                this.onOperateSponsor(response, callback);
            } else if ("boss.enter_game".equals(fn)) {
                this.onEnterGame(response, callback);
            } else if ("boss.attack_boss".equals(fn)) {
                this.onAttackBoss(response, callback);
            } else if ("boss.fight_info".equals(fn)) {
                this.onFightInfo(response, callback);
            } else if ("boss.grab_treasure".equals(fn)) {
                this.onGrabTreasure(response, callback);
            } else if ("boss.statistics".equals(fn)) {
                this.onStatistics(response, callback);
            }

        }
    }

    /**
     * Passes the raw response map to the callback whatever the result code.
     */
    private void onStatistics(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = this.parseRpcResult(response);
        this.notifyResult(callback, result.code, result.msg, response.getHr());
    }

    @Override
    protected void onRegistered() {
        EventBus.getInstance().register("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_OPEN",
                this.openListener);
    }

    @Override
    protected void onUnregistered() {
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_OPEN",
                this.openListener);
    }

    @Override
    public void notifyError() {

    }

    /**
     * Countdown values, rankInfo and the timers are left as they are.
     */
    @Override
    public void clearData() {
        Logger.info(tag, "clearData");
        this.behavior = 1;
        this.state = 0;
        this.bossInfo = null;
        this.curBuffHolder = null;
        this.buffMap.clear();
        // Quitting the looper and nulling both fields makes the next ensureHandlerThread build a
        // fresh thread and handler pair.
        if (this.handlerThread != null) {
            this.handlerThread.quit();
            this.handlerThread = null;
        }

        if (this.handler != null) {
            this.handler.removeMessages(1);
            this.handler.removeMessages(2);
            this.handler = null;
        }

    }

    @Override
    public void getStatistics(int targetUid, final ResultCallback3<Map> callback) {
        Map params = new ArrayMap<>();
        params.put("req_uid", Integer.valueOf(targetUid));
        this.sendRpcRequest3((short) 4, "boss.statistics", params, callback);
    }

    @Override
    public int getState() {
        return this.state;
    }

    /**
     * State and countdowns change only when the code is 0. The entering event and the callback
     * happen for every response, and the callback always gets null data.
     */
    private void onEnterGame(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = this.parseRpcResult(response);
        Map hr = response.getHr();
        if (result.code == 0) {
            this.state = MapReader.getInt(hr, "state");
            Logger.verbose(this.tag, "receive bossGame status ==" + this.state);
            Timer timer;
            TimerTask task_auto;
            switch (this.state) {
            // Joining mid-fight rebuilds boss and buff data just as a start_fight push would, but
            // keeps the server's current hp.
            case 3:
                this.onBossFighting(hr);
                break;
            case 4:
                this.grabCountDown = MapReader.getInt(hr, "count_down");
                this.smallBoxLastTime = MapReader.getInt(hr, "small_box_last_time");
                this.bigBoxCountDown = MapReader.getInt(hr, "big_box_count_down");
                timer = new Timer();
                task_auto = new ResetModeTask(this);
                // Example: count_down 7 schedules ResetModeTask 7 * 1000 = 7000 ms later.
                timer.schedule(task_auto, (long) (this.grabCountDown * 1000));
                this.restartTimer();
                break;
            case 5:
                // In phase 5 the server's count_down becomes smallBoxLastTime, and grabCountDown
                // keeps its old value.
                this.smallBoxLastTime = MapReader.getInt(hr, "count_down");
                this.bigBoxCountDown = MapReader.getInt(hr, "big_box_count_down");
                this.restartTimer();
            }
        }

        EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_ENTERING",
                new EventData2());
        this.notifyResult(callback, result.code, result.msg, null);
    }

    /**
     * Sets the phase, rebuilds boss data, and then fills hp to the full boss hp.
     */
    private void onStartFight(Map hr) {
        this.state = 3;
        Logger.verbose(this.tag, "StartFight");
        this.onBossFighting(hr);
        // Must follow onBossFighting, which replaces bossInfo; the hp set earlier would be lost
        // otherwise.
        this.bossInfo.setCurHp(this.bossInfo.getBossHp());
    }

    /**
     * Rebuilds boss info and the buff table, posts the fighting event, restores active buffs and
     * queues handler message 1.
     */
    private void onBossFighting(Map hr) {
        Logger.verbose(this.tag, "onBossFighting" + hr);
        this.bossInfo = BossInfo.fromMap(hr);
        ArrayList buffInfos = MapReader.getList(hr, "buff_info");
        // When buff_info is absent, the previous buff table is kept.
        if (buffInfos != null) {
            this.buffMap.clear();

            BuffInfo buff;
            for (Iterator fighting = buffInfos.iterator(); fighting.hasNext(); this.buffMap.put(
                    Integer.valueOf(buff.getBuffId()), buff)) {
                Map map = (Map) fighting.next();
                buff = BuffInfo.fromMap(map);
                // Each buff starts with its full duration as extra value; applyCurBuff overwrites
                // this for buffs already running.
                buff.setExtraValue(buff.getDuringTime());
            }
        }

        EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_FIGHTING",
                new EventData2());
        // Must come after the buff table is filled, because it looks buffs up by id.
        this.applyCurBuff(hr);
        this.ensureHandlerThread();
        // Drops a pending message 1 so only one is queued.
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessage(1);
    }

    /**
     * Restores buffs already running. Each cur_buff key is a buff id string and its value the
     * remaining amount, which is posted with EventData2 code 1 instead of 0.
     */
    private void applyCurBuff(Map hr) {
        Map curBuffMap = MapReader.getMap(hr, "cur_buff");
        if (curBuffMap != null) {
            Iterator i$ = curBuffMap.keySet().iterator();

            while (i$.hasNext()) {
                Object key = i$.next();
                String idStr = (String) key;
                if (!TextUtils.isEmpty(idStr)) {
                    // Each key must be a decimal id present in buffMap; otherwise Integer.valueOf
                    // or the setExtraValue call throws. Example: {"2":15} sets buff 2's extra
                    // value to 15, queues message 2 and sets behavior 6.
                    int id = Integer.valueOf(idStr).intValue();
                    BuffInfo buff = this.getBuff(id);
                    buff.setExtraValue(MapReader.getInt(curBuffMap, idStr));
                    EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_TRIGGER_BUFF",
                            new EventData2(1, buff));
                    if (buff.getBuffId() == 2) {
                        this.sendBuffMessage(buff);
                        this.behavior = 6;
                        BehaviorInfo info = new BehaviorInfo(0, this.behavior, "", "");
                        EventBus.getInstance().post(
                                "com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_BEHAVIOR_UPDATE", info);
                    }

                    // With several keys, the last one iterated ends up as the current buff.
                    this.curBuffHolder = buff;
                }
            }
        }

    }

    @Override
    public BossInfo getBossInfo() {
        return this.bossInfo;
    }

    public BuffInfo getBuff(int buffId) {
        return (BuffInfo) this.buffMap.get(Integer.valueOf(buffId));
    }

    @Override
    public void operateSponsor(String rid, int opCode, final ResultCallback3<Map> callback) {
        Map params = new ArrayMap<>();
        params.put("rid", rid);
        params.put("opcode", Integer.valueOf(opCode));
        this.sendRpcRequest3((short) 4, "boss.operate_sponsor", params, callback);
    }

    @Override
    public void sponsorGame(String callType, final ResultCallback3<Map> callback) {
        Map params = new ArrayMap<>();
        params.put("rid", callType);
        this.sendRpcRequest3((short) 4, "boss.sponsor_game", params, callback);
    }

    public void enterGame(String rid, final ResultCallback3<Map> callback) {
        Map params = new ArrayMap<>();
        params.put("rid", rid);
        this.sendRpcRequest3((short) 4, "boss.enter_game", params, callback);
    }

    @Override
    public void grabTreasure(String callType, int boxType, int boxId, final ResultCallback3<RewardItem> callback) {
        Map params = new ArrayMap<>();
        params.put("rid", callType);
        params.put("box_type", Integer.valueOf(boxType));
        params.put("box_id", Integer.valueOf(boxId));
        this.sendRpcRequest3((short) 4, "boss.grab_treasure", params, callback);
    }

    /**
     * The callType argument is sent as rid and bossName as call_type.
     */
    @Override
    public void callBoss(String callType, String bossName, final ResultCallback3<Map> callback) {
        Map params = new ArrayMap<>();
        params.put("rid", callType);
        params.put("call_type", bossName);
        this.sendRpcRequest3((short) 4, "boss.call_boss", params, callback);
    }

    @Override
    public void confirmCall(String rid, String callType, ResultCallback3 callback) {
        Map params = new ArrayMap<>();
        params.put("rid", rid);
        params.put("call_type", callType);
        this.sendRpcRequest3((short) 4, "boss.confirm_call", params, callback);
    }

    /**
     * Codes -1 to -4 replace the server message with fixed messages; any other code keeps the
     * server's msg.
     */
    private void onSponsorGame(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = this.parseRpcResult(response);
        String msg = result.msg;
        if (result.code == -1) {
            msg = "主麦没有人";
        } else if (result.code == -2) {
            msg = "钻石不足";
        } else if (result.code == -3) {
            msg = "当前房间有别的赞助还未处理";
        } else if (result.code == -4) {
            msg = "该房间已开始游戏";
        }

        this.notifyResult(callback, result.code, msg, null);
    }

    /**
     * Code -1 replaces the server message with a fixed one; other codes keep the server's msg.
     */
    private void onOperateSponsor(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = this.parseRpcResult(response);
        String msg = result.msg;
        if (result.code == -1) {
            msg = "请求不存在";
        }

        this.notifyResult(callback, result.code, msg, null);
    }

    private void onCallBoss(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = this.parseRpcResult(response);
        this.notifyResult(callback, result.code, result.msg, null);
    }

    private void onConfirmCall(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = this.parseRpcResult(response);
        this.notifyResult(callback, result.code, result.msg, null);
    }

    @Override
    public void getMainUiInfo(String rid, final ResultCallback3<Map> callback) {
        Map params = new ArrayMap<>();
        params.put("rid", rid);
        this.sendRpcRequest3((short) 4, "boss.mainui_info", params, callback);
    }

    private void onMainUiInfo(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = this.parseRpcResult(response);
        this.notifyResult(callback, result.code, result.msg, response.getHr());
    }

    @Override
    public BossFightInfo getRankInfo() {
        return this.rankInfo;
    }

    @Override
    public void getFightInfo(String rid, final ResultCallback3<BossFightInfo> callback) {
        Map params = new ArrayMap<>();
        params.put("rid", rid);
        this.sendRpcRequest3((short) 4, "boss.fight_info", params, callback);
    }

    /**
     * Stores the result for getRankInfo, posts it and only then sets phase 6.
     */
    private void onFightResult(Map hr) {
        this.rankInfo = buildRankInfo(hr);
        EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_FIGHT_RESULT",
                this.rankInfo);
        this.state = 6;
    }

    /**
     * The parsed info goes only to the callback and is null unless the code is 0.
     */
    private void onFightInfo(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = this.parseRpcResult(response);
        Map hr = response.getHr();
        BossFightInfo info = null;
        if (result.code == 0) {
            info = buildRankInfo(hr);
        }

        this.notifyResult(callback, result.code, result.msg, info);
    }

    @Override
    public void attackBoss(String rid, boolean isNormal, int skillId, int skillLevel, final ResultCallback3<BossAttackedInfo> callback) {
        Map params = new ArrayMap<>();
        params.put("rid", rid);
        params.put("att_type", Integer.valueOf(isNormal ? 2 : 1));
        params.put("skill_id", Integer.valueOf(skillId));
        params.put("hit_count", Integer.valueOf(skillLevel));
        this.sendRpcRequest3((short) 4, "boss.attack_boss", params, callback);
    }

    private void onAttackBoss(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = this.parseRpcResult(response);
        BossAttackedInfo info = null;
        if (result.code == 0) {
            info = parseAttackResult(response.getHr());
        }

        this.notifyResult(callback, result.code, result.msg, info);
    }

    /**
     * Pushed results are always marked as attack type 2, whatever att_type the push carried.
     */
    private void onAttackResult(Map hr) {
        BossAttackedInfo info = parseAttackResult(hr);
        info.setAttackType(2);
        EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_ATTACK_RESULT_INFO", info);
    }

    /**
     * On code 0 builds a RewardItem from the reward map with its icon as extra info; otherwise the
     * callback gets null.
     */
    private void onGrabTreasure(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = this.parseRpcResult(response);
        RewardItem reward = null;
        if (result.code == 0) {
            Map map = MapReader.getMap(response.getHr(), "reward");
            reward = new RewardItem(MapReader.getString(map, "name"));
            reward.setCount(MapReader.getInt(map, "item_num"));
            reward.setExtraInfo(MapReader.getString(map, "icon"));
            Logger.verbose(this.tag, "onResponseGrabBox name " + reward.getName() + ";iconurl:" + reward.getExtraInfo());
        }

        this.notifyResult(callback, result.code, result.msg, reward);
    }

    /**
     * Builds the grabbed reward the same way as the grab response and posts it together with the
     * grabber's nickname.
     */
    private void onTreasureAnnounce(Map hr) {
        String nickname = MapReader.getString(hr, "nickname");
        Map map = MapReader.getMap(hr, "reward");
        RewardItem reward = new RewardItem(MapReader.getString(map, "name"));
        reward.setCount(MapReader.getInt(map, "item_num"));
        reward.setExtraInfo(MapReader.getString(map, "icon"));
        Logger.verbose(this.tag, "onReceivedGrabResult name " + reward.getName() + ";iconurl:" + reward.getExtraInfo());
        GrabResultInfo info = new GrabResultInfo(0, reward);
        info.nickname = nickname;
        EventBus.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GRAB_RESULT_INFO", info);
    }

    /**
     * Returns "" until bossInfo exists; otherwise it formats the boss name and its remaining time
     * through DateUtil.formatDuration.
     */
    public String getCountDownText() {
        String countDown = "";
        if (this.bossInfo != null) {
            String time = DateUtil.formatDuration(this.bossInfo.getLastTime());
            countDown = String.format("距离%s撤退时间还有: %s", new Object[]{this.bossInfo.getBossName(), time});
        }

        return countDown;
    }

    /**
     * Creates the thread and a handler on its looper only when no thread exists, so repeated calls
     * reuse one pair.
     */
    public void ensureHandlerThread() {
        if (this.handlerThread == null) {
            this.handlerThread = new HandlerThread("boss_handler_thread");
            this.handlerThread.start();
            this.handler = new BossGameTimerHandler(this, this.handlerThread.getLooper());
        }

    }
}
