/*
 * Tracks client state for a bull-fight card game in the current room. Requests go out with app id
 * 4, and their replies are handled in onRpcResponse; server pushes arrive with app id 38 in
 * buildRpcParams, which always returns null. Pushes and replies update shared fields (game status,
 * seat uids, hand, banker flag, countdown, pledge) and announce changes through EventBus. When
 * status becomes 5, startShootTimer runs ShootPokerHandler on a worker HandlerThread, which lowers
 * countDown once a second; at zero an AutoShootTask submits the hand through deliverResult, whose
 * resultLock guard lets a result go out only while resultSent is false. calculateBull scores a
 * five-card hand on its own, apart from the network flow.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BullFightManager extends BaseManager implements BullFightService {
    public final static String TAG = BullFightManager.class.getSimpleName();
    /**
     * Message code the countdown handler sends to itself for each tick; reset removes pending
     * ticks by this code.
     */
    final static int MSG_SHOOT_POKER_POLLING = 0x110;
    /**
     * 当前用户座位信息
     */
    private BullFightInfo seatInfo;

    /**
     * Uids of occupied seats from the last seat info; every read and write synchronizes on this
     * list itself.
     */
    private final ArrayList<Long> seatUids = new ArrayList<Long>();

    /**
     * Overwritten from is_banker on each status push. It is volatile because AutoShootTask reads
     * it through isBanker on the worker thread.
     */
    volatile private int bankerState = 0; // 1:定庄, 0:闲家
    /**
     * Set only from status-5 pushes; reset sets it to 0.
     */
    private int pokerReload = 1; // 1:可以换牌, 0:不可换牌

    /**
     * Created lazily in startShootTimer on shootThread's looper; reset drops it, so the next start
     * builds a new one.
     */
    Handler shootHandler;               // 摆牌下注定时器
    /**
     * Seconds left in the placing phase. Each status push overwrites it with times, and
     * ShootPokerHandler lowers it on the worker thread.
     */
    volatile int countDown = 10;
    /**
     * Cleared by a successful open push or the open event. Set again by end pushes with -1 or -2,
     * a successful close reply, and reset.
     */
    boolean gameEnded = true;
    /**
     * Written and read under statusLock by updateGameStatus and the getters.
     */
    private int gameStatus = 0;

    /**
     * Keeps startShootTimer from starting a second tick chain. It is cleared by any status other
     * than 5, by the handler once a result is sent, and by reset.
     */
    boolean shooting = false;           // 是否在摆牌下注阶段
    /**
     * Checked and set together under resultLock in deliverResult; the handler reads it to stop
     * ticking.
     */
    volatile boolean resultSent = false;// 是否已发结果给服务器
    private HandlerThread shootThread;

    /**
     * Current hand. It is replaced by a status push that carries poker or by a successful reload
     * reply; getPokerList hands out copies.
     */
    List<Poker> pokerList;

    /**
     * Guards gameStatus.
     */
    private Object statusLock = new Object();
    /**
     * Makes deliverResult's check-and-set of resultSent one step.
     */
    private Object resultLock = new Object();

    // 事件监听器定义区
    private EventListener gameOpenListener = new GameOpenListener2(this);

    /**
     * Cleared by a coin-not-enough push with result -1, and set again each time status 5 is
     * entered.
     */
    private boolean pokerReloadable = true;

    // 支持的RPC通知
    @Override
    public RpcFunction[] getFunctions() {
        // Every push registered here uses app id 38, the same id buildRpcParams checks.
        return new RpcFunction[] {
                new RpcFunction((short) 38, "bullfight.notify_bullfight_seat_info"),
                new RpcFunction((short) 38, "bullfight.notify_bullfight_poker_result"),
                new RpcFunction((short) 38, "bullfight.notify_bullfight_result"),
                new RpcFunction((short) 38, "bullfight.notify_bullfight_open"),
                new RpcFunction((short) 38, "bullfight.notify_bullfight_end"),
                new RpcFunction((short) 38, "bullfight.notify_bullfight_status"),
                new RpcFunction((short) 38, "bullfight.notify_bullfight_coin_not_enough"),
                new RpcFunction((short) 38, "bullfight.notify_set_bullfight_config")
        };
    }

    @Override
    public Map buildRpcParams(short appId, String fn, Map hr) {
        // Each push is dispatched by its name to one handler; other app ids and unknown names are
        // ignored, and the method returns null in every case.
        if (appId == 38) {
            if ("bullfight.notify_bullfight_seat_info".equals(fn)) {
                onSeatInfo(hr);
            } else if ("bullfight.notify_bullfight_poker_result".equals(fn)) {
                onPokerResult(hr);
            } else if ("bullfight.notify_bullfight_result".equals(fn)) {
                onRoundResult(hr);
            } else if ("bullfight.notify_bullfight_open".equals(fn)) {
                onGameOpen(hr);
            } else if("bullfight.notify_bullfight_end".equals(fn)){
                onGameEnd(hr);
            } else if ("bullfight.notify_bullfight_status".equals(fn)) {
                onStatusNotify(hr);
            } else if ("bullfight.notify_bullfight_coin_not_enough".equals(fn)) {
                onCoinNotEnough(hr);
            } else if ("bullfight.notify_set_bullfight_config".equals(fn)) {
                onConfigChanged(hr);
            }
        }
        return null;
    }

    /**
     * Only result -1 is acted on: the needed coin amount is stored, and reloading stays off until
     * the next placing phase re-enables it.
     */
    private void onCoinNotEnough(Map hr) {
        int result = MessageUtil.getInt(hr, "result");
        if(result ==-1){
            int needCoin = MessageUtil.getInt(hr,"need_coin");
            this.needCoin = needCoin;
            pokerReloadable= false;
        }
    }

    @Override
    public int getPokerReload() {
        return this.pokerReload;
    }


    @Override
    public void quickJoinBullfight(ResultCallback3<Map> callback){
        // An empty parameter map is sent; onQuickJoinResponse passes the raw reply map to the
        // callback.
        ArrayMap<String, Object> params = new ArrayMap<String, Object>();
        sendRpcRequest3((short) 4, "bullfight.quick_join_bullfight", params, callback);
    }

    private void onStatusNotify(final Map hr) {
        // Pushes whose rid differs from the current room's are dropped.
        if (MessageUtil.getString(hr, "rid").equals(ServiceLocator.get(RoomManager.class).getSettings().getRid())) {
            int status = MessageUtil.getInt(hr, "status");
            // Overwrites the countdown even while a timer runs, so the handler continues from the
            // server's value.
            countDown = MessageUtil.getInt(hr, "times");
            bankerState = MessageUtil.getInt(hr, "is_banker", 0);
            // The hand is replaced only when the push carries poker; otherwise the previous list
            // stays.
            if(hr.containsKey("poker")){
                pokerList = BullFightParser.parsePokers(hr);
                Logger.debug(TAG, "status = " + status + "mPokerList.size = " + pokerList.size());
                Logger.debug(TAG,"receive pokers is :"+pokerList.toString());
            }
            // Here pledge is refreshed only by status-4 pushes; successful seat-info replies also
            // set it.
            if(status == 4){
                pledge = MessageUtil.getInt(hr, "pledge", 0);
            }

            // 摆牌阶段
            if(status==5){
                // Reload permission is read only from the status-5 push.
                pokerReload = MessageUtil.getInt(hr, "poker_reload", 1);
            }
            // Runs last, so the timer and the status event listeners see the fields set above.
            updateGameStatus(status);
        }
    }

    @Override
    public int getCountDown() {
        return countDown;
    }

    @Override
    public List<Poker> getPokerList() {
        // A new list is built on each call, so callers can't change the held hand; a null hand
        // gives an empty list.
        ArrayList<Poker> pokers = new ArrayList<Poker>();
        if (pokerList != null) {
            pokers.addAll(pokerList);
        } else {
            Logger.warn(TAG, "mPokerList is null");
        }
        return pokers;
    }

    //    房间模式改变之后通知
    private void onGameOpen(Map hr) {
        int result = MessageUtil.getInt(hr, "result");

        // Only result 0 counts. While the manager is registered, the posted event also reaches
        // GameOpenListener2, which clears gameEnded as well.
        if (result == 0) {
            EventBus.getInstance().post(BullFightEvent.TYPE_ON_GAME_OPEN, new EventData2());
            gameEnded = false;
        }
    }

    private void onGameEnd(Map hr) {
        int result = MessageUtil.getInt(hr,"result");
        Logger.debug(TAG,"onNotifyBullFightEnd,result = "+result);
        // Both -1 and -2 close the game; the code travels with the closed event, so listeners can
        // tell them apart.
        if(result == -1||result == -2){
            gameEnded = true;
            // With no seat info, getCurrentSeatIndex falls back to 0.
            seatInfo = null;
            EventBus.getInstance().post(BullFightEvent.TYPE_ON_GAME_CLOSED, new EventData2(result, null));
        }
    }

    private void onPokerResult(Map hr) {
        if (MessageUtil.getString(hr, "rid").equals(ServiceLocator.get(RoomManager.class).getSettings().getRid())) {
            // Status 0 clears shooting before the result event is posted, so a later status 5 can
            // start a new countdown.
            updateGameStatus(0);
            EventBus.getInstance().post(BullFightEvent.TYPE_ON_GAME_RESULT, new PokerResultData(0, hr));
        }
    }

    private void onRoundResult(Map hr) {
        if (MessageUtil.getString(hr, "rid").equals(ServiceLocator.get(RoomManager.class).getSettings().getRid())) {
            // Each result entry is cut down to seven fields and serialised into one JSON array
            // string, which goes to the room manager together with 42.
            ArrayList<Map> resultList = MessageUtil.getList(hr, "result");
            if (resultList != null && resultList.size() > 0) {
                JSONArray jarray = new JSONArray();
                for (Map result : resultList) {
                    JSONObject jobj = new JSONObject();
                    try {
                        jobj.put("uid", MessageUtil.getInt(result, "uid"));
                        jobj.put("coin", MessageUtil.getInt(result, "coin"));
                        jobj.put("bull", MessageUtil.getInt(result, "bull"));
                        jobj.put("icon", MessageUtil.getString(result, "icon"));
                        jobj.put("nickname", MessageUtil.getString(result, "nickname"));
                        jobj.put("is_broke",MessageUtil.getInt(result,"is_broke"));
                        jobj.put("is_banker",MessageUtil.getInt(result, "is_banker"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jarray.put(jobj);
                }
                ServiceLocator.get(RoomManager.class).clearNameCount(jarray.toString(), 42);
            }
        }
    }

    // 上行RPC回调处理函数
    @Override
    public void onRpcResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
        short appId = response.getAppId();
        String fn = response.getFn();

        Logger.debugf(TAG, "handleRpcResponse(): appid=%d, fn=%s", Integer.valueOf(appId), fn);

        // Only replies with app id 4 are handled, the id every request here is sent with.
        if (TextUtils.isEmpty(fn) || response.getAppId() != 4)
            return;

        // This check stands apart from the chain below, but the names all differ, so at most one
        // handler runs.
        if (fn.equals("bullfight.open_bullfight_room_mode")) {
            onOpenRoomResponse(response, callback);
        }
         if (fn.equals("bullfight.set_bullfight_config")){
            onSetConfigResponse(response,callback);
        } else if (fn.equals("bullfight.close_bullfight_room_mode")) {
            onCloseRoomResponse(response, callback);
        } else if (fn.equals("bullfight.site_banker")) {
            onSiteBankerResponse(response, callback);
        } else if (fn.equals("bullfight.beat_banker")) {
            onBeatBankerResponse(response, callback);
        } else if (fn.equals("bullfight.shoot_poker")) {
            onShootPokerResponse(response, callback);
        } else if (fn.equals("bullfight.auto_shoot")) {
            onAutoShootResponse(response, callback);
        } else if (fn.equals("bullfight.get_bullfight_seat_info")) {
            onSeatInfoResponse(response, callback);
        } else if (fn.equals("bullfight.join_bullfight")) {
            onJoinResponse(response, callback);
        } else if (fn.equals("bullfight.quit_bullfight")) {
            onQuitResponse(response, callback);
        } else if(fn.equals("bullfight.poker_reload")){
            onPokerReloadResponse(response,callback);
        }else if(fn.equals("bullfight.get_user_bullfight_data")){
            onUserDataResponse(response,callback);
        }else if(fn.equals("bullfight.get_bullfight_emoji")){
            onEmojiResponse(response, callback);
        }else if(fn.equals("bullfight.quick_join_bullfight")){
            onQuickJoinResponse(response,callback);
        }
    }

    private void onPokerReloadResponse(RpcResponse response, ResultCallback3 callback) {
        // On 0 the reply's hand replaces pokerList. For -1 (not in the game), -2 (too late), -3
        // (mode forbids reload) and 101 (too few diamonds), a local message replaces the server
        // label; any other code keeps the server label.
        RpcResult result = parseRpcResult(response);
        if(result.count == 0){
            pokerList = BullFightParser.parsePokers(response.getHr());
            Logger.info(TAG,"change pokers is :"+pokerList.toString());
        }else if(result.count ==-1){
            //用户没有参与游戏
            result.label = "用户没有参与游戏";
        }else if(result.count == -2){
            //已过时
            result.label = "已过时";
        }else if(result.count == -3){
            //房间模式不支持换牌
            result.label = "房间模式不支持换牌";
        }else if(result.count == 101){
            //钻石不够
            result.label = "钻石不够";
        }
        notifyResult(callback, result.count, result.label, null);
    }

    private void onAutoShootResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        // Only forwards the result; no state changes, and submission itself is left to
        // deliverResult.
        notifyResult(callback, result.count, result.label, null);
    }

    @Override
    public void reloadPoker(String rid, ResultCallback3<Map> callback){
        // The new hand comes back in the reply and is stored by onPokerReloadResponse.
        Map params = new ArrayMap();
        params.put("rid",rid);
        sendRpcRequest3((short) 4, "bullfight.poker_reload", params, callback);
    }

    @Override
    public void quitBullfight(String rid, ResultCallback3<Map> callback) {
        Map params = new ArrayMap();
        params.put("rid", rid);
        sendRpcRequest3((short) 4, "bullfight.quit_bullfight", params, callback);

    }

    /**
     * 快速摆牌
     */
    @Override
    public void autoShoot(String rid, ResultCallback3<Map> callback) {
        Map params = new ArrayMap();
        params.put("rid", rid);
        sendRpcRequest3((short) 4, "bullfight.auto_shoot", params, callback);
    }

    @Override
    public void setConfig(String rid, int pledge, int pokerReload, ResultCallback3<Map> callback) {
        // The reply's result and reason reach the callback through onSetConfigResponse; the stored
        // pledge and pokerReload are not changed here.
        Map params = new ArrayMap();
        params.put("rid", rid);
        params.put("pledge",pledge);                //int32，底注
        params.put("poker_reload",pokerReload);     // int32, 是否可换牌，1可以，0不可以
        sendRpcRequest3((short) 4, "bullfight.set_bullfight_config", params, callback);
    }

    private void onSeatInfo(Map hr) {
        // Seat uids are refreshed first, so the on-seat event is posted before the seat-info
        // update event.
        BullFightInfo info = BullFightParser.parseBullRoom(hr);
        updateSeatUids(info.seatUids);

        // The des text goes to the room manager only when this user holds a seat, checked against
        // the uids just stored.
        if (!TextUtils.isEmpty(info.des)) {
            if (isMyselfOnSeat()) {
                ServiceLocator.get(RoomManager.class).getEntryName(info.des);
            }
        }
        seatInfo = info;
        EventBus.getInstance().post(BullFightEvent.TYPE_ON_SEAT_INFO_UPDATE, info);

    }

    /**
     * Replaces the whole set, and null or empty input leaves no seats. Uids may arrive as any
     * Number and are widened to long, so contains matches the Long boxed from getUid; an Integer
     * would never equal it.
     */
    private void updateSeatUids(List seatUids) {
        synchronized (this.seatUids) {
            this.seatUids.clear();
            if (seatUids != null && seatUids.size() > 0)
                for (Object uid : seatUids)
                    this.seatUids.add(((Number) uid).longValue());
        }

        // Posted outside the lock; isMyselfOnSeat takes the lock again and reads the list as it is
        // at that moment.
        EventBus.getInstance().post(BullFightEvent.TYPE_ON_MYSELF_ON_SEAT, isMyselfOnSeat());
    }

    @Override
    public boolean isMyselfOnSeat() {
        long uid = ServiceLocator.get(UserService.class).getUid();
        synchronized (seatUids) {
            // A uid of 0 or less never counts as seated.
            return uid > 0 && seatUids.contains(uid);
        }
    }

    @Override
    public boolean isBanker() {
        return bankerState == 1;
    }

    /**
     * 定庄或不定庄
     */
    @Override
    public void siteBanker(String rid, int act, ResultCallback3<Map> callback) {
        Map params = new ArrayMap();
        params.put("rid", rid);
        params.put("act", act);
        sendRpcRequest3((short) 4, "bullfight.site_banker", params, callback);
    }

    /**
     * 抢庄
     */
    @Override
    public void beatBanker(String rid, int act, ResultCallback3<Map> callback) {
        Map params = new ArrayMap();
        params.put("rid", rid);
        params.put("act", act);
        sendRpcRequest3((short) 4, "bullfight.beat_banker", params, callback);
    }

    /**
     * 摆牌
     *
     * @param pokerIds       摆的牌
     * @param act            摆的牌组合的牛
     */
    @Override
    public void shootPoker(String rid, List pokerIds, int act, ResultCallback3<Map> callback) {
        // The bull value is sent as act. The reply ends the placing phase through
        // onShootPokerResponse.
        Map params = new ArrayMap();
        params.put("rid", rid);
        params.put("poker", pokerIds);
        params.put("bull", act);
        sendRpcRequest3((short) 4, "bullfight.shoot_poker", params, callback);
    }

    /**
     * 获取座位信息
     */
    @Override
    public void getSeatInfo(String rid, ResultCallback3<BullFightInfo> callback) {
        // The callback gets a parsed BullFightInfo only on success; otherwise it gets null.
        Map params = new HashMap();
        params.put("rid", rid);
        sendRpcRequest3((short) 4, "bullfight.get_bullfight_seat_info", params, callback);
    }

    private void onSeatInfoResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);

        BullFightInfo info = null;
        Map hr = response.getHr();

        // Success also refreshes pledge and seat uids, but unlike the seat-info push it leaves
        // seatInfo as it was.
        if (result.count == 0) {
            info = BullFightParser.parseBullRoom(hr);
            this.pledge = info.pledge;
            updateSeatUids(info.seatUids);

        }

        notifyResult(callback, result.count, result.label, info);
    }

    /**
     * 加入牛牛游戏
     */
    @Override
    public void joinBullfight(String rid, int seat, ResultCallback3 callback) {
        Map params = new HashMap();
        params.put("rid", rid);
        params.put("seat", seat);
        sendRpcRequest3((short) 4, "bullfight.join_bullfight", params, callback);
    }

    @Override
    public void getEmoji(ResultCallback3 callback) {
        ArrayMap<String, Object> params = new ArrayMap<String, Object>();
        sendRpcRequest3((short) 4, "bullfight.get_bullfight_emoji", params, callback);
    }

    private void onEmojiResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        Map hr = response.getHr();
        // The emoji list is passed on whatever the result code is.
        ArrayList<String> list = MessageUtil.getStringList(hr,"emoji");
        notifyResult(callback, result.count, result.label, list);
    }
    private void onQuickJoinResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);

        Map hr = response.getHr();

        // The raw reply map is passed on even when the result is not 0.
        notifyResult(callback, result.count, result.label, hr);

    }
    private void onJoinResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);

        Map hr = response.getHr();
        // need_coin is stored whatever the result code is.
        this.needCoin = MessageUtil.getInt(hr,"need_coin");

        notifyResult(callback, result.count, result.label, null);
    }

    private void onQuitResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        notifyResult(callback, result.count, result.label, null);
    }

    private void onOpenRoomResponse(RpcResponse response, ResultCallback3 callback) {
        // The transport status is used first; only when it is 0 and a body exists do the body's
        // result and reason replace it.
        int result = response.getStatus();
        String label = response.getMsg();

        Map hr = response.getHr();
        if (result == 0 && hr != null) {
            result = MessageUtil.getInt(hr, "result");
            label = MessageUtil.getString(hr, "reason");
            // Success moves status to 1, which isGameRunning still reports as not running, since
            // it needs a status above 1.
            if(result ==0){
                //打开房间
                updateGameStatus(1);
            }
            else if (result == -1||result == -105) {
                // -1 and -105 share one message; codes not listed keep the server's reason.
                label = "房间正在进行其他游戏";
            } else if (result == -2) {
                label = "房间禁止开启该游戏";
            } else if (result == -3) {
                label = "房间预约了其他游戏";
            } else if(result ==-4){
                label = "没有该底注";
            } else if(result ==-6){
                label = "只有房主和主麦位置的人才能开启游戏";
            }
        }

        notifyResult(callback, result, label, null);
    }

    /**
     * 50 until a seat-info reply or a status-4 push sets it; getPledge returns it.
     */
    private int pledge = 50;
    private void onConfigChanged(Map hr) {

        // These locals shadow the fields of the same names, so nothing stored changes; the values
        // only fill a notice that takes effect from the next round. For example, pledge 100 with
        // poker_reload 1 gives a notice naming a base bet of 100 with reloading allowed.
        int pledge = MessageUtil.getInt(hr,"pledge", 0);

        int pokerReload = MessageUtil.getInt(hr,"poker_reload",0);

        String text = String.format("房间游戏模式已更改为：底注%d，%s，将在下局游戏开始生效",pledge,pokerReload == 1?"可换牌":"不可换牌");


        ServiceLocator.get(RoomManager.class).getEntryName(text);


    }
    private void onSetConfigResponse(RpcResponse response, ResultCallback3 callback) {
        // Same status-then-body rule as opening, but the server's reason is kept as the label.
        int result = response.getStatus();
        String label = response.getMsg();

        Map hr = response.getHr();
        if (result == 0 && hr != null) {
            result = MessageUtil.getInt(hr, "result");
            label = MessageUtil.getString(hr, "reason");
        }

        notifyResult(callback, result, label, null);
    }

    @Override
    public boolean isGameRunning() {
        synchronized (statusLock) {
            // Statuses 0 and 1 count as not running; 5, the placing phase, counts as running.
            return gameStatus >1;
        }
    }

    @Override
    public boolean isGameEnded() {
        return gameEnded;
    }

    @Override
    public int getGameStatus() {
        synchronized (statusLock) {
            return gameStatus;
        }
    }

    private void onCloseRoomResponse(RpcResponse response, ResultCallback3 callback) {
        int result = response.getStatus();
        String label = response.getMsg();

        Map hr = response.getHr();
        if (result == 0 && hr != null) {
            result = MessageUtil.getInt(hr, "result");
            label = MessageUtil.getString(hr, "reason");
            // Only a body result of 0 marks the game ended; gameStatus is left unchanged.
            if (result == 0) {
                gameEnded = true;
            }
        }

        notifyResult(callback, result, label, null);
    }

    public void updateGameStatus(int status) {
        synchronized (statusLock) {
            // Only the store is locked; the timer start and the event below run outside the lock.
            this.gameStatus = status;
        }
        // Entering 5 re-enables reloading and starts the countdown, or only re-posts the set-data
        // event if one is already running. Any other status clears shooting, so a later 5 can
        // start a new chain.
        if (status == 5) {
            // 摆牌下注阶段
            pokerReloadable = true;

            startShootTimer();
        }else {
            shooting = false;
        }

        Logger.debug(TAG, "updateGameStatus=====" + status);
        EventBus.getInstance().post(BullFightEvent.TYPE_ON_GAME_STATUS_UPDATE, gameStatus);
    }

    public void startShootTimer() {
        // Posted before the shooting check, so it fires even when a countdown is already running.
        notifyShootPokerSetData();

        if (shooting) {
            return;
        }
        Logger.debug(TAG, "onShootPokerStart =" + shooting);
        // The thread and handler are made once and reused across rounds until reset quits the
        // thread.
        if (shootThread == null) {
            shootThread = new HandlerThread("bull-fight-thread");
            shootThread.start();
        }
        if (shootHandler == null) {
            shootHandler = new ShootPokerHandler(this, shootThread.getLooper());
        }
        // The first tick runs at once; ShootPokerHandler posts the rest one second apart.
        shootHandler.sendEmptyMessage(MSG_SHOOT_POKER_POLLING);

        // resultSent is cleared only when a new chain starts, so a repeated status 5 during a
        // running countdown cannot allow a second submission.
        shooting = true;
        resultSent = false;
    }

    private void notifyShootPokerSetData() {
        EventBus.getInstance().post(BullFightEvent.TYPE_ON_NOTIFY_SHOOT_POKER_SETDATA, (Object) null);
    }

    final void notifyShootPokerDismiss() {
        EventBus.getInstance().post(BullFightEvent.TYPE_ON_NOTIFY_SHOOT_POKER_DISSMISS, (Object) null);

        // After reset has dropped the handler, no auto-submit is scheduled; otherwise
        // AutoShootTask runs on the worker thread one second after the dismiss event.
        if (shootHandler != null) {
            shootHandler.postDelayed(new AutoShootTask(this), 1000);
        }
    }

    /**
     * 提交比牌结果，只提交一次
     */
    @Override
    public void deliverResult(boolean isbanker, int code, List<Poker> pokers) {
        // The check and set share one lock, so the auto task and a caller on another thread cannot
        // both send.
        synchronized (resultLock) {
            if (!resultSent) {
                resultSent = true;
                BullFightParser.sendPokerResult(isbanker, code, pokers);
            }
        }
    }

    @Override
    public void getUserData(int uid,ResultCallback3<Map> callback) {
        ArrayMap<String, Object> params = new ArrayMap<String, Object>();
        // The target uid is sent as get_uid.
        params.put("get_uid",uid);
        sendRpcRequest3((short) 4, "bullfight.get_user_bullfight_data", params, callback);
    }

    private void onUserDataResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        Map hr = null;
        // The callback gets the reply map only on success; otherwise it gets null.
        if(result.count ==0){
            hr= response.getHr();
        }
        notifyResult(callback, result.count, result.label, hr);
    }

    final void notifyCountDown() {
        EventBus.getInstance().post(BullFightEvent.TYPE_ON_NOTIFY_SHOOT_POKER_TIME_COUNT_DOWN, countDown);
        Logger.debug(TAG, "timeLeft:" + countDown);
    }

    @Override
    public BullFightInfo getCurrentSeat() {
        return seatInfo;
    }

    @Override
    public int getCurrentSeatIndex() {
        // 0 when no seat info is held, as after an end push or reset.
        return seatInfo != null?seatInfo.seatIndex:0;
    }

    private void onSiteBankerResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        notifyResult(callback, result.count, result.label, null);
    }

    private void onBeatBankerResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        notifyResult(callback, result.count, result.label, null);
    }

    private void onShootPokerResponse(RpcResponse response, ResultCallback3 callback) {
        RpcResult result = parseRpcResult(response);
        // The status is set to 0 after the callback, whatever the result code, which clears
        // shooting.
        notifyResult(callback, result.count, result.label, null);

        //结束摆牌倒计时
        updateGameStatus(0);
    }

    /**
     * Pairs with onUnregistered, so the listener is attached only while the manager is registered.
     */
    @Override
    protected void onRegistered() {
        // 注册事件监听器
        EventBus.getInstance().register(BullFightEvent.TYPE_ON_GAME_OPEN, gameOpenListener);
    }

    @Override
    protected void onUnregistered() {
        // 解绑事件监听器
        EventBus.getInstance().unregister(BullFightEvent.TYPE_ON_GAME_OPEN, gameOpenListener);
    }

    @Override
    public void notifyError() {
    }

    @Override
    public void reset() {
        // Stops the ticks, quits the worker thread and clears round flags; pokerList, seat uids,
        // bankerState, countDown and pledge keep their values.
        gameStatus = 0;
        gameEnded = true;
        if (shootHandler != null) {
            // Pending ticks are removed before the looper is quit.
            shootHandler.removeMessages(MSG_SHOOT_POKER_POLLING);
            shootHandler = null;
        }
        if (shootThread != null) {
            shootThread.quit();
            shootThread = null;
        }
        shooting = false;
        resultSent = false;
        pokerReload = 0;

        seatInfo = null;
    }

    /**
     * Set by join replies and by the -1 coin-not-enough push.
     */
    private int needCoin = 0;

    @Override
    public boolean isPokerReloadable() {
        return pokerReloadable;
    }

    /**
     * -1 when the last calculation found no bull; otherwise 1 to 10.
     */
    private int  bullPoint = -1;
    @Override
    public int getBullPoint(){
        return bullPoint;
    }

    @Override
    public int getPledge() {
        return this.pledge;
    }

    /**
     * Holds indices 0 to 4 into the scored list, not card values. getBullCards returns this same
     * list, so each calculation clears it for every caller.
     */
    private ArrayList<Integer> bullCards = new ArrayList<Integer>(3);

    @Override
    public ArrayList<Integer> getBullCards(){
        return bullCards;
    }
    @Override
    public boolean calculateBull(List<Poker> list) {
        // Results of the previous call are cleared first, so a false return leaves no cards and a
        // point of -1.
        bullCards.clear();
        bullPoint = -1;
        // A null list or one without exactly five cards returns false.
        if (list != null && list.size() == 5) {
            int[] p = new int[5];
            for (int i = 0; i < list.size(); i++) {
                int value = list.get(i).getValue();
                // Values above 10 count as 10, so 12 scores 10.
                if (value > 10) {
                    p[i] = 10;
                } else {
                    p[i] = value;
                }
            }
            // 总和
            int sum = p[0] + p[1] + p[2] + p[3] + p[4];

            // cards index
            ArrayList<ArrayList<Integer>> set = new ArrayList<ArrayList<Integer>>(10);
            // The ten three-of-five index triples in lexicographic order; the first triple whose
            // sum is a multiple of 10 wins.
            ArrayList<Integer> ar = new ArrayList<Integer>(3);
            ar.add(0);
            ar.add(1);
            ar.add(2);
            set.add(ar);

            ar = new ArrayList<Integer>(3);
            ar.add(0);
            ar.add(1);
            ar.add(3);
            set.add(ar);

            ar = new ArrayList<Integer>(3);
            ar.add(0);
            ar.add(1);
            ar.add(4);
            set.add(ar);

            ar = new ArrayList<Integer>(3);
            ar.add(0);
            ar.add(2);
            ar.add(3);
            set.add(ar);

            ar = new ArrayList<Integer>(3);
            ar.add(0);
            ar.add(2);
            ar.add(4);
            set.add(ar);

            ar = new ArrayList<Integer>(3);
            ar.add(0);
            ar.add(3);
            ar.add(4);
            set.add(ar);

            ar = new ArrayList<Integer>(3);
            ar.add(1);
            ar.add(2);
            ar.add(3);
            set.add(ar);

            ar = new ArrayList<Integer>(3);
            ar.add(1);
            ar.add(2);
            ar.add(4);
            set.add(ar);

            ar = new ArrayList<Integer>(3);
            ar.add(1);
            ar.add(3);
            ar.add(4);
            set.add(ar);

            ar = new ArrayList<Integer>(3);
            ar.add(2);
            ar.add(3);
            ar.add(4);
            set.add(ar);


            for (int i = 0; i < set.size(); i++) {
                ArrayList<Integer> poker =  set.get(i);
                // For values 3, 7, 10, 5, 4, triple 0,1,2 sums to 20, so bullCards becomes [0, 1,
                // 2]; the total of 29 leaves 9, so bullPoint is 9.
                int temp = p[poker.get(0)] + p[poker.get(1)] + p[poker.get(2)];
                if (temp % 10 == 0) {
                    bullCards.addAll(poker);

                    // The point is the other two cards' sum mod 10, with 0 turned into 10: for 5,
                    // 5, 10, 10, 10 the rest sum to 20, giving 10.
                    bullPoint = (sum-temp)%10;
                    if(bullPoint ==0){
                        bullPoint = 10;
                    }
                    return true;
                }

            }

            // No triple sums to a multiple of 10, so there is no bull.
            return false;
        }
        return false;
    }
}
