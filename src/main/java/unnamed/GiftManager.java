/*
 * Manages the gift catalog, buying and using gifts, received-gift counters, gift boards and room
 * lucky bags over RPC. Requests go out through sendRpcRequest2 or sendRpcRequest3. Replies come
 * back through onRpcResponse, which routes each one to a handler that turns result and reason into
 * a notifyResult call. Server pushes arrive through buildRpcParams. Catalog data follows a chain:
 * a version check fetches the item config into giftConfigs and the database, and that reply then
 * requests the mode 0 and mode 2 layouts that fill giftList and configItemList.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as both the gift config provider and the exchange service. The fetch methods send app id 4
 * requests whose replies return through onRpcResponse, and pushes under app ids 31 and 21 arrive
 * through buildRpcParams. Response handlers fill the in-memory lists and values, so
 * getConfigItems, getConfigItemList, getConfigCount and hasConfigItem return empty, zero or false
 * until the matching reply has been handled.
 */
public class GiftManager extends BaseRpcManager implements GiftConfigManager, ExchangeService {

    /** 收到的 gift 类礼物数量 */
    private static volatile long roseCount = 0L;
    /** 收到的 40001 号 bbt 礼物数量 */
    private static volatile long lollyCount = 0L;

    /**
     * Gold obtained per diamond. onBuyGoldConfigResponse computes it with integer division and
     * getConfigCount returns it; it stays 0 until that reply arrives, for example after
     * requestBuyGoldConfig.
     */
    private int goldPerDiamond;

    /**
     * Shared ordering for the MenuItem3 lists built by onFragmentItemsResponse and
     * onItemsResponse; being static, one comparator instance serves every manager instance.
     */
    private static final Comparator<MenuItem3> sortComparator = new MemberSortComparator();

    /**
     * Sets the in-memory rose count, stores it under a preference key built from the current uid,
     * then posts the rose-count update event. The field and the preference are both written before
     * the post, so a listener reading either sees the new number. notifyError reads the same key
     * back, so the count is kept per account.
     */
    void setRoseCount(long roseCount) {
        GiftManager.roseCount = roseCount;
        int myUid = ServiceLocator2.get(UserManager.class).getUid();
        PreferenceStore.getInstance(CocoCoreApplication.getInstance()).putLong(PreferenceStore.roseCountKey(myUid),
                roseCount);
        EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_MY_RECIEVE_ROSE_COUNT_UPDATE", new IndexedValue());
    }

    /**
     * Same three steps as setRoseCount for the lolly counter, with its own preference key and
     * update event; mergeConfig is its only caller here.
     */
    private void setLollyCount(long lollyCount) {
        GiftManager.lollyCount = lollyCount;
        int myUid = ServiceLocator2.get(UserManager.class).getUid();
        PreferenceStore.getInstance(CocoCoreApplication.getInstance()).putLong(PreferenceStore.lollyCountKey(myUid),
                lollyCount);
        EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_MY_RECIEVE_LOLLY_COUNT_UPDATE", new IndexedValue());
    }

    /**
     * Declares the four push functions this manager accepts: three lucky-bag functions under app
     * id 31 and the send-gift notice under app id 21. buildRpcParams dispatches on exactly these
     * pairs, so a new entry here needs a matching branch there.
     */
    @Override
    @SuppressWarnings("unchecked")
    public RpcFunction[] getFunctions() {
        return new RpcFunction[]{
                new RpcFunction((short) 31, "fuku.add_fuku"),   // 获得福袋
                new RpcFunction((short) 31, "fuku.remove_fuku"),
                new RpcFunction((short) 31, "fuku.refresh_num"),    // 数据变化
                new RpcFunction((short) 21, "pay.notify_send_gift") // 送礼成功通知
        };
    }

    /**
     * Entry point for the pushes declared in getFunctions. Each app id and function pair goes to
     * its handler, and any other pair is only logged. It always returns null because the handlers
     * act through shared fields and posted events, not through a return value.
     */
    @Override
    public Map buildRpcParams(short appId, String fn, Map data) {
        Logger2.debug(tag, "handleRpcMessage  appid = " + appId + " fn is " + fn);
        if (appId == 31 && "fuku.add_fuku".equals(fn)) {
            onAddFuku(data);
        } else if (appId == 31 && "fuku.remove_fuku".equals(fn)) {
            onRemoveFuku(data);
        } else if (appId == 31 && "fuku.refresh_num".equals(fn)) {
            onRefreshFukuNum(data);
        } else if (appId == 21 && "pay.notify_send_gift".equals(fn)) {
            onSendGiftPush(data);
        }
        return null;
    }

    /**
     * Adds a lucky bag announced by push and posts the lucky-bag config event. A bag whose uid
     * equals the current user's uid is ignored. A push without fuku_id changes nothing and posts
     * nothing.
     */
    private void onAddFuku(Map data) {
        String fukuId = MessageUtil.getString(data, "fuku_id");
        int uid = MessageUtil.getInt(data, "uid");
        int myUid = ServiceLocator2.get(UserManager.class).getUid();
        if (myUid == uid) return;
        if (fukuId != null) {
            // luckyBagIds is a plain HashSet that the take and remove paths also change, so
            // additions go through lock.
            synchronized (lock) {
                luckyBagIds.add(fukuId);
            }
            EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_CONFIG", new IndexedValue());
        }
    }

    /**
     * Removes a withdrawn lucky bag. Removing an id that is not in the set has no effect, but the
     * event is still posted whenever fuku_id is present.
     */
    private void onRemoveFuku(Map data) {
        String fukuId = MessageUtil.getString(data, "fuku_id");
        if (fukuId != null) {
            synchronized (lock) {
                luckyBagIds.remove(fukuId);
            }
            EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_CONFIG", new IndexedValue());
        }
    }

    /**
     * Overwrites the sent and taken lucky-bag counters from the nested args map of the refresh
     * push. No event is posted, so readers only see the new values on their next call to
     * getConfigVersion or getConfigLevel.
     */
    private void onRefreshFukuNum(Map data) {

        Map args = (Map) data.get("args");
        sendNum = MessageUtil.getInt(args, "send_num");
        takeNum = MessageUtil.getInt(args, "take_num");
    }

    /**
     * Handles one gift record taken from the arg key. A counter is raised only when pushed is true
     * and the receiver is the current user: item type gift adds the record's number to the rose
     * count, and type bbt with item id 40001 adds it to the lolly count. Example: with roseCount
     * 5, a pushed gift record with number 3 stores 8. It always returns null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map mergeConfig(Map source, boolean pushed) {

        int myUid = ServiceLocator2.get(UserManager.class).getUid();
        Map arg = (Map) source.get("arg");

        GiftInfo giftInfo = new GiftInfo();

        // fillItemRecord copies every field of the record, but the code below reads only gain uid,
        // pay uid, item type, item id and number.
        fillItemRecord(arg, giftInfo);

        int gainUid = giftInfo.getGainUid();

        if (gainUid == myUid) {
            String itemType = giftInfo.getItemType();
            if ("gift".equals(itemType)) {
                if (pushed) {
                    setRoseCount(roseCount + giftInfo.getNumber());
                }
            } else if ("bbt".equals(itemType) && giftInfo.getItemId() == 40001) {
                if (pushed) {
                    setLollyCount(lollyCount + giftInfo.getNumber());
                }
            }
        } else {
            int payUid = giftInfo.getPayUid();
            if (payUid == myUid) {

            }
        }
        return null;
    }

    /**
     * Copies one gift record map into a GiftInfo, one field at a time. Several keys differ from
     * the setter names, such as buytime and itemid. mergeConfig, onUserItemsResponse and
     * onMyItemsPaidResponse all use it, so all three parse records the same way.
     */
    private void fillItemRecord(Map<String, Object> source, GiftInfo item) {

        item.setBuyTime(MessageUtil.getLong(source, "buytime"));
        item.setClientTag(MessageUtil.getMap(source, "clienttag"));
        item.setData(MessageUtil.getMap(source, "data"));
        item.setGainUid(MessageUtil.getInt(source, "gain_uid"));
        item.setItemIcon(MessageUtil.getString(source, "item_icon"));
        item.setItemName(MessageUtil.getString(source, "item_name"));
        item.setItemType(MessageUtil.getString(source, "item_type"));
        item.setItemId(MessageUtil.getInt(source, "itemid"));
        item.setMoneyType(MessageUtil.getInt(source, "money_type"));
        item.setNumber(MessageUtil.getInt(source, "number"));
        item.setPayUid(MessageUtil.getInt(source, "pay_uid"));
        item.setPrice(MessageUtil.getInt(source, "price"));
        item.setTotalFee(MessageUtil.getInt(source, "total_fee"));
        item.setOwnerCharm(MessageUtil.getInt(source, "owner_charm"));
        item.setCharm(MessageUtil.getInt(source, "charm"));
        item.setIntimacy(MessageUtil.getInt(source, "intimacy"));
        item.setOwnerHonor(MessageUtil.getInt(source, "owner_honor"));
        item.setHonor(MessageUtil.getInt(source, "honor"));
    }

