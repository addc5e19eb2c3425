/*
 * Keeps the user's diamond and gold balances, a first-pay flag and an in-memory list of payment
 * messages, and wraps the payment RPCs. Most public methods build a request map and send it to app
 * 4 with sendRpcRequest3. onRpcResponse routes each reply by function name to a private handler,
 * which unpacks the reply map and gives the callback a code, a message and data. Server pushes for
 * app 21, declared in getFunctions, arrive through buildRpcParams and either update the balances
 * or post an event. Balances and the flag are cached per user in preferences, and recharge notices
 * are kept in the proxy_recharge_message table.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentManager extends BaseManager implements BalanceService {

    /**
     * Cached balances. getAccountCount and getAccountId read them; setDiamond, setGold and
     * loadBalances write them.
     */
    private int diamond;
    private int gold;
    /**
     * A value of 1 makes isAccountActive true. It is package-visible so PaymentResultListener can
     * reset it to 0 after a successful payment.
     */
    int firstPay;

    @Override
    public RpcFunction[] getFunctions() {
        // Both pushes use app id 21, and buildRpcParams matches on the same id and function names.
        return new RpcFunction[]{
                new RpcFunction((short) 21, "money_change"),
                new RpcFunction((short) 21, "pay.notify_auto_exchange_gold")
        };
    }

    @Override
    public Map buildRpcParams(short appId, String fn, Map map) {
        // Returns null in every branch, because updateBalance also returns null. The pushes only
        // change state or post events.
        Map result = null;

        if (appId == 21 && "money_change".equals(fn)) {
            result = updateBalance(map);
        } else if (appId == 21 && "pay.notify_auto_exchange_gold".equals(fn)) {
            postAutoExchangeEvent(map);
        }
        return result;
    }

    private void postAutoExchangeEvent(Map map) {
        // The push's type becomes the event's first value, and no other data is carried.
        int type = MapReader.getInt(map, "type");

        EventBus.getInstance().post("com.valnetec.core.manager.event.PaymentEvent.TYPE_ON_AUTO_EXCHANGE", new EventData2(type, null));
    }

    private Map updateBalance(Map map) {
        // A null push map leaves the balances untouched. Otherwise both balances are overwritten,
        // and each setter persists its value and posts its own update event.
        if (map != null) {
            int gold = MapReader.getInt(map, "gold");
            int diamond = MapReader.getInt(map, "diamond");

            setDiamond(diamond);
            setGold(gold);
        }
        return null;
    }

    @Override
    public void onRpcResponse(RpcResponse response, Object extra, ResultCallback3 callback) {
        short appId = response.getAppId();
        String fn = response.getFn();

        Logger.info("PaymentManager", "PaymentManager--->RPC请求响应:App id:" + appId + ",fn:" + fn + " ");
        // Only replies for app 4 with a non-empty function name go on; every request sent by this
        // class uses app 4.
        if (TextUtils.isEmpty(fn) || appId != 4) return;

        if (fn.equals("pay.exchange_diamond")) {
            onExchangeDiamond(response, extra, callback);
        } else if (fn.equals("pay.diamond_order_list")) {
            onDiamondOrderList(response, extra, callback);
        } else if (fn.equals("pay.get_pay_html")) {
            onPayHtml(response, extra, callback);
        } else if (fn.equals("pay.get_money")) {
            onGetMoney(response, extra, callback);
        } else if (fn.equals("pay.query_exchange_diamond_status")) {
            onQueryExchangeStatus(response, extra, callback);
        } else if (fn.equals("anchor.get_url")) {
            onAnchorUrl(response, extra, callback);
        } else if (fn.equals("pay.event_report")) {
            onEventReport(response, extra, callback);
        } else if (fn.equals("pay.return_gift_html")) {
            onReturnGiftHtml(response, extra, callback);
        } else if (fn.equals("pay.promotion_reward")) {
            onPromotionReward(response, extra, callback);
        } else if (fn.equals("pay.batch_promotion_reward")) {
            onBatchPromotionReward(response, extra, callback);
        } else if ("payagent.is_payorder_open".equals(fn)) {
            onIsPayOrderOpen(response, callback);
        } else if ("payagent.order".equals(fn)) {
            onCreatePayOrder(response, callback);
        } else if ("pay.req_auto_exchange_gold".equals(fn)) {
            onAutoExchangeGold(response, callback);
        } else if ("pay.req_auto_exchange_gold_state".equals(fn)) {
            onAutoExchangeGoldState(response, callback);
        }
    }

    @Override
    public void fetchAccountLimits(ResultCallback3<Integer> callback) {
        Map map = new ArrayMap();

        // The request has an empty body, and the reply is handled by onAutoExchangeGoldState.
        sendRpcRequest3((short) 4, "pay.req_auto_exchange_gold_state", map, callback);
    }

    private void onAutoExchangeGoldState(RpcResponse e, ResultCallback3 callback) {
        // The state stays -1 unless both the transport status and the server result are 0. For
        // example, status 0 with result 3 gives the callback code 3, the server's reason and state
        // -1.
        int state = -1;
        int errorCode = e.getStatus();
        String errorMsg = e.getMsg();
        Map map = e.getHr();

        // When the reply map is present, the server's own result and reason replace the transport
        // code and message.
        if (errorCode == 0 && map != null) {
            errorCode = MapReader.getInt(map, "result");
            errorMsg = MapReader.getString(map, "reason");

            if (errorCode == 0) {
                state = MapReader.getInt(map, "state", -1);
            }
        }
        notifyResult(callback, errorCode, errorMsg, state);
    }

    @Override
    public void fetchAccountsFiltered(boolean needBangDingCoco, ResultCallback3<Map> callback) {
        Map map = new ArrayMap();
        // Sends option "0" when the flag is true and "1" otherwise.
        map.put("option", needBangDingCoco ? "0" : "1");

        sendRpcRequest3((short) 4, "pay.req_auto_exchange_gold", map, callback);
    }

    private void onAutoExchangeGold(RpcResponse e, ResultCallback3 callback) {
        int errorCode = e.getStatus();
        String errorMsg = e.getMsg();
        Map map = e.getHr();

        if (errorCode == 0 && map != null) {
            errorCode = MapReader.getInt(map, "result");
            errorMsg = MapReader.getString(map, "reason");
        }

        // No payload is returned; only the code and message matter.
        notifyResult(callback, errorCode, errorMsg, null);
    }


    /**
     * Holds this manager so it can request pay.get_money when the first public token arrives. The
     * same instance is registered and unregistered, so the two calls pair up.
     */
    EventListener<AccountEvent> tokenListener = new PublicTokenListener2(this);

    @Override
    protected void onRegistered() {
        EventBus.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", tokenListener);
        EventBus.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_RESULT", paymentListener);
    }

    @Override
    protected void onUnregistered() {
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_FRIST_GET_PUBLIC_TOKEN", tokenListener);
        EventBus.getInstance().unregister("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_RESULT", paymentListener);
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
        // Stored under a key built from the current user's id, so different users' balances do not
        // mix. The event carries no data, so listeners must re-read the balance through the
        // getter.
        PrefsHelper.of(CocoCoreApplication.getAppContext()).putInt(PrefsHelper.diamondKey(ServiceLocator2.get(UserService.class).getUserId()), diamond);

        EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_DIAMOND_UPDATE", new EventData2());
    }

    public void setGold(int gold) {
        this.gold = gold;
        PrefsHelper.of(CocoCoreApplication.getAppContext()).putInt(PrefsHelper.goldKey(ServiceLocator2.get(UserService.class).getUserId()), gold);

        EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MY_GOLD_UPDATE", new EventData2());
    }

    @Override
    public void register() {
        super.register();
    }

    /**
     * Although this field is declared after onRegistered, field initializers run at construction,
     * so the listener exists before registration.
     */
    private EventListener<PaymentResultEvent> paymentListener = new PaymentResultListener(this);

    @Override
    public void notifyError() {
        // Runs PaymentSyncTask off the calling thread to reload cached values and prune old
        // recharge notices.
        new PaymentSyncTask(this).execute();
    }

    final void loadBalances() {
        // Everything is skipped when no UserService is registered. Missing preference entries read
        // as 0, and the first-pay event is posted on every load.
        if (ServiceLocator2.get(UserService.class) != null) {
            diamond = PrefsHelper.of(CocoCoreApplication.getAppContext()).getInt(PrefsHelper.diamondKey(ServiceLocator2.get(UserService.class).getUserId()), 0);
            gold = PrefsHelper.of(CocoCoreApplication.getAppContext()).getInt(PrefsHelper.goldKey(ServiceLocator2.get(UserService.class).getUserId()), 0);
            firstPay = PrefsHelper.of(CocoCoreApplication.getAppContext()).getInt(PrefsHelper.firstPayKey(ServiceLocator2.get(UserService.class).getUserId()), 0);
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_FIRST_PAY_UPDATE", new EventData2());
        }
    }

    void deleteMessagesBefore(long timeBefore) {
        // The comparison is strict, so a row whose time equals the cutoff is kept.
        DbManager.getAgent().getDatabase().delete("proxy_recharge_message", "last_update_time < ? ", new String[]{String.valueOf(timeBefore)}, null);
    }

    @Override
    public void fetchAccountDetails(int type, int diamond, Map tags, List promotions, String agentOrder, ResultCallback3<Map> callback) {
        // Builds the pay.exchange_diamond request. Its reply is handled by onExchangeDiamond.
        Map a = new ArrayMap();
        a.put("paytype", type);
        a.put("diamond", diamond);
        a.put("client_os", "ANDROID");
        a.put("client_ip", NetworkConfig.getClientIp());
        a.put("client_id", DensityUtil.getDeviceId());
        a.put("tag", tags);
        // An empty agent order and an empty or null promotions list are left out of the request
        // rather than sent empty.
        if (!(TextUtils.isEmpty(agentOrder)))
            a.put("agent_orderid", agentOrder);
        if (promotions != null && promotions.size() > 0)
            a.put("promotions", promotions);
        a.put("app", PlatformUtils.getPlatformId());
        sendRpcRequest3((short) 4, "pay.exchange_diamond", a, callback);
    }

    private void onExchangeDiamond(RpcResponse e, Object extra, ResultCallback3<Map> callback) {
        int errorCode = e.getStatus();
        String errorMsg = e.getMsg();
        Map map = e.getHr();

        // There are three outcomes. A transport failure gives the status, the message and null
        // data. A server refusal gives the server's result and reason with an empty map. Success
        // fills the map with orderid, fee_total, diamond and payparam.
        if (errorCode == 0 && map != null) {
            int result = MapReader.getInt(map, "result");
            String reason = MapReader.getString(map, "reason");

            Map data = new ArrayMap();
            if (result == 0) {
                String orderId = MapReader.getString(map, "orderid");
                int feeTotal = MapReader.getInt(map, "fee_total");
                int diamond = MapReader.getInt(map, "diamond");
                Map payParam = MapReader.getCopyMap(map, "payparam");

                data.put("orderid", orderId);
                data.put("fee_total", feeTotal);
                data.put("diamond", diamond);
                data.put("payparam", payParam);
            }
            notifyResult(callback, result, reason, data);
        } else {
            notifyResult(callback, errorCode, errorMsg, null);
        }
    }

    @Override
    public void fetchAccountByMap(int limit, Map svrData, ResultCallback3<Map> callback) {
        Map map = new ArrayMap();
        map.put("limit", limit);
        // The reply's svrdata is passed back to the caller inside data.
        map.put("svrdata", svrData);

        sendRpcRequest3((short) 4, "pay.diamond_order_list", map, callback);
    }

    private void onDiamondOrderList(RpcResponse e, Object extra, ResultCallback3<Map> callback) {
        int errorCode = e.getStatus();
        String errorMsg = e.getMsg();
        Map map = e.getHr();

        if (errorCode == 0 && map != null) {
            Map data = new ArrayMap();

            // The callback code comes from the server's result, but its message stays the
            // transport message, because "reason" is not read here.
            int result = MapReader.getInt(map, "result");
            data.put("result", result);
            data.put("svrdata", MapReader.getCopyMap(map, "svrdata"));

            List<OrderRecord> list = new ArrayList<>();
            // Each entry is cast to a Map and copied into an OrderRecord, with trade_no stored as
            // the note. A missing list gives an empty order_list.
            List orderList = MapReader.getList(map, "order_list");
            if (orderList != null) {
                for (Object o : orderList) {
                    Map<String, Object> orderData = (Map) o;
                    OrderRecord r = new OrderRecord();
                    r.setOrderId(MapReader.getString(orderData, "orderid"));
                    r.setTimeStart(MapReader.getLong(orderData, "time_start"));
                    r.setTimeFinish(MapReader.getLong(orderData, "time_finish"));
                    r.setDiamond(MapReader.getInt(orderData, "diamond"));
                    r.setFeeCash(MapReader.getInt(orderData, "fee_cash"));
                    r.setPayType(MapReader.getInt(orderData, "paytype"));
                    r.setNote(MapReader.getString(orderData, "trade_no"));
                    list.add(r);
                }
            }

            data.put("order_list", list);

            notifyResult(callback, result, errorMsg, data);
        } else {
            notifyResult(callback, errorCode, errorMsg, null);
        }
    }

    @Override
    public void fetchAccounts(ResultCallback3<Map> callback) {
        ArrayMap a = new ArrayMap();
        // The request asks for HTML version 1 for this platform.
        a.put("htmlver", 1);
        a.put("req_app", PlatformUtils.getPlatformId());
        sendRpcRequest3((short) 4, "pay.get_pay_html", a, callback);
    }

    private void onPayHtml(RpcResponse e, Object extra, ResultCallback3<Map> callback) {
        int errorCode = e.getStatus();
        String errorMsg = e.getMsg();
        Map map = e.getHr();

        if (errorCode == 0 && map != null) {
            String html = MapReader.getString(map, "html");
            Map data = new ArrayMap();
            data.put("html", html);

            notifyResult(callback, errorCode, errorMsg, data);
        } else {
            notifyResult(callback, errorCode, errorMsg, null);
        }
    }

    @Override
    public int getAccountCount() {
        // Returns the cached diamond balance.
        return this.diamond;
    }

    @Override
    public int getAccountId() {
        // Returns the cached gold balance.
        return this.gold;
    }

    @Override
    public void logoutAccount() {
        // Sent without a callback. onGetMoney handles the reply and updates the balances and the
        // first-pay flag.
        sendRpcRequest3((short) 4, "pay.get_money", new ArrayMap(), null);
    }

    private void onGetMoney(RpcResponse e, Object extra, ResultCallback3 callback) {
        int errorCode = e.getStatus();
        String errorMsg = e.getMsg();
        Map map = e.getHr();

        if (errorCode == 0 && map != null) {
            int result = MapReader.getInt(map, "result");
            String reason = MapReader.getString(map, "reason");
            // On result 0, firstPay is set in memory and in preferences and a first-pay event is
            // posted. setDiamond and setGold then each post their own event, so three events are
            // posted in that order.
            if (result == 0) {
                int diamond = MapReader.getInt(map, "diamond");
                int gold = MapReader.getInt(map, "gold");
                firstPay = MapReader.getInt(map, "is_first_pay");
                PrefsHelper.of(CocoCoreApplication.getAppContext()).putInt(PrefsHelper.firstPayKey(ServiceLocator2.get(UserService.class).getUserId()), firstPay);
                EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_FIRST_PAY_UPDATE", new EventData2());
                setDiamond(diamond);
                setGold(gold);

                // Both branches pass the server's result and reason with no data.
                notifyResult(callback, result, reason, null);
            } else {
                notifyResult(callback, result, reason, null);
            }
        } else {
            notifyResult(callback, errorCode, errorMsg, null);
        }
    }

    @Override
    public void fetchAccountByName(String orderid, ResultCallback3<Map> callback) {
        ArrayMap a = new ArrayMap();
        a.put("orderid", orderid);

        sendRpcRequest3((short) 4, "pay.query_exchange_diamond_status", a, callback);
    }

    private void onQueryExchangeStatus(RpcResponse e, Object extra, ResultCallback3<Map> callback) {
        int errorCode = e.getStatus();
        String errorMsg = e.getMsg();
        Map map = e.getHr();

        // The handler writes into the reply map itself and passes that same map to the callback,
        // not a copy.
        if (errorCode == 0 && map != null) {
            int result = MapReader.getInt(map, "result");
            // Each field is re-read through MapReader and written back under the same key, so the
            // callback sees the types read here, such as trade_no as an int and time_finish as a
            // long.
            if (result == 0) {
                String status = MapReader.getString(map, "status");

                int totalDiamond = MapReader.getInt(map, "total_diamonds");
                int delta_diamond = MapReader.getInt(map, "delta_diamond");
                long time_finish = MapReader.getLong(map, "time_finish");
                int fee_cash = MapReader.getInt(map, "fee_cash");
                int paytype = MapReader.getInt(map, "paytype");
                int trade_no = MapReader.getInt(map, "trade_no");

                map.put("status", status);
                map.put("total_diamonds", totalDiamond);
                map.put("delta_diamond", delta_diamond);
                map.put("time_finish", time_finish);
                map.put("fee_cash", fee_cash);
                map.put("paytype", paytype);
                map.put("trade_no", trade_no);

            } else if (result == 107) {
                map.put("status", "");
                map.put("total_diamonds", 0);
                map.put("delta_diamond", 0);
                map.put("time_finish", 0);
                map.put("fee_cash", 0);
                map.put("paytype", 0);
                map.put("trade_no", 0);
            }

            // The message passed is the transport message, not the server's reason.
            notifyResult(callback, result, errorMsg, map);
        } else {
            notifyResult(callback, errorCode, errorMsg, null);
        }
    }


    /**
     * Read and written only while holding messagesLock, which also guards messages.
     */
    private Boolean listening = false;
    private final Object messagesLock = new Object();
    List<PayDetail> messages = new ArrayList<PayDetail>();

    void addMessage(PayDetail payDetail) {
        // A null detail is ignored entirely, and no event is posted for it.
        if (payDetail != null) {
            synchronized (messagesLock) {
                // While not listening, the detail is not stored, but the list update is still
                // posted with the current snapshot.
                if (listening) {
                    messages.add(payDetail);
                }
            }

            // The snapshot is taken after the lock is released, and the update is posted with type
            // 2.
            MessageListEvent2 e = new MessageListEvent2(2, copyMessages());
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_MSG_MSGLIST_UPDATE", e);
        }
    }

    final List<PayDetail> copyMessages() {
        // Copies under the lock, so event receivers can iterate the result without holding
        // messagesLock.
        List<PayDetail> ret = new ArrayList<>();
        synchronized (messagesLock) {
            ret.addAll(messages);
        }
        return ret;
    }

    @Override
    public void refreshAccount() {
        // Starts listening with an empty list, then starts a query task.
        synchronized (messagesLock) {
            listening = true;
            messages.clear();
        }
        lockAccount();
    }

    @Override
    public void deleteAccount() {
        // Stops listening and drops the stored messages, so later addMessage calls keep nothing.
        synchronized (messagesLock) {
            listening = false;
            messages.clear();
        }
    }

    @Override
    public void lockAccount() {
        new QueryNextPageMessageTask(this).execute();
    }

    void setMessages(List<PayDetail> messages) {
        // The update is posted with type 0 when not listening or when the list was empty before
        // the replacement, and with type 1 when a non-empty list is replaced. For example, the
        // first load after refreshAccount posts 0 and the next load posts 1.
        boolean clear;
        synchronized (messagesLock) {
            if (listening) {
                clear = this.messages.size() == 0;
                this.messages.clear();
                // The contents of the given list are copied in; the caller's list object is not
                // kept.
                this.messages.addAll(messages);
            } else {
                clear = true;
            }
        }
        if (clear) {
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_MSG_MSGLIST_UPDATE",
                    new MessageListEvent2(0, copyMessages()));
        } else {
            EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_MSG_MSGLIST_UPDATE",
                    new MessageListEvent2(1, copyMessages()));
        }
    }

    @Override
    public boolean isAccountActive() {
        // Returns true only when firstPay is exactly 1.
        return this.firstPay == 1;
    }

    @Override
    public void fetchAccountSummary(ResultCallback3<Map> callback) {
        // The request has an empty body, and the reply's url is returned in data.
        sendRpcRequest3((short) 4, "anchor.get_url", new ArrayMap(), callback);
    }

    private void onAnchorUrl(RpcResponse e, Object extra, ResultCallback3<Map> callback) {
        int errorCode = e.getStatus();
        String errorMsg = e.getMsg();
        Map map = e.getHr();

        if (errorCode == 0 && map != null) {
            String url = MapReader.getString(map, "url");

            Map data = new ArrayMap();
            data.put("url", url);
            notifyResult(callback, errorCode, errorMsg, data);
        } else {
            notifyResult(callback, errorCode, errorMsg, null);
        }
    }

    @Override
    public void updateAccountName(String eventType, String agentOrder) {
        ArrayMap map = new ArrayMap();
        map.put("event_type", eventType);
        // An empty agent order is left out. No callback is passed, so onEventReport only logs the
        // reply.
        if (!(TextUtils.isEmpty(agentOrder)))
            map.put("agent_orderid", agentOrder);
        sendRpcRequest3((short) 4, "pay.event_report", map, null);

    }

    private void onEventReport(RpcResponse e, Object extra, ResultCallback3 callback) {
        int errorCode = e.getStatus();
        String errorMsg = e.getMsg();

        Logger.info("PaymentManager", "充值事件上报结果：" + "code: " + errorCode + "msg: " + errorMsg);
        notifyResult(callback, errorCode, errorMsg, null);
    }

    @Override
    public void fetchAccountByEmail(String tabType, ResultCallback3<String> callback) {
        ArrayMap map = new ArrayMap();
        map.put("tab", tabType);
        sendRpcRequest3((short) 4, "pay.return_gift_html", map, callback);
    }

    private void onReturnGiftHtml(RpcResponse e, Object o, ResultCallback3 callback) {
        int errorCode = e.getStatus();
        String errorMsg = e.getMsg();
        Map map = e.getHr();

        // The HTML stays an empty string rather than null when the request fails.
        String html = "";

        if (errorCode == 0 && map != null) {
            html = MapReader.getString(map, "html");
        }
        notifyResult(callback, errorCode, errorMsg, html);
    }

    private void onPromotionReward(RpcResponse e, Object o, ResultCallback3 callback) {
        int errorCode = e.getStatus();
        String errorMsg = e.getMsg();
        Map map = e.getHr();

        RewardPromotion paymentRewardInfo = null;
        if (errorCode == 0 && map != null) {
            // The copied "info" map is parsed into a RewardPromotion. The result stays null when
            // the request fails.
            Map info = MapReader.getCopyMap(map, "info");
            paymentRewardInfo = PayInfoParser.parseWallet(info);
        }
        notifyResult(callback, errorCode, errorMsg, paymentRewardInfo);
    }

    @Override
    public void fetchAccountByUser(String tabType, ResultCallback3<String> callback) {
        ArrayMap map = new ArrayMap();
        map.put("tab", tabType);
        // onBatchPromotionReward handles the reply and returns the raw "info" string.
        sendRpcRequest3((short) 4, "pay.batch_promotion_reward", map, callback);
    }

    @Override
    public void addAccount(RechargeNotice msg) {
        // A null notice is ignored.
        if (msg != null) {
            DbManager.getAgent().getDatabase().insert("proxy_recharge_message", null, msg.toContentValues(), null);
        }
    }

    @Override
    public ArrayList<RechargeNotice> listAccounts() {
        // Reads all columns, newest first, with at most 100 rows.
        Cursor c = DbManager.getAgent().getDatabase().query("proxy_recharge_message", null, null, null, null, null, "last_update_time DESC", String.valueOf(100));
        ArrayList<RechargeNotice> list = cursorToMessages(c);

        // 超过100条时，若第101条已超过10分钟，删除比它更早的记录
        if (list.size() > 100) {
            long minTime = list.get(100).getLastUpdateTime();
            if (System.currentTimeMillis() - minTime > 1000 * 60 * 10) {
                deleteMessagesBefore(minTime);
            }
        }

        return list;
    }

    /**
     * Reads columns by position as uid, nickname, head URL, recharge text, order id, unread count
     * and last update time, so it depends on the table's column order because the query passes a
     * null projection. Any exception is printed and the rows read so far are returned. The cursor
     * is closed in finally whenever it is still open.
     */
    private static ArrayList<RechargeNotice> cursorToMessages(Cursor c) {
        ArrayList<RechargeNotice> msgList = new ArrayList<RechargeNotice>();
        try {
            if (c != null && !c.isClosed()) {
                RechargeNotice m;
                while (c.moveToNext()) {
                    m = new RechargeNotice();
                    m.setUid(c.getInt(0));
                    m.setNickName(c.getString(1));
                    m.setHeadUrl(c.getString(2));
                    m.setRechargeText(c.getString(3));
                    m.setOrderId(c.getString(4));
                    m.setUnreadNum(c.getInt(5));
                    m.setLastUpdateTime(c.getLong(6));
                    m.setExtraData(DateUtil.formatSmartDate(m.getLastUpdateTime()));
                    msgList.add(m);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return msgList;
    }

    @Override
    public void checkAccountStatus(String orderId, ResultCallback3<Boolean> callback) {
        // Its reply is handled by onIsPayOrderOpen.
        Map params = new HashMap();
        params.put("orderid", orderId);
        sendRpcRequest3((short) 4, "payagent.is_payorder_open", params, callback);
    }

    private void onIsPayOrderOpen(RpcResponse e, ResultCallback3 callback) {
        CountLabel countLabel = parseRpcResult(e);
        // The order counts as open only when the code is -110. That same code is passed as the
        // callback code, so an open order arrives with a non-zero code, while a code of 0 means
        // isOpen is false.
        boolean isOpen = countLabel.count == -110;
        notifyResult(callback, countLabel.count, countLabel.label, isOpen);
    }

    @Override
    public void fetchAccountByProps(Map params, ResultCallback3<String> callback) {
        sendRpcRequest3((short) 4, "payagent.order", params, callback);
    }

    private void onCreatePayOrder(RpcResponse e, ResultCallback3 callback) {
        CountLabel countLabel = parseRpcResult(e);
        Map hr = e.getHr();

        // The order id stays an empty string unless the code is 0, in which case it is read from
        // "agent_order".
        String orderId = "";
        if (countLabel.count == 0) {
            orderId = MapReader.getString(hr, "agent_order");
        }
        notifyResult(callback, countLabel.count, countLabel.label, orderId);
    }

    @Override
    public void setAccountLevel(String orderId, int unReadNum) {
        // Only unread_num changes, and every row with that order id is updated.
        ContentValues cv = new ContentValues();
        cv.put("unread_num", unReadNum);
        DbManager.getAgent().getDatabase().update("proxy_recharge_message", cv, "order_id=?", new String[]{orderId}, null);
    }

    private void onBatchPromotionReward(RpcResponse e, Object o, ResultCallback3 callback) {
        int errorCode = e.getStatus();
        String errorMsg = e.getMsg();
        Map map = e.getHr();
        String batchReward = "";
        // When the transport status is 0, the server's result and reason replace it. The "info"
        // string is returned only when both are 0.
        if (errorCode == 0) {
            errorCode = MapReader.getInt(map, "result");
            errorMsg = MapReader.getString(map, "reason");
            if (errorCode == 0) {
                batchReward = MapReader.getString(map, "info");
            }
        }

        notifyResult(callback, errorCode, errorMsg, batchReward);
    }
}
