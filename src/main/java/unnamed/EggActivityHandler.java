/*
 * Routes one activity RPC channel to the rest of the app. Server pushes arrive through
 * buildRpcParams for the names listed in getFunctions, and are turned into EventManager posts.
 * Outgoing requests are sent with app id 4, and onRpcResponse dispatches the replies by function
 * name to parsers that report through notifyResult. Three pieces of state are shared between
 * pushes and replies: the current room's gift bag with its countdown timer, the energy-bar level
 * tables, and the latest red packet. Pushes can change these at any time, and the getters return
 * whatever was written last.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Implements ActivityManager2 on top of BaseRpcManager. Most reply parsers read a transport status
 * and message first, then let the body's "result" and "reason" replace them when the transport
 * succeeded.
 */
public class EggActivityHandler extends BaseRpcManager implements ActivityManager2 {
    public static final String TAG = EggActivityHandler.class.getSimpleName();
    /**
     * Gift bag of the room the user is in, or null. Its ExchangeRecord fields are reused: status
     * holds gift_bag_id, createTime holds the remaining time (-1 when the server reports status
     * "2"), and orderId holds the room id.
     */
    ExchangeRecord giftBag;
    /**
     * Replaced on every startCountdown call, because a cancelled Timer cannot schedule new tasks.
     */
    Timer countdownTimer = new Timer();
    /**
     * Last red packet pushed by the server. It stays here until clearRedPacket or the next push
     * replaces it.
     */
    private OnlineAwardInfo mOnlineAwardInfo;

    /**
     * Registers eight push names under app id 35 and three under app id 47. Each one has a
     * matching branch in buildRpcParams, so adding a name here also needs a branch there.
     */
    @Override
    public RpcFunction[] getFunctions() {
        return new RpcFunction[]{
                // notification:
                new RpcFunction((short) 35, "activity.notify_energy_bar"),
                new RpcFunction((short) 35, "activity.notify_breaking_egg"),
                new RpcFunction((short) 35, "activity.notify_breaking_egg_winner"),
                new RpcFunction((short) 35, "activity.notify_bar_user_award"),
                new RpcFunction((short) 35, "activity.notify_gift_bag_info"),
                new RpcFunction((short) 35, "activity.notify_gift_bag_disappear"),
                new RpcFunction((short) 35, "activity.notify_room_bar"),
                new RpcFunction((short) 35, "activity.get_cash_red_packet"),
                new RpcFunction((short) 47, "activitygift.notify_energy_bar"),
                new RpcFunction((short) 47, "activitygift.notify_breaking_egg"),
                new RpcFunction((short) 47, "activitygift.notify_breaking_egg_winner"),
        };
    }

    /**
     * Sends each push to its handler by app id and function name. The room-bar and red-packet
     * handlers return the incoming map unchanged. Every other handler, and any unknown id or name,
     * returns null.
     */
    @Override
    public Map buildRpcParams(short appId, String fn, Map data) {
        // handle notification only.
        Map map = null;
        if (appId == 35) {
            if ("activity.notify_energy_bar".equals(fn)) {
                map = handleEnergyBar(data);
            } else if ("activity.notify_breaking_egg".equals(fn)) {
                map = handleBreakingEgg(data);
            } else if ("activity.notify_breaking_egg_winner".equals(fn)) {
                map = handleBreakingEggWinner(data);
            } else if ("activity.notify_bar_user_award".equals(fn)) {
                map = handleBarUserAward(data);
            } else if ("activity.notify_gift_bag_info".equals(fn)) {
                map = handleGiftBagInfo(data);
            } else if ("activity.notify_gift_bag_disappear".equals(fn)) {
                map = handleGiftBagDisappear(data);
            } else if ("activity.notify_room_bar".equals(fn)) {
                map = handleRoomBanner(data);
            } else if ("activity.get_cash_red_packet".equals(fn)) {
                map = handleRedPacket(data);
            }
        } else if (appId == 47) {
            if ("activitygift.notify_energy_bar".equals(fn)) {
                map = handleShortGiftRankLayout(data);
            } else if ("activitygift.notify_breaking_egg".equals(fn)) {
                map = handleShortGiftBreakingEgg(data);
            } else if ("activitygift.notify_breaking_egg_winner".equals(fn)) {
                map = handleShortGiftBreakingEggWinner(data);
            }
        }
        return map;
    }