    /**
     * Routes each response by app id and function name to its handler. Every handled function uses
     * app id 4. A response with any other pair is dropped without calling its callback.
     * pay.user_payed_items and pay.user_gained_items share one handler because their replies have
     * the same shape.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onRpcResponse(RpcResponse response, Object sender, ResultCallback3 callback) {

        short appId = response.getAppId();
        String fn = response.getFn();
        if (appId == 4 && "pay.get_item_config".equals(fn)) {
            onItemConfigResponse(response, sender, callback);
        } else if (appId == 4 && "pay.get_gift_items".equals(fn)) {
            onGiftItemsResponse(response, sender, callback);
        } else if (appId == 4 && "pay.get_fragment_items".equals(fn)) {
            onFragmentItemsResponse(response, sender, callback);
        } else if (appId == 4 && "pay.user_unlock_items".equals(fn)) {
            onUnlockItemsResponse(response, sender, callback);
        } else if (appId == 4 && "pay.buy_item".equals(fn)) {
            onBuyItemResponse(response, sender, callback);
        } else if (appId == 4 && "pay.use_gift_item".equals(fn)) {
            onUseGiftItemResponse(response, sender, callback);
        } else if (appId == 4 && "pay.get_my_items_i_pay".equals(fn)) {
            onMyItemsPaidResponse(response, sender, callback);
        } else if (appId == 4 && "pay.get_my_items_i_gain".equals(fn)) {
            onUserItemsResponse(response, sender, callback);
        } else if (appId == 4 && "pay.count_item_number".equals(fn)) {
            onCountItemNumberResponse(response, sender, callback);
        } else if (appId == 4 && "pay.item_num_group_by_pay_uid".equals(fn)) {
            onItemNumByPayUidResponse(response, sender, callback);
        } else if (appId == 4 && "pay.diamond_board".equals(fn)) {
            onDiamondBoardResponse(response, sender, callback);
        } else if (appId == 4 && "pay.buy_gold_config".equals(fn)) {
            onBuyGoldConfigResponse(response, callback);
        } else if (appId == 4 && "pay.buy_gold".equals(fn)) {
            onBuyGoldResponse(response, callback);
        } else if (appId == 4 && "pay.user_payed_items".equals(fn)) {
            onUserPaidOrGainedResponse(response, callback);
        } else if (appId == 4 && "pay.user_gained_items".equals(fn)) {
            onUserPaidOrGainedResponse(response, callback);
        } else if (appId == 4 && "anchor.get_url".equals(fn)) {
            onAnchorUrlResponse(response, callback);
        } else if (appId == 4 && "pay.user_items_summarize".equals(fn)) {
            onUserItemsSummaryResponse(response, callback);
        } else if (appId == 4 && "fuku.available_fukus".equals(fn)) {
            onLuckyBagInfoResponse(response);
        } else if (appId == 4 && "fuku.send_fuku".equals(fn)) {
            onSendFukuResponse(response, callback);
        } else if (appId == 4 && "fuku.take_fuku".equals(fn)) {
            onTakeFukuResponse(response, callback);
        } else if (appId == 4 && "fuku.my_fuku".equals(fn)) {
            onMyFukuResponse(response, callback);
        } else if (appId == 4 && "pay.get_items".equals(fn)) {
            onItemsResponse(response, callback);
        } else if (appId == 4 && "pay.get_gift_config".equals(fn)) {
            onGiftConfigResponse(response, sender, callback);
        } else if (appId == 4 && "pay.item_config_version".equals(fn)) {
            onItemConfigVersionResponse(response, callback);
        }
    }

    /**
     * Compares the server's config version with the one last stored by onItemConfigResponse and
     * requests the full item config only when the local copy is older. Example: stored 3 and
     * server 5 trigger requestItemConfig, while stored 5 and server 5 do nothing. The callback
     * gets the app result code or, on transport failure, the RPC status.
     */
    private void onItemConfigVersionResponse(RpcResponse response, ResultCallback3 callback) {
        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        if (rpcCode == 0 && hrMap != null) {
            int appCode = MessageUtil.getInt(hrMap, "result");
            String appMsg = MessageUtil.getString(hrMap, "reason");
            if (appCode == 0) {
                int version = MessageUtil.getInt(hrMap, "version");
                Context context = CocoCoreApplication.getInstance();
                PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
                // The default is 0 when nothing was stored, so the first check against any
                // positive server version triggers a full download.
                int localVersion = preferenceStore.getInt("gift_config_item_version", 0);
                if (localVersion < version) {
                    requestItemConfig(0, "", null);
                }
            }
            rpcCode = appCode;
            rpcMsg = appMsg;
        }
        notifyResult(callback, rpcCode, rpcMsg, null);
    }

    /**
     * Converts the received-items list into GiftInfo objects. On transport failure the callback
     * gets null. Otherwise it gets a map that always holds result, and holds itemlist and svrdata
     * only when the app code is 0, so callers must check the code before reading the list.
     */
    private void onUserItemsResponse(RpcResponse response, Object sender, ResultCallback3<Map> callback) {

        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        if (rpcCode != 0 || hrMap == null) {
            notifyResult(callback, rpcCode, rpcMsg, null);
            return;
        }

        int appCode = MessageUtil.getInt(hrMap, "result");
        String appMsg = MessageUtil.getString(hrMap, "reason");

        Map<String, Object> result = new ArrayMap<>();
        result.put("result", appCode);

        if (appCode == 0) {

            ArrayList<Map<String, Object>> itemlist = MessageUtil.getList(hrMap, "itemlist");
            ArrayList<GiftInfo> giftList = new ArrayList<>();
            if (itemlist != null && itemlist.size() > 0) {
                for (Map<String, Object> data : itemlist) {
                    GiftInfo item = new GiftInfo();
                    fillItemRecord(data, item);
                    giftList.add(item);
                }
            }
            result.put("itemlist", giftList);
            // svrdata is returned as received; it matches the svrdata parameter that
            // fetchConfigByName sends.
            result.put("svrdata", MessageUtil.getMap(hrMap, "svrdata"));
        }
        notifyResult(callback, appCode, appMsg, result);
    }

    /**
     * Parses items the user paid for the same way as onUserItemsResponse. Here an app error
     * delivers null instead of a map, and the success map holds only itemlist and svrdata.
     */
    private void onMyItemsPaidResponse(RpcResponse response, Object sender, ResultCallback3 callback) {

        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        if (rpcCode != 0 || hrMap == null) {
            notifyResult(callback, rpcCode, rpcMsg, null);
            return;
        }

        int appCode = MessageUtil.getInt(hrMap, "result");
        String appMsg = MessageUtil.getString(hrMap, "reason");

        if (appCode != 0) {
            notifyResult(callback, appCode, appMsg, null);
            return;
        }

        ArrayList<Map<String, Object>> itemlist = (ArrayList<Map<String, Object>>) hrMap.get("itemlist");
        ArrayList<GiftInfo> giftList = new ArrayList<>();
        if (itemlist != null && itemlist.size() > 0) {
            for (Map<String, Object> data : itemlist) {
                GiftInfo item = new GiftInfo();
                fillItemRecord(data, item);
                giftList.add(item);
            }
        }
        Map svrData = MessageUtil.getMap(hrMap, "svrdata");

        ArrayMap<String, Object> result = new ArrayMap<>();
        result.put("itemlist", giftList);
        result.put("svrdata", svrData);

        notifyResult(callback, appCode, appMsg, result);
    }

    /**
     * Turns a send-gift push into a GiftPushEvent. The push is dropped silently in three cases:
     * the item id is not positive, either user block is missing or has a non-positive uid, or no
     * config exists for the item. As a result, listeners only see gifts with known config.
     */
    private void onSendGiftPush(Map data) {

        int itemId = MessageUtil.getInt(data, "itemid");
        if (itemId <= 0) return;

        Map gainInfo = MessageUtil.getMap(data, "gain_uinfo");
        int gainUid = gainInfo != null ? MessageUtil.getInt(gainInfo, "uid") : -1;
        Map payInfo = MessageUtil.getMap(data, "pay_uinfo");
        int payUid = payInfo != null ? MessageUtil.getInt(payInfo, "uid") : -1;
        if (gainUid <= 0 || payUid <= 0) return;

        GiftConfigItem item = ServiceLocator2.get(ConfigApi.class).getConfigItem(itemId);
        if (item == null) return;

        // The display fields, such as show type, resource URL and the four icons, come from the
        // local config, not from the push. Only the ids, the number and rid come from the push
        // itself.
        GiftOrderInfo info = new GiftOrderInfo();
        info.setItemId(itemId);
        info.setPayUid(payUid);
        info.setGainUid(gainUid);
        info.setShowType(item.getShowType());
        info.setExpensiveIcon(item.getResUrl());
        info.setNumber(MessageUtil.getInt(data, "number", 0));
        info.setItemIcon1(item.getItemIcon1());
        info.setItemIcon2(item.getItemIcon2());
        info.setItemIcon3(item.getItemIcon3());
        info.setItemIcon4(item.getItemIcon4());

        GiftPushEvent eventArgs = new GiftPushEvent(0, info);
        eventArgs.rid = MessageUtil.getString(data, "rid");

        // For show type normal, a gif resource URL is rebuilt without its query, and its pathStyle
        // query parameter becomes the corner mark. Example: a gif URL ending in pathStyle=2
        // becomes the same URL without the query, with corner mark 2. A resource that is not a gif
        // keeps the config URL as expensive icon and gets no corner mark.
        if ("normal".equals(item.getShowType())) {
            String resUrl = item.getResUrl();
            if (!TextUtils.isEmpty(resUrl)) {
                Uri uri = Uri.parse(resUrl);
                // Scheme, authority and path are joined again so that the query and fragment are
                // dropped; the extension check then sees the real file name instead of a trailing
                // parameter.
                String realResUrl = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
                String fileExt = FileUtils2.getExtension(realResUrl);
                if ("gif".equals(fileExt)) {
                    String pathStyle = uri.getQueryParameter("pathStyle");
                    info.setExpensiveIcon(realResUrl);
                    info.setCornerMark(pathStyle);
                }
                String format = String.format("onReceivedSendGiftPush ，srcResUrl = %s，realResUrl = %s，pathStyle = %s",
                        resUrl, realResUrl, info.getCornerMark());
                Logger2.info(tag, format);
            }
        }
        EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GIFT_EVENT_PUSH", eventArgs);
    }

