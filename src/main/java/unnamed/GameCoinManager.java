/*
 * Holds the client's game-coin state: the coin balance, a diamond-to-coin rate, the games running
 * and banned in the current room, and a gift item catalog keyed by id. Requests go out as app 4
 * RPCs. onRpcResponse routes each reply by function name to a handler, which merges the transport
 * status with the body's result and reason, updates state, and calls notifyResult. Server pushes
 * for app 37 arrive through buildRpcParams and are re-posted as events. The four listeners are
 * created with the manager but are registered only between onRegistered and onUnregistered, and
 * two of them edit runningGames directly.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameCoinManager extends BaseRpcManager implements StatsApi {

    public static final String TAG = GameCoinManager.class.getSimpleName();
    /**
     * getStatList reuses this list: each call clears and refills the same instance, so a list
     * returned earlier changes on the next call.
     */
    List<RoleInfo> filteredItems = new ArrayList<RoleInfo>();
    /**
     * The catalog is replaced by onGameItemsResponse. As a ConcurrentHashMap it can be iterated by
     * getStatList while it is being refilled, without a ConcurrentModificationException.
     */
    private ConcurrentHashMap<Integer, RoleInfo> itemMap = new ConcurrentHashMap<Integer, RoleInfo>();
    /**
     * Written only through setGameCoin, so every change posts the coin-change event.
     */
    private int gameCoin = 0;

    /**
     * Coins per diamond from the last successful rate reply, returned by getAverage; it is 1.0
     * until such a reply arrives.
     */
    private float coinRate = 1.0f;
    /**
     * Package-private because the bull-fight listeners add and remove "bullfight" here.
     * onRoomStatusResponse refills it, and isStatsReady and isBossGameOpen read it.
     */
    HashSet<String> runningGames = new HashSet<String>();

    /**
     * Refilled from the room-status ban list together with runningGames.
     */
    private HashSet<String> bannedGames = new HashSet<String>();

    /**
     * The listeners are fields, so register and unregister receive the very same instances.
     */
    private EventListener bullFightOpenListener = new BullFightOpenListener(GameCoinManager.this);

    private EventListener bullFightCloseListener = new BullFightCloseListener(GameCoinManager.this);

    private EventListener giftItemListener = new GameGiftItemListener(this);

    @Override
    public RpcFunction[] getFunctions() {
        // Three push functions under app 37; buildRpcParams dispatches on these same names.
        return new RpcFunction[] {new RpcFunction(((short)37), "game_coin_change"), new RpcFunction(((short)37), "notify_pool_change"), new RpcFunction(((short)37), "notify_send_gift")};
    }

    // Handles the notifications pushed by the server for app 37.
    @Override
    public Map buildRpcParams(short appId, String func, Map params) {
        if (appId == 37){
            if ("game_coin_change".equals(func)){
                onGameCoinChanged(params);
            } else if ("notify_pool_change".equals(func)){
                onPoolChanged(params);
            } else if ("notify_send_gift".equals(func)){
                onSendGiftNotify(params);
            }
        }
        // Every path returns null; pushes are handled only for their side effects.
        return null;
    }

    /**
     * Copies the gift push (payer, receiver, item, count and pool figures) into a GiftInfo2 and
     * posts it as an event without storing anything.
     */
    private void onSendGiftNotify(Map map){
        GiftInfo2 info = new GiftInfo2();
        info.setPayUid(MessageUtil.getInt(map, "pay_uid"));
        info.setTargetUid(MessageUtil.getInt(map, "gain_uid"));
        info.setItemId(MessageUtil.getInt(map, "itemid"));
        info.setItemNum(MessageUtil.getInt(map, "number"));
        info.setFullCount(MessageUtil.getInt(map, "full_times"));
        info.setPoolSize(MessageUtil.getInt(map, "pool_size"));
        info.setCurrSize(MessageUtil.getInt(map, "pool"));
        info.setNewFullCount(MessageUtil.getInt(map, "new_full"));
        info.setChangedValue(MessageUtil.getInt(map, "change"));
        info.setPoolGoldbean(MessageUtil.getInt(map, "pool_goldbean"));
        EventManager.getInstance().post("TYPE_NOTIFY_VOW_POOL_CHANGED_FROM_GIFT.VoiceTeamEvent.com.coco.core.manager.event", info);
    }

    private void onGameCoinChanged(Map map){
        // The pushed balance replaces the local one and triggers the coin-change event.
        setGameCoin(MessageUtil.getInt(map, "game_coin"));
    }

    private void onPoolChanged(Map map){

        // Same pool fields as the gift push, except that the target comes from "uid" and there is
        // no item or payer.
        VowPoolInfo info = new VowPoolInfo();
        info.setTargetUid(MessageUtil.getInt(map, "uid"));
        info.setFullCount(MessageUtil.getInt(map, "full_times"));
        info.setPoolSize(MessageUtil.getInt(map, "pool_size"));
        info.setCurrSize(MessageUtil.getInt(map, "pool"));
        info.setNewFullCount(MessageUtil.getInt(map, "new_full"));
        info.setChangedValue(MessageUtil.getInt(map, "change"));
        info.setPoolGoldbean(MessageUtil.getInt(map, "pool_goldbean"));

        Logger2.info(TAG, "onReceivedVowPoolChanged,info = " + info);

        EventManager.getInstance().post("TYPE_NOTIFY_VOW_POOL_CHANGED.VoiceTeamEvent.com.coco.core.manager.event", info);
    }


    private void setGameCoin(int value){
        gameCoin = value;
        // Posts on every call, even when the value did not change, with the balance boxed as an
        // Integer.
        EventManager.getInstance().post("com.valnetec.core.manager.event.GameEvent.TYPE_ON_GAME_COIN_CHANGE", Integer.valueOf(gameCoin));
    }

    @Override
    public void onRpcResponse(RpcResponse rpcData, Object context, ResultCallback3 cb) {
        short appId = rpcData.getAppId();
        String func = rpcData.getFn();
        Logger2.debug(TAG, "handleRpcResponse(): appid=%d, fn=%s", new Object[]{Integer.valueOf(appId), func});
        // Replies with an empty function name or an app id other than 4 return here, before any
        // handler runs, so no callback is notified for them.
        if (TextUtils.isEmpty(func))
            return;
        if (rpcData.getAppId() != 4)
            return;
        if (func.equals("gamecenter.get_room_status")){
            onRoomStatusResponse(rpcData, cb);
        } else if (func.equals("gamecenter.unban_game")){
            onUnbanResponse(rpcData, cb);
        } else if (func.equals("gamecenter.get_game_coin")){
            onGameCoinResponse(rpcData, cb);
        } else if (func.equals("gamecenter.diamond_to_game_coin_exchange_rate")){
            onExchangeRateResponse(rpcData, cb);
        } else if (func.equals("gamecenter.exchange_diamond_to_game_coin")){
            onExchangeResponse(rpcData, cb);
        }else if (GAME_COIN_POOL.equals(func)){
            // The context is the Integer uid that fetchStatDetail passed with the request, unboxed
            // here to tag the pool info.
            onGamePoolResponse(rpcData, cb, (Integer) context);
        }  else if (GAME_ITEM_VERSION.equals(func)){
            onItemVersionResponse(rpcData, cb);
        } else if (GAME_ITEMS.equals(func)){
            onGameItemsResponse(rpcData, cb);
        } else if (SEND_GIFT.equals(func)){
            onSendGiftResponse(rpcData, cb);
        } else if (REQ_AUTO_EXCHANGE_GAME_COIN.equals(func)){
            onAutoExchangeResponse(rpcData, cb);
        } else if (REQ_AUTO_EXCHANGE_GAME_COIN_STATE.equals(func)){
            onAutoExchangeStateResponse(rpcData, cb);
        }
    }

    @Override
    public void fetchStatsFiltered(boolean filtered, ResultCallback3<Map> cb){
        Map params = new ArrayMap();
        // true sends option "0" and false sends "1".
        params.put("option", filtered ? "0" : "1");
        sendRpcRequest3(((short)4), "gamecenter.req_auto_exchange_game_coin", params, cb);
    }
    /**
     * All reply handlers share this merge. A nonzero transport status and its message are reported
     * as they are. Only when the status is 0 and a body exists do the body's result and reason
     * replace them; for example, status 0 with body result 3 reports 3 and the body's reason.
     */
    private void onAutoExchangeResponse(RpcResponse response, ResultCallback3 cb){
        int result = response.getStatus();
        String reason = response.getMsg();
        Map hr = response.getHr();
        if (result == 0 && hr != null){
            result = MessageUtil.getInt(hr, "result");
            reason = MessageUtil.getString(hr, "reason");
        }
        notifyResult(cb, result, reason, null);
    }

    private static final String REQ_AUTO_EXCHANGE_GAME_COIN = "gamecenter.req_auto_exchange_game_coin";

    @Override
    public void fetchAllStats(ResultCallback3<Integer> cb){
        Map params = new ArrayMap();
        // Asks for the auto-exchange state with no parameters; the reply hands the state to the
        // callback as an Integer.
        sendRpcRequest3(((short)4), "gamecenter.req_auto_exchange_game_coin_state", params, cb);
    }

    private void onAutoExchangeStateResponse(RpcResponse response, ResultCallback3 cb){
        int result = response.getStatus();
        String reason = response.getMsg();
        Map hr = response.getHr();
        // Stays -1 unless both the transport result and the body result are 0; -1 is also the
        // default when the body has no state.
        int state = -1;
        if (result == 0 && hr != null){
            result = MessageUtil.getInt(hr, "result");
            reason = MessageUtil.getString(hr, "reason");
            if (result == 0) {
                state = MessageUtil.getInt(hr, "state", -1);
            }
        }
        notifyResult(cb, result, reason, state);
    }

    private static final String REQ_AUTO_EXCHANGE_GAME_COIN_STATE = "gamecenter.req_auto_exchange_game_coin_state";
    @Override
    public int getTotal(){
        return gameCoin;
    }

    @Override
    public float getAverage(){
        return coinRate;
    }

    @Override
    public void fetchStatsSince(long total, String areaToken, ResultCallback3<Map> cb){
        Map params = new ArrayMap();
        params.put("number", total);
        params.put("rid", areaToken);
        sendRpcRequest3(((short)4), "gamecenter.exchange_diamond_to_game_coin", params, cb);
    }


    private void onExchangeResponse(RpcResponse response, ResultCallback3 cb){
        int result = response.getStatus();
        String reason = response.getMsg();
        Map hr = response.getHr();
        if (result == 0 && hr != null){
            result = MessageUtil.getInt(hr, "result");
            reason = MessageUtil.getString(hr, "reason");
            if (result == 0){
                MessageUtil.getInt(hr, "game_coin");
            }
        }
        notifyResult(cb, result, reason, null);
    }



    /**
     * Sends no parameters; a successful reply sets coinRate.
     */
    public void reqExchangeRate(ResultCallback3<Map> cb){
        sendRpcRequest3(((short)4), "gamecenter.diamond_to_game_coin_exchange_rate", new ArrayMap(), cb);
    }

    private void onExchangeRateResponse(RpcResponse response, ResultCallback3 cb){
        int result = response.getStatus();
        String reason = response.getMsg();
        Map hr = response.getHr();
        if (result == 0 && hr != null){
            result = MessageUtil.getInt(hr, "result");
            reason = MessageUtil.getString(hr, "reason");
            if (result == 0){
                int diamond = MessageUtil.getInt(hr, "diamond");
                int gamecoin = MessageUtil.getInt(hr, "game_coin");
                coinRate = gamecoin/diamond;
            }
        }
        notifyResult(cb, result, reason, null);
    }
    @Override
    public void fetchStatHistory(int uid, ResultCallback3<Map> cb){
        Map params = new ArrayMap();
        params.put("req_uid", uid);
        sendRpcRequest3(((short)4), "gamecenter.get_game_coin", params, cb);
    }

    private void onGameCoinResponse(RpcResponse response, ResultCallback3 cb){
        int result = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        if (result == 0 && map != null){
            result = MessageUtil.getInt(map, "result");
            reason = MessageUtil.getString(map, "reason");
            if (result == 0){
                int value = MessageUtil.getInt(map, "game_coin");
                setGameCoin(value);
            }
        }
        // Unlike the other handlers, this one passes the raw reply body to the callback as the
        // value.
        notifyResult(cb, result, reason, map);
    }

    private void onUnbanResponse(RpcResponse response, ResultCallback3 cb){
        int result = response.getStatus();
        String reason = response.getMsg();
        Map hr = response.getHr();
        if (result == 0 && hr != null){
            result = MessageUtil.getInt(hr, "result");
            reason = MessageUtil.getString(hr, "reason");
            if (result != 0){
                // A result of -1 gets a fixed reason text in place of the server's.
                if (result == -1){
                    reason = "权限不足";
                }
            }
        }
        notifyResult(cb, result, reason, null);
    }
    @Override
    public void fetchStatByName(String name, ResultCallback3<Map> cb){
        Map params = new ArrayMap();
        params.put("rid", name);
        sendRpcRequest3(((short)4), "gamecenter.get_room_status", params, cb);
    }

    private void onRoomStatusResponse(RpcResponse response, ResultCallback3 cb){
        int result = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        if (result == 0 && map != null){
            result = MessageUtil.getInt(map, "result");
            reason = MessageUtil.getString(map, "reason");
            if (result == 0){
                // Both sets are emptied only on a successful reply, so a failed request keeps the
                // previous state. A reply without running_list leaves no running games.
                runningGames.clear();
                bannedGames.clear();
                ArrayList<String> runningList = MessageUtil.getStringList(map, "running_list");
                if (runningList != null){
                    for (String obj : runningList){
                        runningGames.add(obj);
                        Logger2.info(TAG, "onGetRoomStatus the running game is " + obj);
                    }
                }
                // The open events are posted after the running set is rebuilt, so listeners that
                // call isStatsReady or isBossGameOpen see the new state. The ban list is filled
                // only after these posts. bullFightOpenListener also receives this game-open event
                // and re-adds "bullfight", which is already present.
                if (isStatsReady())
                    EventManager.getInstance().post("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_OPEN", new IndexedValue());
                if (isBossGameOpen())
                    EventManager.getInstance().post("com.valnetec.core.manager.event.BossGameEvent.TYPE_ON_BOSS_GAME_OPEN", new IndexedValue());
                ArrayList<String> bannedList = MessageUtil.getStringList(map, "ban_list");
                if (bannedList != null){
                    for (String obj : bannedList){
                        bannedGames.add(obj);
                    }
                }
            }
        }

        notifyResult(cb, result, reason, null);
    }

    @Override
    public boolean isStatsReady(){
        return runningGames!=null && runningGames.contains("bullfight");
    }

    public boolean isBossGameOpen(){
        return runningGames!=null && runningGames.contains("boss");
    }

    @Override
    protected void onRegistered() {
        // Each listener is bound to one event name, and onUnregistered has to remove exactly these
        // four pairs.
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", loginListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.GameEvent.TYPE_ON_GET_GAME_GIFT_ITEM", giftItemListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_OPEN", bullFightOpenListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_CLOSED", bullFightCloseListener);
    }

    @Override
    protected void onUnregistered() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", loginListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.GameEvent.TYPE_ON_GET_GAME_GIFT_ITEM", giftItemListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_OPEN", bullFightOpenListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BullFightEvent.TYPE_ON_GAME_CLOSED", bullFightCloseListener);
    }

    @Override
    public void resetStats(){
        // Delegates to two located services and changes none of this manager's cached state.
        ServiceLocator2.get(GameEventListener.class).refresh();
        ServiceLocator2.get(BullFightService.class).reload();
    }

    EventListener loginListener = new PublicTokenListener(this);

    private static final String GAME_COIN_POOL = "gamecenter.get_game_coin_pool";

    private static final String GAME_ITEM_VERSION = "gamecenter.game_item_version";

    private static final String GAME_ITEMS = "gamecenter.game_items";

    private static final String SEND_GIFT = "gamecenter.send_gift";


    @Override
    public void notifyError(){

    }
    @Override
    public void fetchStatDetail(int uid, ResultCallback3<VowPoolInfo> cb){
        // The uid is sent in the params and also as the request context, so onGamePoolResponse can
        // set the target uid, which it does not read from the body.
        Map params = new HashMap();
        params.put("req_uid", uid);
        sendRpcRequest2(((short)4), GAME_COIN_POOL, params, cb, Integer.valueOf(uid));
    }

    private void onItemVersionResponse(RpcResponse response, ResultCallback3 cb){
        // parseRpcResult yields the result code as count and the reason as label.
        CountLabel cl = parseRpcResult(response);
        notifyResult(cb, cl.count, cl.label, null);
    }

    @Override
    public void fetchStatSummary(ResultCallback3 cb){
        Map params = new HashMap();
        sendRpcRequest3(((short)4), GAME_ITEMS, params, cb);
    }
    private void onGameItemsResponse(RpcResponse response, ResultCallback3 cb){
        CountLabel cl = parseRpcResult(response);
        int result = cl.count;
        String reason = cl.label;

        // The catalog is cleared only when the reply holds a non-empty items list; an empty or
        // missing list keeps the previous items.
        if (result == 0){
            Map hr = response.getHr();
            ArrayList<Map> items = MessageUtil.getList(hr, "items");
            if (items != null && items.size() > 0) {
                itemMap.clear();
                for (Map item : items) {
                    RoleInfo info =  new RoleInfo();
                    // Fields map as follows: item_icon2 to VipLevel, item_icon3 to Power,
                    // item_icon4 to Guild, pos to Gold, price to Rank, upper_limit to Fame and
                    // lower_limit to Honor. getStatList depends on the last two.
                    info.setId(MessageUtil.getInt(item, "_id"));
                    info.setName(MessageUtil.getString(item, "item_name"));
                    info.setIcon(MessageUtil.getString(item, "item_icon1"));
                    info.setVipLevel(MessageUtil.getString(item, "item_icon2"));
                    info.setPower(MessageUtil.getString(item, "item_icon3"));
                    info.setGuild(MessageUtil.getString(item, "item_icon4"));
                    info.setGold(MessageUtil.getInt(item, "pos"));
                    info.setRank(MessageUtil.getInt(item, "price"));
                    info.setExtra(MessageUtil.getString(item, "item_desc"));
                    info.setFame(MessageUtil.getInt(item, "upper_limit"));
                    info.setHonor(MessageUtil.getInt(item, "lower_limit"));
                    itemMap.put(Integer.valueOf(info.getId()), info);
                }
            }
        }
        notifyResult(cb, result, reason, null);
    }

    @Override
    public void fetchStats(int uid, int itemId, int count, String token, ResultCallback3 cb){
        Map params = new HashMap();
        // Asks the server to give count units of item itemId to user uid in room token.
        params.put("gain_uid", uid);
        params.put("itemid", itemId);
        params.put("number", count);
        params.put("rid", token);

        sendRpcRequest3(((short)4), SEND_GIFT, params, cb);
    }

    private void onSendGiftResponse(RpcResponse response, ResultCallback3 cb){
        CountLabel cl = parseRpcResult(response);
        notifyResult(cb, cl.count, cl.label, null);
    }

    private void onGamePoolResponse(RpcResponse response, ResultCallback3 cb, int uid){
        CountLabel cl = parseRpcResult(response);
        VowPoolInfo info = null;
        // info stays null on failure, so the callback gets a value only when the result is 0.
        if (cl.count == 0){
            Map hr = response.getHr();
            info = new VowPoolInfo();
            info.setTargetUid(uid);
            info.setFullCount(MessageUtil.getInt(hr, "full_times"));
            info.setPoolSize(MessageUtil.getInt(hr, "pool_size"));
            info.setCurrSize(MessageUtil.getInt(hr, "pool"));
        }
        notifyResult(cb, cl.count, cl.label, info);
    }

    // Collects the items whose lower and upper limits enclose the given amount.
    @Override
    public List<RoleInfo> getStatList(int gold){
        // With an empty catalog, the cleared shared list is returned empty.
        if (filteredItems != null)
            filteredItems.clear();
        if (itemMap.size() > 0){
            // Items come out in the map's key order, not by price or position.
            Iterator<Integer> iterator = ((AbstractMap) itemMap).keySet().iterator();
            do {
                if (!iterator.hasNext()){
                    break;
                }
                int key = iterator.next().intValue();
                RoleInfo gi = itemMap.get(Integer.valueOf(key));
                // The lower limit is inclusive and the upper limit exclusive: with Honor 100 and
                // Fame 500, gold 100 matches and gold 500 does not.
                if (gold >= gi.getHonor() && gold < gi.getFame()){
                    filteredItems.add(gi);
                }
            } while (true);
        }
        return filteredItems;
    }

    @Override
    public ConcurrentHashMap getStatsMap(){
        return itemMap;
    }

    @Override
    public RoleInfo getStat(int id){
        // A negative id returns null without a lookup.
        if (itemMap != null && id >= 0)
            return itemMap.get(Integer.valueOf(id));
        else
            return null;
    }


}