    /**
     * Builds a YearCeremonyInfo only when the push's tag is "year_ceremony". For any other tag the
     * update event is still posted, with null as its payload, which listeners must accept.
     */
    private Map handleRoomBanner(Map map) {
        YearCeremonyInfo info = null;
        String tag = MessageUtil.getString(map, "tag");
        if ("year_ceremony".equals(tag)) {
            info = YearCeremonyInfo.fromMap(map);
        }
        EventManager.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_NOTIFY_ROOM_BANNER_UPDATE", info);
        return map;
    }

    /**
     * Copies the push into an ExchangeRecord using the field mapping described on giftBag.
     * gain_nickname goes into remark, gift_num into count, give_nickname into payType and
     * headimg_url into payId.
     */
    private Map handleGiftBagInfo(Map map) {
        if (map != null) {
            ExchangeRecord record = new ExchangeRecord();
            record.setRemark(MessageUtil.getString(map, "gain_nickname"));
            record.setStatus(MessageUtil.getInt(map, "gift_bag_id"));
            record.setCount(MessageUtil.getInt(map, "gift_num"));
            record.setPayType(MessageUtil.getString(map, "give_nickname"));
            record.setPayId(MessageUtil.getString(map, "headimg_url"));
            record.setOrderId(MessageUtil.getString(map, "rid"));
            record.setCreateTime(MessageUtil.getInt(map, "remain_time"));

            // Keeps the bag and starts its countdown only while online and only when the push's
            // rid equals the current room's rid. Bags announced for other rooms are not stored.
            if (ServiceLocator2.get(MainApi.class).isOnline()
                    && ServiceLocator2.get(MainApi.class).getSettings().getRid().equals(record.getOrderId())) {
                giftBag = record;
                startCountdown(giftBag.getCreateTime());
            }
            // The info event is posted for every non-null push, including bags for other rooms, so
            // listeners must compare the rid themselves.
            GiftBagEvent result = new GiftBagEvent(0, record);
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_NOTIFY_GIFT_BAG_INFO", result);
        }
        return null;
    }

    /**
     * Clears the held bag only when none is held or the ids match. Example: with bag 5 held, a
     * disappear push for bag 7 leaves giftBag unchanged and posts no event.
     */
    private Map handleGiftBagDisappear(Map map) {
        if (map != null) {
            ExchangeRecord record = new ExchangeRecord();
            record.setStatus(MessageUtil.getInt(map, "gift_bag_id"));
            record.setOrderId(MessageUtil.getString(map, "rid"));
            if (giftBag == null || giftBag.getStatus() == record.getStatus()) {
                giftBag = null;
                GiftBagEvent result = new GiftBagEvent(0, record);
                EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_NOTIFY_GIFT_BAG_DISAPPEAR", result);
            }
        }
        return null;
    }

    /**
     * Starts a periodic task that runs first after count milliseconds and then every 1000 ms.
     * Timer.schedule rejects a negative delay, so count must be zero or more.
     */
    private void startCountdown(long count) {
        // Cancelling first ensures at most one countdown task from this handler is running. A new
        // Timer is then needed because the cancelled one cannot accept tasks.
        countdownTimer.cancel();
        countdownTimer = new Timer();
        GiftBagCountdownTask task = new GiftBagCountdownTask(this);
        countdownTimer.schedule(task, count, 1000);
    }

    /**
     * Forwards the raw push map, wrapped in MapResult with status 0. The energy-bar, breaking-egg
     * and short-gift handlers below use the same pattern with their own event names.
     */
    private Map handleBreakingEggWinner(Map map) {
        if (map != null) {
            MapResult result = new MapResult(0, map);
            EventManager.getInstance().post("com.valnetec.core.manager.event.NOTIFY_BREAKING_EGG_WINNER", result);
        }
        return null;
    }

    private Map handleBreakingEgg(Map map) {
        if (map != null) {
            MapResult result = new MapResult(0, map);
            EventManager.getInstance().post("com.valnetec.core.manager.event.NOTIFY_BREAKING_EGG", result);
        }
        return null;
    }

    private Map handleEnergyBar(Map map) {
        if (map != null) {
            MapResult result = new MapResult(0, map);
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_NOTIFY_ENERGY_BAR", result);
        }
        return null;
    }

    /**
     * Handles an app id 47 push. Its event name is separate from the app id 35 equivalent, so
     * listeners can tell the two activities apart.
     */
    private Map handleShortGiftBreakingEgg(Map map) {
        if (map != null) {
            MapResult result = new MapResult(0, map);
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_NOTIFY_SHORT_GIFT_BREAKING_EGG", result);
        }
        return null;
    }