    /**
     * Listens for the first public-token event once this manager is registered; onUnregistered
     * removes the same listener instance.
     */
    @Override
    protected void onRegistered() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", publicTokenListener);
    }

    @Override
    protected void onUnregistered() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", publicTokenListener);
    }

    /**
     * Reloads the rose and lolly counters from preferences, under keys built from the current uid
     * with 0 as default. The in-memory counts then match what setRoseCount and setLollyCount last
     * stored for this account.
     */
    @Override
    public void notifyError() {

        Context context = CocoCoreApplication.getInstance();
        int myUid = ServiceLocator2.get(UserManager.class).getUid();
        roseCount = PreferenceStore.getInstance(context).getLong(PreferenceStore.roseCountKey(myUid), 0L);
        lollyCount = PreferenceStore.getInstance(context).getLong(PreferenceStore.lollyCountKey(myUid), 0L);
    }

    /**
     * Registers this manager in ServiceLocator2 only after the base completion step has run, so
     * lookups through ServiceLocator2 find it only from that point on.
     */
    @Override
    public void onComplete() {
        super.onComplete();
        ServiceLocator2.register(this);
    }

    /**
     * Sends pay.use_gift_item to give a gift from the user's stock; onUseGiftItemResponse parses
     * the reply. The sender's nickname and avatar URL are written into clientTag, so a map
     * supplied by the caller is changed in place. rid is included only when non-empty. The
     * parameter map is also passed as the extra argument of sendRpcRequest2.
     */
    @Override
    public void fetchConfig(int giftId, int uid, int number, String rid, Map clientTag, ResultCallback3<GiftOrderInfo> callback) {

        final short WHAT = 4;
        final String FN = "pay.use_gift_item";

        AccountInfo user = ServiceLocator2.get(UserManager.class).getAccountInfo();

        if (clientTag == null)
            clientTag = new HashMap();
        clientTag.put("send_name", user.getNickname());
        clientTag.put("head_url", user.getHeadImgUrl());

        ArrayMap param = new ArrayMap();
        param.put("itemid", giftId);
        param.put("gain_uid", uid);
        param.put("number", number);
        param.put("client_ip", NetworkConfig.getClientIp());
        param.put("clienttag", clientTag);
        if (!TextUtils.isEmpty(rid))
            param.put("rid", rid);
        sendRpcRequest2(WHAT, FN, param, callback, param);
    }

    /**
     * Builds the same request as fetchConfig, but for pay.buy_item, which onBuyItemResponse
     * handles. money_type is sent only when positive. For example, applyConfig passes 0 for a gift
     * without config, which leaves the field out.
     */
    @Override
    public void fetchConfigWithLimit(int giftId, int uid, int number,
            String rid, Map clientTag, int moneyType, ResultCallback3<GiftOrderInfo> callback) {

        final short WHAT = 4;
        final String FN = "pay.buy_item";

        AccountInfo user = ServiceLocator2.get(UserManager.class).getAccountInfo();

        if (clientTag == null)
            clientTag = new HashMap();
        clientTag.put("send_name", user.getNickname());
        clientTag.put("head_url", user.getHeadImgUrl());

        ArrayMap param = new ArrayMap();
        param.put("itemid", giftId);
        param.put("gain_uid", uid);
        param.put("number", number);
        param.put("client_ip", NetworkConfig.getClientIp());
        param.put("clienttag", clientTag);
        if (moneyType > 0)
            param.put("money_type", moneyType);
        if (!TextUtils.isEmpty(rid))
            param.put("rid", rid);
        sendRpcRequest2(WHAT, FN, param, callback, param);
    }

    /**
     * Requests pay.get_my_items_i_gain, answered by onUserItemsResponse. The first int argument is
     * sent as limit and the second as itemid; item_type and svrdata are sent as given.
     */
    @Override
    public void fetchConfigByName(int uid, int moneyType, String itemType, Map svrData, ResultCallback3<Map> callback) {
        final short WHAT = 4;
        final String FN = "pay.get_my_items_i_gain";

        ArrayMap param = new ArrayMap();
        param.put("limit", uid);
        param.put("itemid", moneyType);
        param.put("item_type", itemType);
        param.put("svrdata", svrData);
        sendRpcRequest3(WHAT, FN, param, callback);
    }

    /**
     * Requests pay.diamond_board, answered by onDiamondBoardResponse. The first argument is sent
     * as limit, and svrdata is added only when non-null.
     */
    @Override
    public void fetchConfigForId(int uid, Map svrData, ResultCallback3<Map> callback) {
        final short WHAT = 4;
        final String FN = "pay.diamond_board";

        ArrayMap param = new ArrayMap();
        param.put("limit", uid);
        if (svrData != null) {
            param.put("svrdata", svrData);
        }
        sendRpcRequest3(WHAT, FN, param, callback);
    }


    /**
     * Buys the gift described by a message through fetchConfigWithLimit. The money type is the
     * config's price type, or 0 when no config is found. PurchaseCallback receives this manager
     * twice, plus the message info.
     */
    @Override
    public void applyConfig(GiftMessageInfo itemConfig, String rid, Map clientTag) {

        GiftConfigItem item = getConfigItem(itemConfig.getConfigId());
        int moneyType = item != null ? item.getPriceType() : 0;
        fetchConfigWithLimit(itemConfig.getConfigId(),
                itemConfig.getToUid(), itemConfig.getNum(), rid,
                clientTag, moneyType, new PurchaseCallback(this, this, itemConfig));
    }

    /**
     * Asks for the full item config; onItemConfigResponse handles the reply and rebuilds
     * giftConfigs. onItemConfigVersionResponse calls it with 0, an empty type and a null callback
     * when it finds a newer version. expensive is always sent as 1.
     */
    public void requestItemConfig(int deviation, String type, ResultCallback3<Integer> callback) {
        ArrayMap param = new ArrayMap();
        param.put("only_on_time", deviation);
        param.put("item_type", type);
        param.put("expensive", 1);
        sendRpcRequest3((short) 4, "pay.get_item_config", param, callback);
    }

    /**
     * Requests the gift layout for one room mode. The mode is also handed to sendRpcRequest2 as
     * the extra argument, and onGiftConfigResponse casts its sender to int and checks it. Mode 2
     * fills configItemList; any other mode fills giftList.
     */
    @Override
    public void fetchConfigLimit(int mode, ResultCallback3<Integer> callback) {
        ArrayMap param = new ArrayMap();
        param.put("room_sub_kind", mode);
        sendRpcRequest2((short) 4, "pay.get_gift_config", param, callback, mode);
    }

    /**
     * Builds the gift list for one mode from the cached configs. Failures return silently without
     * calling the callback. Each listed item id must already be in giftConfigs and pass
     * isAvailableGift, so this depends on onItemConfigResponse having filled the cache. The cached
     * objects themselves are updated (name, pos, corner mark from item_icon, locked, redirect), so
     * the changes also show through getConfigItem and through both lists.
     */
    @SuppressWarnings("unchecked")
    private void onGiftConfigResponse(RpcResponse response, Object sender, ResultCallback3 callback) {

        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        if (rpcCode != 0 || hrMap == null) return;

        int appCode = MessageUtil.getInt(hrMap, "result");
        String appMsg = MessageUtil.getString(hrMap, "reason");
        if (appCode != 0) return;

        // Legal status code.
        int mode = (int) sender;
        ArrayList<Map<String, Object>> gifts = (ArrayList<Map<String, Object>>) hrMap.get("gift_list");
        // An empty or missing gift_list returns before either list is touched, so the previous
        // list for that mode stays in place.
        if (gifts == null || gifts.size() <= 0) return;

        ArrayList<GiftConfigItem> configItems = new ArrayList<>();
        for (Map m : gifts) {
            int id = MessageUtil.getInt(m, "itemid");
            GiftConfigItem config = giftConfigs.get(id);
            if (config != null && isAvailableGift(config)) {
                config.setItemName(MessageUtil.getString(m, "item_name"));
                config.setPos(MessageUtil.getInt(m, "pos"));
                config.setCornerMark(MessageUtil.getString(m, "item_icon"));
                config.setLocked(MessageUtil.getInt(m, "locked"));
                config.setLockRedirect(MessageUtil.getString(m, "redirect"));
                configItems.add(config);
            }
        }
        // configItemList is locked on itself, and giftList on giftListLock inside setGiftList.
        // getConfigItemList and getConfigItems read them under the same locks.
        if (mode == 2) {
            synchronized (configItemList) {
                configItemList.clear();
                configItemList.addAll(configItems);
            }
            return;
        }
        setGiftList(configItems);
    }

    /**
     * Rebuilds the config cache from config_list. For each item it writes a row to gift_config_new
     * and starts a resource download. It then stores the version, posts the init-complete event
     * and requests the layouts for modes 0 and 2. The version is stored only after a non-empty
     * list, so an empty reply leaves the old version and the next version check fetches again.
     */
    @SuppressWarnings("unchecked")
    private void onItemConfigResponse(RpcResponse response, Object sender, ResultCallback3 callback) {

        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        if (rpcCode != 0 || hrMap == null) return;

        int appCode = MessageUtil.getInt(hrMap, "result");
        String appMsg = MessageUtil.getString(hrMap, "reason");
        if (appCode != 0) return;

        // Legal status code.
        giftConfigs.clear();
        int version = MessageUtil.getInt(hrMap, "version");
        ArrayList<Map<String, Object>> configs = (ArrayList<Map<String, Object>>) hrMap.get("config_list");
        // giftConfigs has already been cleared, so returning here leaves the memory cache empty;
        // getConfigItem then answers from the database.
        if (configs == null || configs.size() <= 0) return;
        ArrayList<GiftConfigItem> configItems = new ArrayList<>();

        for (Map<String, Object> config : configs) {

            int itemId = MessageUtil.getInt(config, "itemid");
            // The cache was just cleared, so a hit here only happens when the same itemid appears
            // twice in one reply; the second entry then overwrites the fields of the object
            // created for the first.
            GiftConfigItem item = giftConfigs.get(itemId);
            if (item == null) {
                item = new GiftConfigItem();
                giftConfigs.put(itemId, item);
            }
            fillGiftConfig(config, item);
            // Each item is written to the table so that getConfigItem can rebuild it by itemid
            // when the memory cache misses.
            DbManager.getAgent().getDatabase().insert("gift_config_new", null, item.toContentValues(), null);
            // removeConfig downloads the item's resource zip when its unpack directory does not
            // exist yet.
            removeConfig(item.getResUrl());
            configItems.add(item);
        }

        Context context = CocoCoreApplication.getInstance();
        PreferenceStore pref = PreferenceStore.getInstance(context);
        pref.putInt("gift_config_item_version", version);
        EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GIFT_CONFIG_INIT_COMPLETE", new IndexedValue());
        // Both layout requests pass a null callback; their results show up only in giftList and
        // configItemList.
        fetchConfigLimit(0, null);
        fetchConfigLimit(2, null);
    }

    /**
     * Maps config keys to GiftConfigItem setters. A few pairs differ in name: gamecoin_price sets
     * the gift level and ornament sets the corner mark. For gifts in a layout,
     * onGiftConfigResponse later overwrites name, pos, corner mark, locked and redirect with the
     * layout's values.
     */
    private void fillGiftConfig(Map<String, Object> source, GiftConfigItem item) {

        item.setItemId(MessageUtil.getInt(source, "itemid"));
        item.setCount(MessageUtil.getInt(source, "count"));
        item.setGlobalLimitDay(MessageUtil.getInt(source, "global_limit_day"));
        item.setGlobalLimitTotal(MessageUtil.getInt(source, "global_limit_total"));
        item.setHtmlParamType(MessageUtil.getString(source, "html_param_type"));
        item.setHtmlUrl(MessageUtil.getString(source, "html_url"));
        item.setResUrl(MessageUtil.getString(source, "res_url"));
        item.setInbag(MessageUtil.getInt(source, "inbag"));
        item.setItemDesc(MessageUtil.getString(source, "item_desc"));
        item.setItemIcon1(MessageUtil.getString(source, "item_icon1"));
        item.setItemIcon2(MessageUtil.getString(source, "item_icon2"));
        item.setItemIcon3(MessageUtil.getString(source, "item_icon3"));
        item.setItemIcon4(MessageUtil.getString(source, "item_icon4"));
        item.setItemName(MessageUtil.getString(source, "item_name"));
        item.setItemType(MessageUtil.getString(source, "item_type"));
        item.setLife(MessageUtil.getInt(source, "life"));
        item.setMinUserLevel(MessageUtil.getInt(source, "min_user_level"));
        item.setMinVipLevel(MessageUtil.getInt(source, "min_vip_level"));
        item.setMoneyType(MessageUtil.getInt(source, "money_type"));
        item.setPersonalLimitDay(MessageUtil.getInt(source, "personal_limit_day"));
        item.setPersonalLimitTotal(MessageUtil.getInt(source, "personal_limit_total"));
        item.setPrice(MessageUtil.getInt(source, "price"));
        item.setGoldPrice(MessageUtil.getInt(source, "gold_price"));
        item.setGiftLevel(MessageUtil.getInt(source, "gamecoin_price"));
        item.setShowType(MessageUtil.getString(source, "show_type"));
        item.setTimeOff(MessageUtil.getLong(source, "time_off"));
        item.setTimeOn(MessageUtil.getLong(source, "time_on"));
        item.setIntimacy(MessageUtil.getInt(source, "intimacy"));
        item.setHonor(MessageUtil.getInt(source, "honor"));
        item.setCharm(MessageUtil.getInt(source, "charm"));
        item.setCharmRate(MessageUtil.getInt(source, "charm_rate"));
        item.setOwnerHonor(MessageUtil.getInt(source, "owner_honor"));
        item.setOwnerCharm(MessageUtil.getInt(source, "owner_charm"));
        item.setOwnerCharmRate(MessageUtil.getInt(source, "owner_charm_rate"));
        item.setExpensive(MessageUtil.getInt(source, "expensive"));
        item.setLocked(MessageUtil.getInt(source, "locked"));
        item.setItemVersion(MessageUtil.getInt(source, "item_version"));
        item.setCornerMark(MessageUtil.getString(source, "ornament"));
        item.setLockTips(MessageUtil.getString(source, "lock_tips"));
        item.setLockRedirect(MessageUtil.getString(source, "lock_redirect"));
        item.setExpensiveIcon(MessageUtil.getString(source, "expensive_icon"));
        item.setPos(MessageUtil.getInt(source, "pos"));
    }

    /**
     * A gift can be shown when its type is gift, the current time is inside its sale window, and
     * its item version is at most 1. Example: an item of version 2 or of type bbt is excluded even
     * while on sale.
     */
    private boolean isAvailableGift(GiftConfigItem item) {
        return item.getItemType().equals("gift") && isOnSale(item) && item.getItemVersion() <= 1;
    }

    /**
     * Same as isAvailableGift but without the sale-window check; onGiftItemsResponse uses it for
     * gifts already held in stock.
     */
    private boolean isBuyableGift(GiftConfigItem item) {
        return item.getItemType().equals("gift") && item.getItemVersion() <= 1;
    }

    /**
     * Requests pay.get_fragment_items; onFragmentItemsResponse turns the reply into sorted
     * MenuItem3 entries.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void fetchConfigGroups(ResultCallback3<ArrayList<MenuItem3>> callback) {

        sendRpcRequest3((short) 4, "pay.get_fragment_items", new ArrayMap(), callback);
    }

    /**
     * The callback gets null on transport or app failure, an empty list when items is missing or
     * empty, and otherwise one MenuItem3 per non-null item, sorted with sortComparator. Server
     * fields are stored through MenuItem3 setters as they stand: _id in weight, number in icon
     * res, item_desc in subtitle, and intimacy, owner_honor, owner_charm, honor and charm in the
     * five padding setters.
     */
    @SuppressWarnings("unchecked")
    private void onFragmentItemsResponse(RpcResponse response, Object sender, ResultCallback3<ArrayList<MenuItem3>> callback) {

        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        if (rpcCode != 0 || hrMap == null) {
            notifyResult(callback, rpcCode, rpcMsg, null);
            return;
        }

        int appCode = MessageUtil.getInt(hrMap, "result");
        String appMsg = MessageUtil.getString(hrMap, "reason");
        ArrayList<MenuItem3> result = null;
        if (appCode != 0) {
            notifyResult(callback, appCode, appMsg, result);
            return;
        }

        result = new ArrayList<>();
        List<Object> items = MessageUtil.getList(hrMap, "items");
        if (items == null || items.size() <= 0) {
            notifyResult(callback, appCode, appMsg, result);
            return;
        }

        for (int j = 0; j < items.size(); ++j) {

            // Null entries are skipped, so the result can be shorter than items.
            Map item = (Map) items.get(j);
            if (item == null) continue;
            String type = MessageUtil.getString(item, "item_type");
            final MenuItem3 menuItem = new MenuItem3(type);
            menuItem.setWeight(MessageUtil.getInt(item, "_id"));    // 记录礼物后台的 id
            menuItem.setLabel(MessageUtil.getString(item, "item_name"));
            menuItem.setIconUrl(MessageUtil.getString(item, "item_icon2"));
            menuItem.setIconRes(MessageUtil.getInt(item, "number"));
            menuItem.setSubtitle(MessageUtil.getString(item, "item_desc"));
            menuItem.setPaddingTop(MessageUtil.getInt(item, "intimacy"));
            menuItem.setPaddingBottom(MessageUtil.getInt(item, "owner_honor"));
            menuItem.setPaddingStart(MessageUtil.getInt(item, "owner_charm"));
            menuItem.setPaddingEnd(MessageUtil.getInt(item, "honor"));
            menuItem.setPaddingHorizontal(MessageUtil.getInt(item, "charm"));
            result.add(menuItem);
        }
        if (result.size() > 1) {
            Collections.sort(result, sortComparator);
        }
        notifyResult(callback, appCode, appMsg, result);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fetchConfigItems(ResultCallback3<ArrayList<GiftConfigItem>> callback) {
        sendRpcRequest3((short) 4, "pay.get_gift_items", new ArrayMap(), callback);
    }

    /**
     * Builds the list of stock gifts. Each returned _id is matched to its cached config, and the
     * code works on localItem.copy(), not on the cached object. The copy gets the held quantity as
     * extra flag and money type 3, and is kept only if isBuyableGift passes; unknown ids are
     * logged and skipped. The do-while(false) block lets each early exit break to the single
     * notify call, so app errors and empty replies deliver an empty list, not null.
     */
    @SuppressWarnings("unchecked")
    private void onGiftItemsResponse(RpcResponse response, Object sender, ResultCallback3<ArrayList<GiftConfigItem>> callback) {

        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        if (rpcCode != 0 || hrMap == null) {
            notifyResult(callback, rpcCode, rpcMsg, null);
            return;
        }

        int appCode = MessageUtil.getInt(hrMap, "result");
        String appMsg = MessageUtil.getString(hrMap, "reason");
        ArrayList<GiftConfigItem> result = new ArrayList<>();

        do {

            if (appCode != 0) break;

            ArrayList<Map<String, Object>> itemList = (ArrayList<Map<String, Object>>) hrMap.get("items");
            if (itemList == null || itemList.size() <= 0) break;

            GiftConfigItem remoteItem, localItem;
            for (Map<String, Object> map : itemList) {
                int itemId = MessageUtil.getInt(map, "_id");
                localItem = giftConfigs.get(itemId);
                if (localItem != null) {
                    remoteItem = localItem.copy();
                    remoteItem.setExtraFlag(MessageUtil.getInt(map, "number"));
                    remoteItem.setMoneyType(3);
                    if (isBuyableGift(remoteItem))
                        result.add(remoteItem);
                } else {
                    Logger2.warn(tag, "local not exist the GiftConfigItem id ==" + itemId);
                }
            }
        } while (false);

        notifyResult(callback, appCode, appMsg, result);
    }

    /**
     * Requests pay.user_unlock_items; onUnlockItemsResponse replaces the unlocked id set that
     * hasConfigItem reads.
     */
    @Override
    public void fetchAllConfig(ResultCallback3 callback) {
        sendRpcRequest3((short) 4, "pay.user_unlock_items", new ArrayMap(), callback);
    }

    /**
     * Replaces the contents of giftList under giftListLock, so getConfigItems never copies a
     * half-filled list.
     */
    private void setGiftList(List<GiftConfigItem> list) {
        synchronized (giftListLock) {
            this.giftList.clear();
            this.giftList.addAll(list);
        }
    }

    /**
     * 判断此礼物是否在可以显示
     */
    private boolean isOnSale(GiftConfigItem item) {
        // Sale times are compared in seconds, with both bounds inclusive. Example: time on 1000
        // and time off 2000 accept current seconds 1000 through 2000, and reject 2001.
        long time = System.currentTimeMillis() / 1000L;
        return time >= item.getTimeOn() && time <= item.getTimeOff();
    }

    /**
     * Returns a new list copied under giftListLock, so callers can change or keep it without
     * affecting the stored list; the GiftConfigItem objects inside are the cached ones.
     */
    @Override
    public List<GiftConfigItem> getConfigItems() {
        List<GiftConfigItem> result = new ArrayList<>();
        synchronized (giftListLock) {
            result.addAll(this.giftList);
        }
        return result;
    }

    /**
     * 本地不存在礼物资源时，下载其 zip 包
     */
    @Override
    public void removeConfig(String realResUrl) {

        if (TextUtils.isEmpty(realResUrl)) return;
        // The unpack directory is named after the absolute hashCode of the URL, so one URL always
        // maps to one path. When that path is missing, the zip is downloaded next to it with a
        // .zip suffix and downloadCallback handles the result. If hashCode is Integer.MIN_VALUE,
        // Math.abs keeps it negative and the name carries a minus sign.
        String unzipPath = ExternalCacheManager.getHtmlFilePath(String.valueOf(Math.abs(realResUrl.hashCode())));
        File unzipFile = new File(unzipPath);
        if (!unzipFile.exists()) {
            String targetFilePath = unzipPath + ".zip";
            StaticContentHandler handler = new StaticContentHandler(realResUrl,
                    targetFilePath, downloadCallback);
            handler.send();
        }
    }

    /**
     * Answers from the memory cache first. On a miss it reads the first matching row of
     * gift_config_new by column position, so the column order of that table must match the indexes
     * used here. A database hit is not put back into giftConfigs, so every miss runs the query
     * again. Errors are logged, and the method returns whatever item was built so far, or null.
     */
    @Override
    public GiftConfigItem getConfigItem(int itemId) {
        GiftConfigItem item = giftConfigs.get(itemId);
        if (item != null) return item;

        Cursor cursor = null;
        try {
            String table = "gift_config_new";
            String selection = "itemid = ? ";
            String[] selectionArgs = new String[]{String.valueOf(itemId)};
            cursor = DbManager.getAgent().getDatabase().query(table, null, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                item = new GiftConfigItem();
                item.setItemId(cursor.getInt(0));
                item.setCount(cursor.getInt(1));
                item.setGlobalLimitDay(cursor.getInt(2));
                item.setGlobalLimitTotal(cursor.getInt(3));
                item.setHtmlParamType(cursor.getString(4));
                item.setHtmlUrl(cursor.getString(5));
                item.setResUrl(cursor.getString(6));
                item.setInbag(cursor.getInt(7));
                item.setItemDesc(cursor.getString(8));
                item.setItemIcon1(cursor.getString(9));
                item.setItemIcon2(cursor.getString(10));
                item.setItemIcon3(cursor.getString(11));
                item.setItemIcon4(cursor.getString(12));
                item.setItemName(cursor.getString(13));
                item.setItemType(cursor.getString(14));
                item.setLife(cursor.getInt(15));
                item.setMinUserLevel(cursor.getInt(16));
                item.setMinVipLevel(cursor.getInt(17));
                item.setMoneyType(cursor.getInt(18));
                item.setPersonalLimitDay(cursor.getInt(19));
                item.setPersonalLimitTotal(cursor.getInt(20));
                item.setPrice(cursor.getInt(21));
                item.setGoldPrice(cursor.getInt(34));
                item.setGiftLevel(cursor.getInt(31));
                item.setShowType(cursor.getString(22));
                item.setTimeOff(cursor.getLong(23));
                item.setTimeOn(cursor.getLong(24));
                item.setIntimacy(cursor.getInt(25));
                item.setHonor(cursor.getInt(26));
                item.setCharm(cursor.getInt(27));
                item.setCharmRate(cursor.getInt(28));
                item.setOwnerHonor(cursor.getInt(29));
                item.setOwnerCharm(cursor.getInt(30));
                item.setOwnerCharmRate(cursor.getInt(31));
                item.setExpensive(cursor.getInt(32));
                item.setCornerMark(cursor.getString(33));
                item.setLocked(cursor.getInt(35));
                item.setLockTips(cursor.getString(36));
                item.setLockRedirect(cursor.getString(37));
                item.setItemVersion(cursor.getInt(38));
                item.setExpensiveIcon(cursor.getString(39));
                item.setPos(cursor.getInt(40));
            }
        } catch (Exception e) {
            Logger2.error(tag, "getConfigItemById Exception", e);
        } finally {
            // The cursor is closed in finally, so it is released even when a column read throws.
            if (cursor != null) cursor.close();
        }
        return item;
    }

    /**
     * 购买礼物
     */
    private void onBuyItemResponse(RpcResponse rpcResponse, Object sender, ResultCallback3 callback) {

        // On success it logs an analytics event with item id and number when the reply's item
        // parses, then passes the GiftOrderInfo, possibly null, to the callback. Listed failure
        // codes replace the server reason with a local message: 111 and 112 share one, and 107
        // uses the text 107. Any other code keeps the server's reason.
        int rpcCode = rpcResponse.getStatus();
        String rpcMsg = rpcResponse.getMsg();
        Map hrMap = rpcResponse.getHr();

        if (rpcCode != 0 || hrMap == null) {
            notifyResult(callback, rpcCode, rpcMsg, null);
            return;
        }

        int appCode = MessageUtil.getInt(hrMap, "result");
        String appMsg = MessageUtil.getString(hrMap, "reason");

        if (appCode == 0) {
            Map item = MessageUtil.getMap(hrMap, "item");
            GiftOrderInfo itemRecord = GiftOrderInfo.fromMap(item);
            if (itemRecord != null) {
                Map<String, String> mapAppEvent = new HashMap<>();
                mapAppEvent.put("itemid", itemRecord.getItemId() + "");
                mapAppEvent.put("number", itemRecord.getNumber() + "");
                Context context = CocoCoreApplication.getInstance();
                Analytics.onEvent(context, "SEND_GIFT_SUCCEED", mapAppEvent);
            }
            notifyResult(callback, appCode, appMsg, itemRecord);
            return;
        }

        String msg = appMsg;
        if (appCode == 101) msg = "余额不足";
        else if (appCode == 107) msg = "107";
        else if (appCode == 108) msg = "礼物不存在";
        else if (appCode == 109) msg = "还没到上架时间";
        else if (appCode == 110) msg = "礼物已经下架";
        else if (appCode == 111 || appCode == 112) msg = "礼物已经售完";
        else if (appCode == 115) msg = "已超过个人当天可买数量";
        else if (appCode == 118) msg = "已超过个人累计可购买数量";
        notifyResult(callback, appCode, msg, null);
    }

    /**
     * 使用库存礼物
     */
    @SuppressWarnings("unchecked")
    private void onUseGiftItemResponse(RpcResponse rpcResponse, Object sender, ResultCallback3 callback) {

        // Parses the reply to using a stock gift. Success forces money type 3 on the order and
        // logs the same analytics event as a purchase. Code 122 gets a local message, and other
        // app codes keep the server reason. The do-while(false) lets a transport failure break out
        // to the last notify, which reports the RPC status.
        int rpcCode = rpcResponse.getStatus();
        String rpcMsg = rpcResponse.getMsg();
        Map hrMap = rpcResponse.getHr();

        do {
            if (rpcCode != 0 || hrMap == null) break;

            int appCode = MessageUtil.getInt(hrMap, "result");
            String appMsg = MessageUtil.getString(hrMap, "reason");

            if (appCode == 0) {
                Map result = MessageUtil.getMap(hrMap, "item");
                GiftOrderInfo item = GiftOrderInfo.fromMap(result);
                if (item != null) {
                    item.setMoneyType(3);
                    Map<String, String> mapAppEvent = new HashMap<>();
                    mapAppEvent.put("itemid", item.getItemId() + "");
                    mapAppEvent.put("number", item.getNumber() + "");
                    Context context = CocoCoreApplication.getInstance();
                    Analytics.onEvent(context, "SEND_GIFT_SUCCEED", mapAppEvent);
                }
                notifyResult(callback, appCode, appMsg, item);
                return;
            } else if (appCode == 122) {
                appMsg = "物品数量不足";
            }
            notifyResult(callback, appCode, appMsg, null);
            return;
        } while (false);

        notifyResult(callback, rpcCode, rpcMsg, null);
    }

    /**
     * Ids of gifts the user has unlocked, replaced as a whole by onUnlockItemsResponse. It is null
     * until the first successful reply, which hasConfigItem treats as nothing unlocked.
     */
    private HashSet<Integer> unlockedIds;

    /**
     * 礼物是否已解锁
     */
    @Override
    public boolean hasConfigItem(int giftId) {
        return unlockedIds != null && unlockedIds.contains(giftId);
    }

    /**
     * The gift currently selected by the user; setConfigItem sets it and clearConfig resets it to
     * null.
     */
    private GiftConfigItem selectedGift;

    @Override
    public void setConfigItem(GiftConfigItem item) {
        // The selection changes only when the id or price type differs. The change event is posted
        // after selectedGift is assigned, so a listener that reads getDefaultConfig during the
        // post gets the new gift.
        if (selectedGift == null
                || selectedGift.getItemId() != item.getItemId()
                || selectedGift.getPriceType() != item.getPriceType()) {
            selectedGift = item;
            EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_SELECTED_GIFT_CHANGED", new IndexedValue());
        }
    }

    @Override
    public GiftConfigItem getDefaultConfig() {
        return selectedGift;
    }

    /**
     * True only when a gift is selected and the argument matches it on both item id and price
     * type, the same pair setConfigItem uses to detect a change. The same item id with another
     * price type counts as a different gift.
     */
    @Override
    public boolean isConfigItemValid(GiftConfigItem itemInfo) {
        return this.selectedGift != null &&
                itemInfo.getItemId() == this.selectedGift.getItemId()
                && itemInfo.getPriceType() == this.selectedGift.getPriceType();
    }

    /**
     * Clears the selection without posting the change event, so the next setConfigItem call with
     * any gift posts it again.
     */
    @Override
    public void clearConfig() {
        selectedGift = null;
    }

    /**
     * On success it builds a new set of unlocked ids and posts it. Assigning a new set, not
     * clearing the old one, means a set already handed to listeners is never changed afterwards.
     */
    private void onUnlockItemsResponse(RpcResponse response, Object sender, ResultCallback3 callback) {

        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        if (rpcCode == 0 && hrMap != null) {
            int appCode = MessageUtil.getInt(hrMap, "result");
            String appMsg = MessageUtil.getString(hrMap, "reason");
            if (appCode == 0) {
                List<Integer> ids = MessageUtil.getList(hrMap, "unlock_items");
                unlockedIds = new HashSet<>();
                for (int id : ids) unlockedIds.add(id);
                UnlockedIdsEvent args = new UnlockedIdsEvent(0, unlockedIds);
                EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_UNLOCKED_IDS", args);
            }
            rpcCode = appCode;
            rpcMsg = appMsg;
        }
        notifyResult(callback, rpcCode, rpcMsg, callback);
    }

    /**
     * Counts every item of a type received by uid. -1 means no item filter, because the overload
     * below sends itemid only when it is 0 or more.
     */
    public void countItemNumber(int uid, String type, ResultCallback3<Map<String, Number>> callback) {
        countItemNumber(uid, type, -1, callback);
    }

    /**
     * Requests pay.count_item_number. An empty type leaves item_type out, and uid is passed as the
     * extra argument to sendRpcRequest2. onCountItemNumberResponse returns the server's map of
     * counts.
     */
    public void countItemNumber(int uid, String type,
            int itemId, ResultCallback3<Map<String, Number>> callback) {

        Map param = new HashMap();
        param.put("gain_uid", uid);
        if (!TextUtils.isEmpty(type))
            param.put("item_type", type);
        if (itemId >= 0)
            param.put("itemid", itemId);
        sendRpcRequest2((short) 4, "pay.count_item_number", param, callback, uid);
    }

    @SuppressWarnings("unchecked")
    private void onCountItemNumberResponse(RpcResponse response,
            Object sender, ResultCallback3<Map<String, Number>> callback) {

        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        // Stays null unless both the call and the app code succeed. On success the server's map is
        // passed through with an unchecked cast, so the Number value type is not verified.
        Map<String, Number> map = null;
        if (rpcCode == 0) {
            Map hrMap = response.getHr();
            int appCode = MessageUtil.getInt(hrMap, "result");
            String appMsg = MessageUtil.getString(hrMap, "reason");
            if (appCode == 0) {
                Map data = MessageUtil.getMap(hrMap, "map");
                map = data;
            }
            rpcCode = appCode;
            rpcMsg = appMsg;
        }
        notifyResult(callback, rpcCode, rpcMsg, map);
    }

    /**
     * Sends the request with a null callback; the reply only updates goldPerDiamond through
     * onBuyGoldConfigResponse.
     */
    public void requestBuyGoldConfig() {
        // 查询兑换比例
        sendRpcRequest3((short) 4, "pay.buy_gold_config", new HashMap(), null);
    }

    // 购买金币
    @Override
    @SuppressWarnings("unchecked")
    public void fetchConfigSince(long budget, ResultCallback3 callback) {
        // The amount is sent as number in pay.buy_gold; onBuyGoldResponse reports only the result
        // code and reason.
        Map param = new HashMap();
        param.put("number", budget);
        sendRpcRequest3((short) 4, "pay.buy_gold", param, callback);
    }

    /**
     * 获取兑换比例
     */
    @Override
    public int getConfigCount() {
        // 0 until a successful buy-gold config reply has been handled.
        return goldPerDiamond;
    }

    /**
     * 查询用户送出的礼物列表及每类的数量
     */
    @Override
    @SuppressWarnings("unchecked")
    public void fetchConfigMap(int uid, ResultCallback3<Map> callback) {
        // This method and fetchConfigFlags are both parsed by onUserPaidOrGainedResponse; only the
        // uid key differs, pay_uid here and gain_uid there.
        Map param = new HashMap();
        param.put("pay_uid", uid);
        sendRpcRequest3((short) 4, "pay.user_payed_items", param, callback);
    }

    /**
     * 查询用户收到的礼物列表及每类的数量
     */
    @Override
    @SuppressWarnings("unchecked")
    public void fetchConfigFlags(int uid, ResultCallback3<Map> callback) {
        Map param = new HashMap();
        param.put("gain_uid", uid);
        sendRpcRequest3((short) 4, "pay.user_gained_items", param, callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fetchConfigNames(ResultCallback3<String> callback) {
        // onAnchorUrlResponse delivers the url field, or an empty string on failure.
        sendRpcRequest3((short) 4, "anchor.get_url", new HashMap(), callback);
    }

    @SuppressWarnings("unchecked")
    private void onAnchorUrlResponse(RpcResponse response, ResultCallback3 callback) {

        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        // Starts as an empty string and stays so on any failure, so the callback never gets a null
        // string from this handler.
        String result = "";
        if (rpcCode == 0) {
            int resultCode = MessageUtil.getInt(hrMap, "result");
            String reason = MessageUtil.getString(hrMap, "reason");
            if (resultCode == 0) result = MessageUtil.getString(hrMap, "url");
            rpcCode = resultCode;
            rpcMsg = reason;
        }
        notifyResult(callback, rpcCode, rpcMsg, result);
    }

    @SuppressWarnings("unchecked")
    private void onUserPaidOrGainedResponse(RpcResponse response, ResultCallback3 callback) {

        // Always delivers a map with total and data, even on failure, as 0 and an empty list. Each
        // entry's name and icon (icon 3) come from the local config through getConfigItem. Entries
        // whose config is unknown are still listed, without name or icon.
        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        Map<String, Object> result = new HashMap<>();
        int total = 0;
        List list = new ArrayList();
        if (rpcCode == 0) {
            int resultCode = MessageUtil.getInt(hrMap, "result");
            String reason = MessageUtil.getString(hrMap, "reason");
            if (resultCode == 0) {
                total = MessageUtil.getInt(hrMap, "total");
                List<Map> data = MessageUtil.getList(hrMap, "list");
                ContactItem entry;

                if (data != null && data.size() > 0) {
                    for (Map map : data) {
                        entry = new ContactItem();
                        entry.setItemId(MessageUtil.getInt(map, "itemid"));
                        entry.setNumber(MessageUtil.getInt(map, "number"));
                        GiftConfigItem item = getConfigItem(entry.getItemId());
                        if (item != null) {
                            entry.setName(item.getItemName());
                            entry.setPicUrl(item.getItemIcon3());
                        }
                        list.add(entry);
                    }
                }
            }
            rpcCode = resultCode;
            rpcMsg = reason;
        }
        result.put("total", Integer.valueOf(total));
        result.put("data", list);
        notifyResult(callback, rpcCode, rpcMsg, result);
    }

    @SuppressWarnings("unchecked")
    private void onBuyGoldConfigResponse(RpcResponse response, ResultCallback3 callback) {
        // Gold per diamond is derived with integer division: gold 1000 and diamond 10 give 100,
        // while gold 25 and diamond 10 give 2. The value is replaced only when the app code is 0.
        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        if (rpcCode == 0) {
            int resultCode = MessageUtil.getInt(hrMap, "result");
            String reason = MessageUtil.getString(hrMap, "reason");
            if (resultCode == 0) {
                int diamond = MessageUtil.getInt(hrMap, "diamond");
                int gold = MessageUtil.getInt(hrMap, "gold");
                goldPerDiamond = gold / diamond;
            }
            rpcCode = resultCode;
            rpcMsg = reason;
        }
        notifyResult(callback, rpcCode, rpcMsg, callback);
    }

    @SuppressWarnings("unchecked")
    private void onBuyGoldResponse(RpcResponse response, ResultCallback3 callback) {

        // Buying gold returns no data here; the callback gets the app code and reason, or the RPC
        // status on transport failure.
        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        if (rpcCode == 0) {
            int resultCode = MessageUtil.getInt(hrMap, "result");
            String reason = MessageUtil.getString(hrMap, "reason");
            rpcCode = resultCode;
            rpcMsg = reason;
        }
        notifyResult(callback, rpcCode, rpcMsg, callback);
    }

    @SuppressWarnings("unchecked")
    private void onItemNumByPayUidResponse(RpcResponse response, Object sender, ResultCallback3<Map> callback) {

        // Builds one SessionViewState per payer, storing the payer uid in scroll x and their total
        // in scroll y. It then collects the uids and asks ContactService for those contacts.
        // GiftRankCallback receives svrdata, the list and the caller's callback to finish the
        // result.
        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        if (rpcCode != 0) {
            notifyResult(callback, rpcCode, rpcMsg, null);
            return;
        }

        int appCode = MessageUtil.getInt(hrMap, "result");
        String appMsg = MessageUtil.getString(hrMap, "reason");
        if (appCode != 0) {
            notifyResult(callback, appCode, appMsg, null);
            return;
        }

        List<Map> retlist = MessageUtil.getList(hrMap, "retlist");

        Map svrData = MessageUtil.getMap(hrMap, "svrdata");

        List result = new ArrayList<>();
        if (retlist != null) {

            List<Integer> ids = new ArrayList<>();
            SessionViewState state;
            for (Map map : retlist) {
                state = new SessionViewState();
                int uid = MessageUtil.getInt(map, "pay_uid");
                ids.add(uid);
                state.setScrollX(uid);
                state.setScrollY(MessageUtil.getInt(map, "total"));
                result.add(state);
            }

            ServiceLocator2.get(ContactService.class).requestContacts(ids, new GiftRankCallback(this, this, svrData, result, callback));
        }
    }

    @SuppressWarnings("unchecked")
    private void onDiamondBoardResponse(RpcResponse response, Object sender, ResultCallback3<Map> callback) {

        // Works like onItemNumByPayUidResponse but resolves contacts at once. A cached ContactInfo
        // from ContactService is used when present; otherwise one is built from the row's nickname
        // and headimgurl. The callback gets a map holding svrdata and retlist.
        int rpcCode = response.getStatus();
        String rpcMsg = response.getMsg();
        Map hrMap = response.getHr();
        if (rpcCode != 0) {
            notifyResult(callback, rpcCode, rpcMsg, null);
            return;
        }

        int appCode = MessageUtil.getInt(hrMap, "result");
        String appMsg = MessageUtil.getString(hrMap, "reason");
        if (appCode != 0) {
            notifyResult(callback, appCode, appMsg, null);
            return;
        }

        List<Map> retlist = MessageUtil.getList(hrMap, "retlist");

        Map svrData = MessageUtil.getMap(hrMap, "svrdata");
        List result = new ArrayList<>();
        if (retlist != null) {
            SessionViewState state;
            for (Map map : retlist) {
                state = new SessionViewState();
                int uid = MessageUtil.getInt(map, "pay_uid");
                state.setScrollX(uid);
                state.setScrollY(MessageUtil.getInt(map, "total"));
                ContactInfo session = ServiceLocator2.get(ContactService.class).getContact(uid);
                if (session == null) {
                    session = new ContactInfo();
                    session.setNickname(MessageUtil.getString(map, "nickname"));
                    session.setHeadImgUrl(MessageUtil.getString(map, "headimgurl"));
                }
                state.setSession(session);
                result.add(state);
            }
            Map arrayMap = new ArrayMap();
            arrayMap.put("svrdata", svrData);
            arrayMap.put("retlist", result);
            notifyResult(callback, appCode, appMsg, arrayMap);
        }
    }

    /**
     * 查询用户汇总数据（送，收）
     */
    @Override
    @SuppressWarnings("unchecked")
    public void fetchConfigValues(int uid, ResultCallback3<Map> callback) {
        Map param = new HashMap();
        // A uid of -1 leaves query_uid out of the request.
        if (uid != -1) param.put("query_uid", uid);
        sendRpcRequest3((short) 4, "pay.user_items_summarize", param, callback);
    }

    @Override
    public void resetConfig(String joinKey) {
        // Requests the lucky bags available in the room given as rid, with no callback;
        // onLuckyBagInfoResponse then replaces the bag ids, the counters and the send cost, and
        // posts the lucky-bag event.
        Map param = new HashMap();
        param.put("rid", joinKey);
        sendRpcRequest3((short) 4, "fuku.available_fukus", param, null);
    }

    /**
     * Failures return silently. On success it clears configLocked and replaces luckyBagIds with
     * fuku_ids. It also sets both counters and copies the send-cost name and number into the
     * shared sendCost object, then posts the lucky-bag config event.
     */
    @SuppressWarnings("unchecked")
    private void onLuckyBagInfoResponse(RpcResponse rpcResponse) {

        int rpcCode = rpcResponse.getStatus();
        String rpcMsg = rpcResponse.getMsg();
        Map hrMap = rpcResponse.getHr();
        if (rpcCode != 0) return;

        int appCode = MessageUtil.getInt(hrMap, "result");
        String appMsg = MessageUtil.getString(hrMap, "reason");
        Map data = MessageUtil.getMap(hrMap, "data");
        if (appCode != 0) return;

        Logger2.debug(tag, "onResponseLuckyBagInfo " + data);
        configLocked = false;
        List<String> fukuIds = MessageUtil.getStringList(data, "fuku_ids");
        luckyBagIds.clear();
        if (fukuIds != null) {
            for (String fukuId : fukuIds) luckyBagIds.add(fukuId);
        }
        sendNum = MessageUtil.getInt(data, "send_num");
        takeNum = MessageUtil.getInt(data, "take_num");

        Map costMap = MessageUtil.getMap(data, "send_cost");
        // sendCost is updated in place, so a ContactItem returned earlier by getConfigOwner sees
        // the new name and number.
        sendCost.setName(MessageUtil.getString(costMap, "name"));
        sendCost.setNumber(MessageUtil.getInt(costMap, "number"));
        EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_CONFIG", new IndexedValue());
    }

    @Override
    public void fetchConfigList(String rid, ResultCallback3<List<ContactItem>> callback) {
        Map param = new HashMap();
        param.put("rid", rid);
        // Sends a lucky bag in room rid; onSendFukuResponse returns the prize items and updates
        // the send counter.
        sendRpcRequest3((short) 4, "fuku.send_fuku", param, callback);
    }

    @SuppressWarnings("unchecked")
    private void onSendFukuResponse(RpcResponse rpcResponse, ResultCallback3 callback) {

        // The delivered list is never null and is empty on failure. rpcCode and rpcMsg are
        // replaced by the app code and reason before the app check, so the callback reports the
        // app error when there is one. sendNum is updated only on success.
        int rpcCode = rpcResponse.getStatus();
        String rpcMsg = rpcResponse.getMsg();
        Map hrMap = rpcResponse.getHr();
        List<ContactItem> items = new ArrayList<>();
        do {
            if (rpcCode != 0) break;

            int appCode = MessageUtil.getInt(hrMap, "result");
            rpcCode = appCode;
            rpcMsg = MessageUtil.getString(hrMap, "reason");
            Map data = MessageUtil.getMap(hrMap, "data");
            if (appCode != 0) break;

            List list = MessageUtil.getList(data, "items");

            if (list != null) {
                ContactItem entry;
                for (Object obj : list) {
                    Map map = (Map) obj;
                    entry = new ContactItem();
                    entry.setName(MessageUtil.getString(map, "item_name"));
                    entry.setPicUrl(MessageUtil.getString(map, "item_icon"));
                    entry.setNumber(MessageUtil.getInt(map, "number"));
                    items.add(entry);
                }
            }
            sendNum = MessageUtil.getInt(data, "send_num");

        } while (false);

        notifyResult(callback, rpcCode, rpcMsg, items);
    }

    @Override
    public void fetchConfigEntry(String rid, ResultCallback3<ContactListInfo> callback) {
        Map param = new HashMap();
        param.put("rid", rid);
        sendRpcRequest3((short) 4, "fuku.take_fuku", param, callback);
    }

    @SuppressWarnings("unchecked")
    private void onTakeFukuResponse(RpcResponse rpcResponse, ResultCallback3 callback) {

        // Always delivers a ContactListInfo whose item list is attached before parsing, so
        // failures deliver it with no items. On success it removes the taken bag and fills the
        // items and the uinfo user. It also stores take_num and may clear all bags, as described
        // below.
        int rpcCode = rpcResponse.getStatus();
        String rpcMsg = rpcResponse.getMsg();
        Map hrMap = rpcResponse.getHr();
        ContactListInfo result = new ContactListInfo();
        ArrayList<ContactItem> items = new ArrayList<>();
        result.setItems(items);

        do {
            if (rpcCode != 0) break;

            int appCode = MessageUtil.getInt(hrMap, "result");
            String appMsg = MessageUtil.getString(hrMap, "reason");
            rpcCode = appCode;
            rpcMsg = appMsg;
            Map data = MessageUtil.getMap(hrMap, "data");
            if (appCode != 0) {
                // Codes -102 and -103 both clear every known bag and post the event before
                // breaking out with the app error.
                if (appCode == -102 || appCode == -103) {
                    synchronized (lock) {
                        luckyBagIds.clear();
                    }
                    EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_CONFIG", new IndexedValue());
                }
                break;
            }

            String fukuId = MessageUtil.getString(data, "fuku_id");
            if (fukuId != null) {
                synchronized (lock) {
                    luckyBagIds.remove(fukuId);
                }
                EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_CONFIG", new IndexedValue());
            }
            List list = MessageUtil.getList(data, "items");

            if (list != null) {
                ContactItem entry;
                for (Object obj : list) {
                    Map map = (Map) obj;
                    entry = new ContactItem();
                    entry.setName(MessageUtil.getString(map, "item_name"));
                    entry.setPicUrl(MessageUtil.getString(map, "item_icon"));
                    entry.setNumber(MessageUtil.getInt(map, "number"));
                    items.add(entry);
                }
            }
            Map<String, Object> map = MessageUtil.getMap(data, "uinfo");
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setHeadImgUrl(MessageUtil.getString(map, "headimgurl"));
            contactInfo.setName(MessageUtil.getString(map, "nickname"));
            contactInfo.setUid(MessageUtil.getInt(map, "uid"));
            result.setUser(contactInfo);
            takeNum = MessageUtil.getInt(data, "take_num");

            // When take_num is 0 or less, every remaining bag id is dropped and the event is
            // posted again, even right after the single removal above. Example: take_num 0 empties
            // luckyBagIds even if other bag ids were known.
            if (takeNum <= 0) {
                synchronized (lock) {
                    luckyBagIds.clear();
                }
                EventManager.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_CONFIG", new IndexedValue());
            }

        } while (false);

        notifyResult(callback, rpcCode, rpcMsg, result);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fetchConfigRange(String dates, int offset, int limit,
            ResultCallback3<Map> callback) {
        // Pages through the user's lucky-bag history: dates is sent as tab, offset as page and
        // limit as page_size. onMyFukuResponse returns the total and the records.
        Map param = new HashMap();
        param.put("tab", dates);
        param.put("page", offset);
        param.put("page_size", limit);
        sendRpcRequest3((short) 4, "fuku.my_fuku", param, callback);
    }

    @Override
    public int getConfigVersion() {
        // The send counter written by the refresh push and the lucky-bag replies; 0 before any of
        // them arrives.
        return sendNum;
    }

    @Override
    public int getConfigLevel() {
        // The take counter, overwritten by the refresh push, onLuckyBagInfoResponse and
        // onTakeFukuResponse.
        return takeNum;
    }

    @Override
    public int getConfigMode() {
        // Number of known lucky bags, read under lock because the push and take handlers change
        // the set under the same lock.
        synchronized (lock) {
            return luckyBagIds.size();
        }
    }

    @Override
    public boolean isConfigLocked() {
        // configLocked starts true. saveConfig sets it to true, and only a successful
        // onLuckyBagInfoResponse sets it to false.
        return configLocked;
    }

    @Override
    public void saveConfig() {
        configLocked = true;
    }

    @Override
    public ContactItem getConfigOwner() {
        // Returns the shared sendCost object itself, which onLuckyBagInfoResponse updates in
        // place.
        return sendCost;
    }

    @SuppressWarnings("unchecked")
    private void onMyFukuResponse(RpcResponse rpcResponse, ResultCallback3 callback) {

        // Delivers a map with total and data even on failure, as 0 and an empty list. Each record
        // becomes a ContactListInfo with its items, the time string as title and the uinfo user.
        int rpcCode = rpcResponse.getStatus();
        String rpcMsg = rpcResponse.getMsg();
        Map hrMap = rpcResponse.getHr();
        Map result = new HashMap();
        List<ContactListInfo> rangeItems = new ArrayList<>();
        int total = 0;
        do {
            if (rpcCode != 0) break;

            int appCode = MessageUtil.getInt(hrMap, "result");
            String appMsg = MessageUtil.getString(hrMap, "reason");
            rpcCode = appCode;
            rpcMsg = appMsg;
            Map data = MessageUtil.getMap(hrMap, "data");
            if (appCode != 0) break;

            total = MessageUtil.getInt(data, "total");
            List records = MessageUtil.getList(data, "records");

            if (records != null) {
                for (Object obj : records) {
                    Map map = (Map) obj;
                    ContactListInfo item = new ContactListInfo();
                    List list = MessageUtil.getList(map, "items");
                    ArrayList<ContactItem> items = new ArrayList<>();
                    ContactItem entry;
                    for (Object inner : list) {
                        Map innerMap = (Map) inner;
                        entry = new ContactItem();
                        entry.setName(MessageUtil.getString(innerMap, "item_name"));
                        entry.setPicUrl(MessageUtil.getString(innerMap, "item_icon"));
                        entry.setNumber(MessageUtil.getInt(innerMap, "number"));
                        items.add(entry);
                    }
                    item.setItems(items);
                    item.setTitle(MessageUtil.getString(map, "time"));
                    ContactInfo contactInfo = new ContactInfo();
                    Map uinfo = MessageUtil.getMap(map, "uinfo");
                    contactInfo.setHeadImgUrl(MessageUtil.getString(uinfo, "headimgurl"));
                    contactInfo.setName(MessageUtil.getString(uinfo, "nickname"));
                    contactInfo.setUid(MessageUtil.getInt(uinfo, "uid"));
                    item.setUser(contactInfo);
                    rangeItems.add(item);
                }
            }

        } while (false);
        result.put("total", Integer.valueOf(total));
        result.put("data", rangeItems);
        notifyResult(callback, rpcCode, rpcMsg, result);
    }

    @SuppressWarnings("unchecked")
    private void onItemsResponse(RpcResponse rpcResponse, ResultCallback3 callback) {

        // Takes the code and message from the CountLabel returned by parseRpcResult. The list is
        // null on failure; otherwise it is built and sorted the same way as in
        // onFragmentItemsResponse.
        CountLabel countLabel = parseRpcResult(rpcResponse);
        int resultCode = countLabel.count;
        String reason = countLabel.label;

        List<MenuItem3> list = null;
        if (resultCode == 0) {
            list = new ArrayList<>();
            List<Object> items = MessageUtil.getList(rpcResponse.getHr(), "items");
            if (items != null && items.size() > 0) {
                for (int j = 0; j < items.size(); ++j) {
                    Map item = (Map) items.get(j);
                    if (item == null) continue;
                    String type = MessageUtil.getString(item, "item_type");
                    final MenuItem3 menuItem = new MenuItem3(type);
                    menuItem.setWeight(MessageUtil.getInt(item, "_id"));    // 记录礼物后台的 id
                    menuItem.setLabel(MessageUtil.getString(item, "item_name"));
                    menuItem.setIconUrl(MessageUtil.getString(item, "item_icon2"));
                    menuItem.setIconRes(MessageUtil.getInt(item, "number"));
                    menuItem.setSubtitle(MessageUtil.getString(item, "item_desc"));
                    menuItem.setPaddingTop(MessageUtil.getInt(item, "intimacy"));
                    menuItem.setPaddingBottom(MessageUtil.getInt(item, "owner_honor"));
                    menuItem.setPaddingStart(MessageUtil.getInt(item, "owner_charm"));
                    menuItem.setPaddingEnd(MessageUtil.getInt(item, "honor"));
                    menuItem.setPaddingHorizontal(MessageUtil.getInt(item, "charm"));
                    list.add(menuItem);
                }
            }
            if (list.size() > 1) {
                Collections.sort(list, sortComparator);
            }
        }
        notifyResult(callback, resultCode, reason, list);
    }

    @SuppressWarnings("unchecked")
    private void onUserItemsSummaryResponse(RpcResponse rpcResponse, ResultCallback3 callback) {

        // Always delivers pay_list and gain_list, empty on failure. Both lists are built like the
        // entries of onUserPaidOrGainedResponse, with name and icon 3 taken from local config when
        // it exists.
        int rpcCode = rpcResponse.getStatus();
        String rpcMsg = rpcResponse.getMsg();
        Map hrMap = rpcResponse.getHr();
        Map<String, Object> result = new HashMap<>();
        List payList = new ArrayList();
        List gainList = new ArrayList();
        do {
            if (rpcCode != 0) break;

            int appCode = MessageUtil.getInt(hrMap, "result");
            String appMsg = MessageUtil.getString(hrMap, "reason");
            rpcCode = appCode;
            rpcMsg = appMsg;
            if (appCode != 0) break;

            int payTotal = MessageUtil.getInt(hrMap, "pay_total");
            List<Map> pay_list = MessageUtil.getList(hrMap, "pay_list");

            if (pay_list != null && pay_list.size() > 0) {
                for (Map data : pay_list) {
                    ContactItem entry = new ContactItem();
                    entry.setItemId(MessageUtil.getInt(data, "itemid"));
                    entry.setNumber(MessageUtil.getInt(data, "number"));
                    GiftConfigItem configItem = getConfigItem(entry.getItemId());
                    if (configItem != null) {
                        entry.setName(configItem.getItemName());
                        entry.setPicUrl(configItem.getItemIcon3());
                    }
                    payList.add(entry);
                }
            }
            int gain_total = MessageUtil.getInt(hrMap, "gain_total");
            List<Map> gain_list = MessageUtil.getList(hrMap, "gain_list");

            if (gain_list != null && gain_list.size() > 0) {
                for (Map data : gain_list) {
                    ContactItem entry = new ContactItem();
                    entry.setItemId(MessageUtil.getInt(data, "itemid"));
                    entry.setNumber(MessageUtil.getInt(data, "number"));
                    GiftConfigItem configItem = getConfigItem(entry.getItemId());
                    if (configItem != null) {
                        entry.setName(configItem.getItemName());
                        entry.setPicUrl(configItem.getItemIcon3());
                    }
                    gainList.add(entry);
                }
            }
        } while (false);
        result.put("pay_list", payList);
        result.put("gain_list", gainList);
        notifyResult(callback, rpcCode, rpcMsg, result);
    }

    // 特殊礼物配置
    private Map<Integer, GiftSpecialInfo> specialGiftMap = new ConcurrentHashMap<>();
    /**
     * Guards replacing and copying specialGiftMap as a whole, so a copy never sees the map half
     * rebuilt; isConfigApplied reads the map without this lock.
     */
    private final Object specialGiftLock = new Object();

    /**
     * @return 缓存为空时向服务器请求特殊礼物配置；返回当前缓存的副本
     */
    @Override
    public synchronized Map<Integer, GiftSpecialInfo> getConfigTable() {
        // When the map is empty, it asks AnchorService for the special_gift_list config with a
        // GroupConfigCallback, and still returns the current copy at once. The first call
        // therefore returns an empty map unless that reply has already been parsed.
        if (specialGiftMap == null || specialGiftMap.size() <= 0) {
            ServiceLocator2.get(AnchorService.class).
                    requestConfig("special_gift_list", new GroupConfigCallback(this, this));
        }
        return copySpecialGifts();
    }

    /**
     * Builds a fresh map from the JSON config and swaps it in through setSpecialGifts. Entries are
     * keyed by their num field, and a later entry with the same num replaces an earlier one. A
     * null or empty array returns early and keeps the existing map; elements that are not objects
     * are skipped.
     */
    void parseSpecialGifts(JSONArray arr) {

        if (arr == null || arr.length() <= 0) return;

        JSONObject item;
        int length = arr.length();
        GiftSpecialInfo info;
        ConcurrentHashMap<Integer, GiftSpecialInfo> map = new ConcurrentHashMap<>();
        for (int i = 0; i < length; ++i) {
            item = arr.optJSONObject(i);
            if (item == null) continue;
            int giftId = item.optInt("num");
            int delayTime = item.optInt("pauseTime");
            int position = item.optInt("iconType");
            String iconUrl = item.optString("pathUrl");
            int state = item.optInt("iconSize");
            // JSON fields map to constructor arguments as they stand: pauseTime to the delay,
            // iconType to the position and iconSize to the state.
            info = new GiftSpecialInfo(giftId, delayTime, iconUrl, position, state);
            map.put(giftId, info);
        }
        setSpecialGifts(map);
    }

    /**
     * Clears and refills the existing map under specialGiftLock instead of replacing the field, so
     * code holding the field's map keeps reading the live data.
     */
    private void setSpecialGifts(ConcurrentHashMap<Integer, GiftSpecialInfo> map) {
        synchronized (specialGiftLock) {
            this.specialGiftMap.clear();
            this.specialGiftMap.putAll(map);
        }
    }

    /**
     * Copies under specialGiftLock, so the result holds either the old or the new config, never a
     * mix.
     */
    private Map<Integer, GiftSpecialInfo> copySpecialGifts() {
        ConcurrentHashMap<Integer, GiftSpecialInfo> map = new ConcurrentHashMap<>();
        synchronized (specialGiftLock) {
            map.putAll(this.specialGiftMap);
        }
        return map;
    }

    /**
     * 送出的数量是否命中特殊礼物配置
     */
    @Override
    public boolean isConfigApplied(GiftMessageInfo event, GiftConfigItem item) {

        // Returns true when the message's number equals one of the special-config keys, which are
        // the num values from parseSpecialGifts. A null item or an item with price type 2 never
        // matches. Example: with keys 66 and 520, a send of 520 gives true and a send of 10 gives
        // false.
        if (item == null || item.getPriceType() == 2) return false;

        Map<Integer, GiftSpecialInfo> map = specialGiftMap;
        // Iterates the live ConcurrentHashMap without specialGiftLock; its iterator does not throw
        // on a concurrent clear and refill, but it may see only part of a swap.
        for (int key : map.keySet()) {
            if (key == event.getNum()) return true;
        }

        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fetchConfigGroup(String configGroup, ResultCallback3<ArrayList<MenuItem3>> callback) {

        final short WHAT = 4;
        final String FN = "pay.get_items";

        // Requests pay.get_items for one item type; onItemsResponse returns the sorted MenuItem3
        // list.
        Map param = new ArrayMap<>();
        param.put("item_type", configGroup);
        sendRpcRequest3(WHAT, FN, param, callback);
    }

    @Override
    public List<GiftConfigItem> getConfigItemList() {
        // Copies configItemList under its own monitor, the same lock onGiftConfigResponse holds
        // while refilling it for mode 2.
        synchronized (configItemList) {
            return new ArrayList<>(configItemList);
        }
    }

    /**
     * Ids of the lucky bags currently known for the room, changed by the push, take and info
     * handlers.
     */
    private HashSet<String> luckyBagIds = new HashSet<>();
    /**
     * Monitor for luckyBagIds in the push and take handlers and in getConfigMode.
     */
    private Object lock = new Object();
    private volatile boolean configLocked = true;
    /**
     * Counters overwritten by pushes and replies; volatile, so a read sees the latest write
     * without locking.
     */
    private volatile int sendNum;
    private volatile int takeNum;
    /**
     * Cost of sending a bag, kept as one object updated in place.
     */
    private ContactItem sendCost = new ContactItem();
    private List<ContactItem> luckyBagItems = new ArrayList<>();
    /**
     * Gift layout for room mode 2, filled by onGiftConfigResponse and copied by getConfigItemList.
     */
    private final List<GiftConfigItem> configItemList = new ArrayList<>();
    /**
     * Guards giftList in setGiftList and getConfigItems.
     */
    private final Object giftListLock = new Object();
    /**
     * Maps item id to config. onItemConfigResponse rebuilds it, and the layout, stock and lookup
     * paths read it.
     */
    private ConcurrentHashMap<Integer, GiftConfigItem> giftConfigs = new ConcurrentHashMap<>();
    /**
     * Gift layout for every room mode other than 2.
     */
    private List<GiftConfigItem> giftList = new ArrayList<>();

    /**
     * Kept in a field so that onUnregistered removes the same instance that onRegistered added.
     */
    private EventListener publicTokenListener = new GiftLoadListener(this);

    /**
     * Receives the results of the zip downloads started by removeConfig.
     */
    private ResponseCallback<String> downloadCallback = new ZipDownloadCallback(this);
}