    private Map handleShortGiftBreakingEggWinner(Map map) {
        if (map != null) {
            MapResult result = new MapResult(0, map);
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_NOTIFY_SHORT_GIFT_BREAKING_EGG_WINNER", result);
        }
        return null;
    }

    private Map handleShortGiftRankLayout(Map map) {
        if (map != null) {
            MapResult result = new MapResult(0, map);
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_NOTIFY_SHORT_GIFT_RANK_LAYOUT", result);
        }
        return null;
    }

    /**
     * Only replies whose app id is 4 are handled, matching the id that every request method in
     * this class sends with. Other replies are logged and ignored.
     */
    @Override
    public void onRpcResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
        short appId = response.getAppId();
        String fn = response.getFn();
        Logger2.log(TAG, "handleRpcResponse(): appid=%d, fn=%s", (int) appId, fn);

        // A null or empty function name skips dispatch entirely, so the callback is never called
        // for such a reply.
        if (!TextUtils.isEmpty(fn) && response.getAppId() == 4) {
            if (fn.equals("activity.get_energy_bar")) {
                onEnergyBar(response, callback);
            } else if (fn.equals("activitygift.get_energy_bar")) {
                onGiftEnergyBar(response, callback);
            } else if (fn.equals("activity.get_bar_user_list")) {
                onBarUserList(response, callback);
            } else if (fn.equals("activity.my_egg_broken_times")) {
                onEggBrokenTimes(response, callback);
            } else if (fn.equals("activitygift.my_egg_broken_times")) {
                onGiftEggBrokenTimes(response, callback);
            } else if (fn.equals("activity.send_egg_to_broken")) {
                onSendEggToBroken(response, callback);
            } else if (fn.equals("activity.open_chests")) {
                onOpenChests(response, callback);
            } else if (fn.equals("activity.my_chests_num")) { //领取宝箱的总数
                onChestCount(response, callback);
            } else if (fn.equals("activity.my_romantic_wed_chests")) {
                onRomanticWedChestCount(response, callback);
            } else if (fn.equals("activity.my_chests_num")) { //领取宝箱的总数
                onChestCount(response, callback);
            } else if (fn.equals("activity.my_chests_num")) { //领取宝箱的总数
                onChestCount(response, callback);
            } else if (fn.equals("activity.open_romantic_wed_chests")) {
                onOpenWedChests(response, callback);
            } else if (fn.equals("activity.open_national_day_chests")) {
                // The national-day chest reply has the same shape as the wedding chest reply, so
                // both use the same parser.
                onOpenWedChests(response, callback);
            } else if (fn.equals("activity.card_refresh")) {
                // Card refresh, card inversion and vote replies all carry only a "resp" string, so
                // all three share onCardResponse.
                onCardResponse(response, callback);
            } else if (fn.equals("activity.card_inversion")) {
                onCardResponse(response, callback);
            } else if (fn.equals("activity.vote_user")) {
                onCardResponse(response, callback);
            } else if (fn.equals("activity.get_room_gift_bag_info")) {
                onRoomGiftBagInfo(response, callback);
            } else if (fn.equals("activity.open_gift_bag")) {
                onOpenGiftBag(response, callback);
            } else if (fn.equals("activity.open_bullfight_chest")) { //斗兽活动领取宝箱
                onOpenChests(response, callback);
            } else if (fn.equals("activity.open_paint_chest")) {//绘画活动领取宝箱
                onOpenChests(response, callback);
            } else if (fn.equals("activity.get_room_bar")) {
                onRoomBar(response, callback);
            } else if (fn.equals("activity.confirm_shared")) {
                onConfirmShared(response, callback);
            } else if (fn.equals("activity.cash_get_login_reward")) {
                onCashLoginReward(response, callback);
            } else if (fn.equals("activity.cash_get_invited_reward")) {
                onCashInvitedReward(response, callback);
            }
        }
    }

    /**
     * The count arrives in onChestCount from the body's "have_chests" field, or as 0 on failure.
     */
    @Override
    public void requestChestCount(final ResultCallback3<Integer> callback) {
        Map map = new HashMap();
        map.put("req_uid", ServiceLocator2.get(UserManager.class).getMyUid());
        sendRpcRequest3((short) 4, "activity.my_chests_num", map, callback);
    }

    @Override
    public void requestRomanticWedChests(final ResultCallback3<Integer> callback) {
        Map map = new HashMap();
        map.put("req_uid", ServiceLocator2.get(UserManager.class).getMyUid());
        sendRpcRequest3((short) 4, "activity.my_romantic_wed_chests", map, callback);
    }

    /**
     * Sends the level as a string under "chest_lv". The wedding-chest request sends the same key
     * as an int and also adds req_uid.
     */
    public void requestOpenNationalDayChests(final ResultCallback3 callback, String lv) {
        Map map = new HashMap();
        map.put("chest_lv", lv);
        sendRpcRequest3((short) 4, "activity.open_national_day_chests", map, callback);

    }

    @Override
    public void requestCardRefresh(final ResultCallback3 callback) {
        Map map = new HashMap();
        sendRpcRequest3((short) 4, "activity.card_refresh", map, callback);
    }

    @Override
    public void requestCardInversion(final ResultCallback3 callback) {
        Map map = new HashMap();
        sendRpcRequest3((short) 4, "activity.card_inversion", map, callback);
    }

    /**
     * The reply goes through onRoomGiftBagInfo, which also refreshes giftBag and may restart the
     * countdown, not only the callback.
     */
    public void requestRoomGiftBagInfo(String rid, final ResultCallback3<Map> callback) {
        Map map = new HashMap();
        map.put("rid", rid);
        sendRpcRequest3((short) 4, "activity.get_room_gift_bag_info", map, callback);
    }

    /**
     * The callback receives the awards as ContactItem objects: item_name as the name, item_num as
     * the number and item_icon as the picture URL.
     */
    public void requestOpenGiftBag(String rid, final ResultCallback3<List<ContactItem>> callback) {
        Map map = new HashMap();
        map.put("rid", rid);
        sendRpcRequest3((short) 4, "activity.open_gift_bag", map, callback);
    }

    @Override
    public void requestOpenBullfightChest(final ResultCallback3 callback) {
        Map map = new HashMap();
        sendRpcRequest3((short) 4, "activity.open_bullfight_chest", map, callback);
    }

    @Override
    public void requestOpenPaintChest(final ResultCallback3 callback) {
        Map map = new HashMap();
        sendRpcRequest3((short) 4, "activity.open_paint_chest", map, callback);
    }

    /**
     * Rebuilds giftBag from the reply, reusing the existing record when there is one. The callback
     * receives the raw body map, or null when the transport returned no body.
     */
    private void onRoomGiftBagInfo(RpcResponse response, final ResultCallback3<Map> callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        // Transport success alone is not enough. The body's "result" then decides, and a nonzero
        // result drops the held bag.
        if (status == 0 && map != null) {
            status = MessageUtil.getInt(map, "result");
            reason = MessageUtil.getString(map, "reason");
            if (status == 0) {
                if (giftBag == null) {
                    giftBag = new ExchangeRecord();
                }
                String s = MessageUtil.getString(map, "status");
                giftBag.setCreateTime(MessageUtil.getInt(map, "remain_time"));
                giftBag.setStatus(MessageUtil.getInt(map, "gift_bag_id"));
                // Status "2" stores -1 as the remaining time and starts no countdown. Any other
                // status restarts the countdown from remain_time.
                if (s.equals("2")) {
                    giftBag.setCreateTime(-1);
                } else {
                    startCountdown(giftBag.getCreateTime());
                }
                // The room id is set only while online. When offline, a record created here keeps
                // no orderId.
                if (ServiceLocator2.get(MainApi.class).isOnline()) {
                    giftBag.setOrderId(ServiceLocator2.get(MainApi.class).getSettings().getRid());
                }
            } else {
                giftBag = null;
            }

        }
        notifyResult(callback, status, reason, map);
    }

    /**
     * Returns an empty list, never null, when the transport or the body result fails.
     */
    private void onOpenGiftBag(RpcResponse response, final ResultCallback3<List<ContactItem>> callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        List<ContactItem> items = new ArrayList<>();
        if (status == 0 && map != null) {
            status = MessageUtil.getInt(map, "result");
            reason = MessageUtil.getString(map, "reason");
            if (status == 0) {
                List<Map> awards = MessageUtil.getTypedList(map, "award");
                for (Map m : awards) {
                    ContactItem item = new ContactItem();
                    item.setName(MessageUtil.getString(m, "item_name"));
                    item.setNumber(MessageUtil.getInt(m, "item_num"));
                    item.setPicUrl(MessageUtil.getString(m, "item_icon"));
                    items.add(item);
                }
            }
        }
        notifyResult(callback, status, reason, items);
    }

    /**
     * Transport failure and body failure both leave the count at 0. The callback then tells them
     * apart only by status and reason.
     */
    private void onChestCount(RpcResponse response, final ResultCallback3<Integer> callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        int count = 0;
        if (status == 0 && map != null) {
            status = MessageUtil.getInt(map, "result");
            reason = MessageUtil.getString(map, "reason");
            if (status == 0) {
                count = MessageUtil.getInt(map, "have_chests");
            }
        }
        notifyResult(callback, status, reason, count);
    }

    /**
     * Same parsing as onChestCount, for the wedding-chest count request.
     */
    private void onRomanticWedChestCount(RpcResponse response, final ResultCallback3<Integer> callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        int count = 0;
        if (status == 0 && map != null) {
            status = MessageUtil.getInt(map, "result");
            reason = MessageUtil.getString(map, "reason");
            if (status == 0) {
                count = MessageUtil.getInt(map, "have_chests");
            }
        }
        notifyResult(callback, status, reason, count);
    }

    /**
     * The origin argument is sent under "num" and anchorUid under "req_uid". The reply carries no
     * payload to the callback.
     */
    @Override
    public void requestGiftEggBrokenTimes(int anchorUid, int origin, String rid,
                                          final ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("req_uid", anchorUid);
        map.put("num", origin);
        map.put("rid", rid);
        sendRpcRequest3((short) 4, "activitygift.my_egg_broken_times", map, callback);
    }

    /**
     * Reports only status and reason. Any body fields beyond result and reason are dropped.
     */
    private void onGiftEggBrokenTimes(RpcResponse response, final ResultCallback3 callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        if (status == 0 && map != null) {
            status = MessageUtil.getInt(map, "result");
            reason = MessageUtil.getString(map, "reason");
        }
        notifyResult(callback, status, reason, null);
    }

    @Override
    public void requestEggBrokenTimes(int anchorUid, int origin, String rid,
                                      final ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("req_uid", anchorUid);
        map.put("num", origin);
        map.put("rid", rid);
        sendRpcRequest3((short) 4, "activity.my_egg_broken_times", map, callback);
    }

    private void onEggBrokenTimes(RpcResponse response, final ResultCallback3 callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        if (status == 0 && map != null) {
            status = MessageUtil.getInt(map, "result");
            reason = MessageUtil.getString(map, "reason");
        }
        notifyResult(callback, status, reason, null);
    }

    /**
     * Reads the uid from the account info, while requestChestCount uses getMyUid.
     */
    @Override
    public void requestOpenChests(final ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("req_uid", ServiceLocator2.get(UserManager.class).getAccountInfo().getUid());
        sendRpcRequest3((short) 4, "activity.open_chests", map, callback);
    }

    public void requestOpenRomanticWedChests(final ResultCallback3 callback, int chest_lv) {
        Map map = new HashMap();
        map.put("req_uid", ServiceLocator2.get(UserManager.class).getAccountInfo().getUid());
        map.put("chest_lv", chest_lv);
        sendRpcRequest3((short) 4, "activity.open_romantic_wed_chests", map, callback);
    }

    /**
     * Does not read the body's result or reason. Success is judged by transport status only, and
     * "resp" defaults to the empty string.
     */
    private void onOpenChests(RpcResponse response, final ResultCallback3<String> callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        String resp = "";
        if (status == 0 && map != null) {
            resp = MessageUtil.getString(map, "resp");
        }
        notifyResult(callback, status, reason, resp);
    }

    private void onOpenWedChests(RpcResponse response, final ResultCallback3<String> callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        String resp = "";
        if (status == 0 && map != null) {
            resp = MessageUtil.getString(map, "resp");
        }
        notifyResult(callback, status, reason, resp);
    }

    /**
     * Returns the body's "resp" string as is, or the empty string when there is no body or the
     * transport failed.
     */
    private void onCardResponse(RpcResponse response, final ResultCallback3<String> callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        String resp = "";
        if (status == 0 && map != null) {
            resp = MessageUtil.getString(map, "resp");
        }
        notifyResult(callback, status, reason, resp);
    }


    /**
     * Neither registration hook has work to do, because state is set up at construction and
     * changed only by pushes and replies.
     */
    @Override
    protected void onRegistered() {

    }

    @Override
    protected void onUnregistered() {

    }

    /**
     * The callback receives the raw body map, with a reason rewritten by onSendEggToBroken for
     * known codes.
     */
    @Override
    public void requestSendEggToBroken(int anchorUid, String rid, final ResultCallback3<Map> callback) {
        Map map = new HashMap();
        map.put("anchor_uid", anchorUid);
        map.put("rid", rid);
        sendRpcRequest3((short) 4, "activity.send_egg_to_broken", map, callback);
    }

    private void onSendEggToBroken(RpcResponse response, final ResultCallback3 callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        if (status == 0 && map != null) {
            status = MessageUtil.getInt(map, "result");
            reason = MessageUtil.getString(map, "reason");
            // Result codes -1 to -4 get fixed local messages in place of the server's reason.
            // Other codes, including 0, keep the server's text.
            if (status == -1) {
                reason = "当前活动没有彩蛋";
            } else if (status == -2) {
                reason = "条件不满足";
            } else if (status == -3) {
                reason = "主播不在主麦";
            } else if (status == -4) {
                reason = "需要间隔30秒才能发送下一次彩蛋";
            }
        }
        notifyResult(callback, status, reason, map);
    }

    /**
     * Unlike onEnergyBar, this reply leaves the level tables untouched and passes the body
     * through.
     */
    private void onGiftEnergyBar(RpcResponse response, final ResultCallback3 callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        if (status == 0 && map != null) {
            status = MessageUtil.getInt(map, "result");
            reason = MessageUtil.getString(map, "reason");
        }
        notifyResult(callback, status, reason, map);
    }

    @Override
    public void requestGiftEnergyBar(int anchorUid, String rid, final ResultCallback3<Map> callback) {
        Map map = new HashMap();
        map.put("anchor_uid", anchorUid);
        map.put("rid", rid);
        sendRpcRequest3((short) 4, "activitygift.get_energy_bar", map, callback);
    }

    @Override
    public void requestEnergyBar(int anchorUid, final ResultCallback3<Map> callback) {
        Map map = new HashMap();
        map.put("anchor_uid", anchorUid);
        sendRpcRequest3((short) 4, "activity.get_energy_bar", map, callback);
    }

    /**
     * On success, fills levelThresholds and levelIcons by list index before calling back, so
     * getLevelThreshold and getLevelIcon reflect the latest reply.
     */
    private void onEnergyBar(RpcResponse response, final ResultCallback3 callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        if (status == 0 && map != null) {
            status = MessageUtil.getInt(map, "result");
            reason = MessageUtil.getString(map, "reason");
            if (status == 0) {
                // Each lv_config entry must be a Number, or the cast fails. put overwrites index
                // keys, and the maps are not cleared, so indexes past the new list's length keep
                // earlier values.
                List<Object> levelconfigs = MessageUtil.getList(map, "lv_config");
                if (levelconfigs != null) {
                    for (int i = 0; i < levelconfigs.size(); i++) {
                        Number energy = (Number) levelconfigs.get(i);
                        levelThresholds.put(i, energy.intValue());
                    }
                }

                List<Object> iconconfigs = MessageUtil.getList(map, "icon_config");
                if (iconconfigs != null) {
                    for (int i = 0; i < iconconfigs.size(); i++) {
                        // Icon entries arrive as byte arrays and are turned into strings with the
                        // platform's default charset.
                        String iconUrl = new String((byte[]) iconconfigs.get(i));
                        levelIcons.put(i, iconUrl);
                    }
                }
            }
        }
        notifyResult(callback, status, reason, map);
    }


    /**
     * activityId is sent under the key "anchor_uid".
     */
    @Override
    public void requestBarUserList(int reqUid, int activityId, final ResultCallback3<SkillGroup> callback) {
        Map map = new HashMap();
        map.put("req_uid", reqUid);
        map.put("anchor_uid", activityId);
        sendRpcRequest3((short) 4, "activity.get_bar_user_list", map, callback);
    }

    /**
     * Packs the bar list into a SkillGroup. The callback gets null when the transport or the body
     * result fails.
     */
    private void onBarUserList(RpcResponse response, final ResultCallback3 callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        SkillGroup skillGroup = null;
        if (status == 0 && map != null) {
            status = MessageUtil.getInt(map, "result");
            reason = MessageUtil.getString(map, "reason");
            if (status == 0) {
                skillGroup = new SkillGroup();
                List<Object> rankInfo = MessageUtil.getList(map, "rank_list");
                if (rankInfo != null) {
                    ArrayList<SkillAttribute> attributes = new ArrayList<SkillAttribute>();
                    for (int i = 0; i < rankInfo.size(); i++) {
                        // Each rank entry maps uid to level, diamond to value, nickname to
                        // description and headimg to name on SkillAttribute.
                        Map rankinfo = (Map) rankInfo.get(i);
                        SkillAttribute attribute = new SkillAttribute();
                        attribute.setAttrLevel(MessageUtil.getInt(rankinfo, "uid"));
                        attribute.setAttrValue(MessageUtil.getInt(rankinfo, "diamond"));
                        attribute.setAttrDesc(MessageUtil.getString(rankinfo, "nickname"));
                        attribute.setAttrName(MessageUtil.getString(rankinfo, "headimg"));
                        attributes.add(attribute);
                    }
                    skillGroup.setAttributes(attributes);
                }
                List<Object> costInfo = MessageUtil.getList(map, "award");
                if (costInfo != null) {
                    ArrayList<CostItem> costItems = new ArrayList<CostItem>();
                    for (int i = 0; i < costInfo.size(); i++) {
                        Map costInfomap = (Map) costInfo.get(i);
                        CostItem costItem = new CostItem();
                        costItem.setItemId(MessageUtil.getInt(costInfomap, "item_id"));
                        costItem.setItemCount(MessageUtil.getInt(costInfomap, "item_num"));
                        costItem.setItemDesc(MessageUtil.getString(costInfomap, "item_icon"));
                        costItem.setItemName(MessageUtil.getString(costInfomap, "item_name"));
                        costItems.add(costItem);
                    }
                    skillGroup.setCostItems(costItems);
                }
                // Group id comes from "type", name from "des" and description from "bar_user_bg".
                skillGroup.setGroupId(MessageUtil.getInt(map, "type"));
                skillGroup.setGroupName(MessageUtil.getString(map, "des"));
                skillGroup.setGroupDesc(MessageUtil.getString(map, "bar_user_bg"));
            }
        }
        notifyResult(callback, status, reason, skillGroup);
    }

    /**
     * Parses the award list the same way as onBarUserList and puts anchor_name in the group name.
     * The event is posted with attributes unset and returns null.
     */
    private Map handleBarUserAward(Map map) {
        SkillGroup skillGroup = new SkillGroup();
        List<Object> costInfo = MessageUtil.getList(map, "award");
        if (costInfo != null) {
            ArrayList<CostItem> costItems = new ArrayList<CostItem>();
            for (int i = 0; i < costInfo.size(); i++) {
                Map costInfomap = (Map) costInfo.get(i);
                CostItem costItem = new CostItem();
                costItem.setItemId(MessageUtil.getInt(costInfomap, "item_id"));
                costItem.setItemCount(MessageUtil.getInt(costInfomap, "item_num"));
                costItem.setItemDesc(MessageUtil.getString(costInfomap, "item_icon"));
                costItem.setItemName(MessageUtil.getString(costInfomap, "item_name"));
                costItems.add(costItem);
            }
            skillGroup.setCostItems(costItems);
        }
        skillGroup.setGroupName(MessageUtil.getString(map, "anchor_name"));
        EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_NOTIFY_ENERGY_BAR_AWARD", skillGroup);
        return null;
    }

    /**
     * Level index to energy threshold, and level index to icon URL. Both are filled only by
     * onEnergyBar.
     */
    private HashMap<Integer, Integer> levelThresholds = new HashMap<Integer, Integer>();
    private HashMap<Integer, String> levelIcons = new HashMap<Integer, String>();


    /**
     * Example: after lv_config [100, 300], level 1 gives 300, level -1 gives 0 and level 2 gives
     * Integer.MAX_VALUE. A caller comparing energy against the next level's threshold therefore
     * never passes a level that is not configured.
     */
    public int getLevelThreshold(int level) {
        if (level <= -1) {
            return 0;
        } else if (levelThresholds.containsKey(level)) {
            return levelThresholds.get(level);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Returns the empty string for negative levels and for levels with no loaded icon, never null.
     */
    public String getLevelIcon(int level) {
        if (level <= -1 || !levelIcons.containsKey(level)) {
            return "";
        } else {
            return levelIcons.get(level);
        }
    }

    public void notifyError() {
    }

    /**
     * Adds the client id from DensityUtil next to the voted uid. The reply is parsed by
     * onCardResponse.
     */
    @Override
    public void requestVoteUser(int uid, final ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("vote_uid", uid);
        map.put("client_id", DensityUtil.getClientId());
        sendRpcRequest3((short) 4, "activity.vote_user", map, callback);
    }

    /**
     * Returns the live shared record, not a copy. Later pushes or replies may change or replace
     * it.
     */
    public ExchangeRecord getCurrentGiftBag() {
        return giftBag;
    }

    /**
     * Only forgets the stored packet. No event is posted and nothing is sent to the server.
     */
    @Override
    public void clearRedPacket() {
        mOnlineAwardInfo = null;
    }

    @Override
    public OnlineAwardInfo getRedPacket() {
        return mOnlineAwardInfo;
    }

    public void setRedPacket(OnlineAwardInfo mOnlineAwardInfo) {
        this.mOnlineAwardInfo = mOnlineAwardInfo;
    }

    /**
     * Stores the packet through setRedPacket before posting, so a listener calling getRedPacket
     * already sees it. The map is returned unchanged to buildRpcParams.
     */
    private Map handleRedPacket(Map map) {
        OnlineAwardInfo awardInfo = new OnlineAwardInfo();
        awardInfo.setAwardId(MessageUtil.getInt(map, "pid"));
        awardInfo.setType(MessageUtil.getInt(map, "type"));
        List<Object> list = MessageUtil.getList(map, "items_info");
        int count = 0;
        // A missing or empty items_info list leaves count at 0, so the packet is posted with an
        // empty item list.
        if (list != null && !list.isEmpty()) {
            count = list.size();
        }
        List<RedPacketItem> itemList = new ArrayList<RedPacketItem>();
        for (int i = 0; i < count; i++) {
            Map mapItem = (Map) list.get(i);
            // Null entries are skipped, so the item list can be shorter than items_info.
            if (mapItem != null) {
                RedPacketItem item = new RedPacketItem();
                item.setName(MessageUtil.getString(mapItem, "item_name"));
                item.setIcon(MessageUtil.getString(mapItem, "item_icon"));
                item.setNum(MessageUtil.getInt(mapItem, "item_num"));
                itemList.add(item);
            }
        }
        awardInfo.setItems(itemList);
        setRedPacket(awardInfo);
        EventManager.getInstance().post("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_NOTIFY_RECEIVED_RED_BAG", awardInfo);
        return map;
    }

    /**
     * Returns the body's "type" field as an int, 0 when there is no body. The body's result is not
     * read.
     */
    private void onConfirmShared(RpcResponse response, final ResultCallback3 callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        int resp = 0;
        if (status == 0 && map != null) {
            resp = MessageUtil.getInt(map, "type");
        }
        notifyResult(callback, status, reason, resp);
    }

    /**
     * Uses only transport status and message, and passes no data to the callback.
     */
    private void onCashInvitedReward(RpcResponse response, final ResultCallback3 callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        notifyResult(callback, status, reason, null);
    }

    @Override
    public void requestCashInvitedReward(int uid, final ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("uid", uid);
        sendRpcRequest3((short) 4, "activity.cash_get_invited_reward", map, callback);
    }

    private void onCashLoginReward(RpcResponse response, final ResultCallback3 callback) {
        int status = response.getStatus();
        String reason = response.getMsg();
        Map map = response.getHr();
        String resp = "";
        if (status == 0 && map != null) {
            resp = MessageUtil.getString(map, "resp");
        }
        notifyResult(callback, status, reason, resp);
    }

    /**
     * The second argument is sent as "invited_uid". The reply's "resp" string reaches the callback
     * through onCashLoginReward.
     */
    @Override
    public void requestCashLoginReward(int hostUid, int uid, final ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("host_uid", hostUid);
        map.put("invited_uid", uid);
        sendRpcRequest3((short) 4, "activity.cash_get_login_reward", map, callback);
    }

    @Override
    public void requestConfirmShared(int uid, int pid, final ResultCallback3 callback) {
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("pid", pid);
        sendRpcRequest3((short) 4, "activity.confirm_shared", map, callback);
    }

    /**
     * The callback receives a YearCeremonyInfo from onRoomBar, or null when the tag is not
     * "year_ceremony".
     */
    public void requestRoomBar(int anchor_uid, final ResultCallback3<ItemLabeled> callback) {
        Map map = new HashMap();
        map.put("anchor_uid", anchor_uid);
        sendRpcRequest3((short) 4, "activity.get_room_bar", map, callback);
    }

    /**
     * parseRpcResult reduces the reply to a CountLabel. Its count is passed on as the status and
     * its label as the reason.
     */
    private void onRoomBar(RpcResponse response, final ResultCallback3 callback) {
        CountLabel countLabel = parseRpcResult(response);
        YearCeremonyInfo info = null;
        // The body is read only when count is 0. Any other count passes a null payload.
        if (countLabel.count == 0) {
            Map map = response.getHr();
            String tag = MessageUtil.getString(map, "tag");
            if ("year_ceremony".equals(tag)) {
                info = YearCeremonyInfo.fromMap(response.getHr());
            }
        }
        notifyResult(callback, countLabel.count, countLabel.label, info);
    }

}
