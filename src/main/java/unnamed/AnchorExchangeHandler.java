/*
 * Client side of the anchor exchange flow. Each request method sends an RPC with app id 4 and a
 * function name. onRpcResponse routes the reply by that name to the matching handler, which reads
 * the reply body and passes a code, a label and a typed value to the caller's callback. Two pieces
 * of state outlive a call: the token from a successful SMS code check, read back through getToken,
 * and the diamond rate table from the last successful exchange index reply, read back through
 * getDiamondRates. The per-user exchange-enabled flag is kept in PreferenceStore, not in a field.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnchorExchangeHandler extends BaseRpcManager implements CashService {

  public static final String LOG_TAG = BullFightManager.class.getSimpleName();

  /**
   * Null until an anchor.exchange_account_sms_check reply with count 0 arrives; later replies with
   * a nonzero count keep the earlier value.
   */
  private String token;
  /**
   * Pairs of {gold_bean, diamond} from the last successful index reply, created lazily on that
   * reply and refilled in place, so it stays null until then.
   */
  private ArrayList<int[]> diamondRates;

  @Override
  protected void onRegistered() {

  }

  @Override
  protected void onUnregistered() {

  }

  @Override
  public RpcFunction[] getFunctions() {

    return new RpcFunction[]{};
  }

  @Override
  public Map buildRpcParams(short appId, String fnName, Map params) {

    return null;
  }

  @Override
  public void onRpcResponse(RpcResponse response, Object tag, ResultCallback3 callback) {

    short appId = response.getAppId();
    String fnName = response.getFn();
    Logger2.info(LOG_TAG, "handleRpcResponse(): appid=%d, fn=%s", Integer.valueOf(appId), fnName);
    // Replies for any other app id, or with an empty function name, are dropped without calling
    // the callback, so that caller never hears back.
    if (!TextUtils.isEmpty(fnName) && response.getAppId() == 4) {
      if (fnName.equals("anchor.exchange_account")) {
        onExchangeAccountResult(response, callback);
      } else if (fnName.equals("anchor.exchange_index")) {
        onExchangeIndexResult(response, callback);
      } else if (fnName.equals("anchor.exchange_account_sms")) {
        onExchangeSmsResult(response, callback);
      } else if (fnName.equals("anchor.exchange_account_sms_check")) {
        onAccountSmsCheckResult(response, callback);
      } else if (fnName.equals("anchor.exchange_cash")) {
        onExchangeCashResult(response, callback);
      } else if (fnName.equals("anchor.get_url")) {
        onGetUrlResult(response, callback);
      } else if (fnName.equals("anchor.exchange_user_gold_bean")) {
        // Both gold bean requests carry the balance under the same key, so they share one handler.
        onGoldBeanResult(response,callback);
      } else if (fnName.equals("anchor.get_gold_bean_by_uid")) {
        onGoldBeanResult(response,callback);
      }
    }
  }

  @Override
  public void notifyError() {

  }

  @Override
  public void checkExchangeSmsCode(String code, ResultCallback3 callback) {
    Map<String, String> map = new HashMap<>();
    map.put("code", code);
    sendRpcRequest3((short) 4, "anchor.exchange_account_sms_check", map, callback);
  }

  /**
   * The token is stored only on count 0 and is not handed to the callback, which gets null data;
   * callers read it afterwards through getToken.
   */
  private void onAccountSmsCheckResult(RpcResponse response, ResultCallback3 callback) {
    CountLabel result = parseRpcResult(response);
    if (result.count == 0) {
      Map hr=response.getHr();
      token = MessageUtil.getString(hr, "token");
    }
    notifyResult(callback, result.count, result.label, null);
  }

  @Override
  public void requestExchangeSms(ResultCallback3 callback) {
    sendRpcRequest3((short) 4, "anchor.exchange_account_sms", null, callback);
  }

  private void onExchangeSmsResult(RpcResponse response, ResultCallback3 callback) {
    CountLabel result = parseRpcResult(response);
    notifyResult(callback, result.count, result.label, null);
  }

  @Override
  public void requestExchangeIndex(ResultCallback3<PayOrder> callback) {
    sendRpcRequest3((short) 4, "anchor.exchange_index", null, callback);
  }

  /**
   * A PayOrder is built only when count is 0; any other count gives the callback a null order.
   */
  private void onExchangeIndexResult(RpcResponse response, ResultCallback3 callback) {
    CountLabel result = parseRpcResult(response);
    PayOrder order = null;
    if (result.count == 0) {
      Map hr = response.getHr();
      order = new PayOrder();
      // Amount starts as the gold bean balance and is replaced below when the rate is usable, e.g.
      // cash_fen 100 and gold_bean 10 give 100 * 0.01 / 10 = 0.1.
      order.setAmount(MessageUtil.getInt(hr, "gold_bean"));
      //金豆兑换现金的汇率
      Map cashRate = MessageUtil.getMap(hr, "cash_rate");
      int ratio = MessageUtil.getInt(cashRate, "gold_bean");
      // A ratio of 0 or below keeps the balance as the amount and avoids a division by zero.
      if (ratio > 0) {
        order.setAmount(MessageUtil.getInt(cashRate, "cash_fen", 0) * 0.01 / ratio);
      }
      //手机号绑定
      order.setEnabled(MessageUtil.getInt(hr, "bind_phone") == 1);
      //兑换账户
      Map exchange = MessageUtil.getMap(hr, "exchange_account");
      if (exchange != null) {
        order.setPayMethod(new PayMethod(MessageUtil.getString(exchange, "type"), MessageUtil.getString(exchange, "account"), MessageUtil.getString(exchange, "name")));
      }
      //钻石汇率
      List<Map<String, Object>> diamondRatio = MessageUtil.getTypedList(hr, "diamond_rate");
      int size = LengthUtils.sizeOf((Object) diamondRatio);
      ArrayList rateList = new ArrayList(size);
      for (int i = 0; i < size; i++) {
        Map rateInfo = diamondRatio.get(i);
        int goldBean = MessageUtil.getInt(rateInfo, "gold_bean");
        int diamond = MessageUtil.getInt(rateInfo, "diamond");
        // Each row becomes an int pair {gold_bean, diamond}, kept in the server's order.
        int[] rate = {goldBean, diamond};
        rateList.add(rate);
      }
      order.setItems(rateList);
      //缓存钻石汇率
      if (diamondRates == null) {
        diamondRates = new ArrayList<>();
      }
      // Cleared and refilled rather than reassigned, so the cache matches the latest successful
      // reply; a failed reply keeps the older table.
      diamondRates.clear();
      diamondRates.addAll(rateList);
    }
    notifyResult(callback, result.count, result.label, order);
  }

  @Override
  public ArrayList<int[]> getDiamondRates() {
    // Returns a new list on each call, so callers can change it without touching the cache, though
    // the int[] pairs inside are shared; before any successful index reply it is empty.
    ArrayList<int[]> list = new ArrayList<>();
    if (diamondRates != null) {
      list.addAll(diamondRates);
    }
    return list;
  }

  @Override
  public void exchangeAccount(String type, String account, String name, String token, ResultCallback3 callback) {
    Map<String, String> map = new HashMap<>();
    map.put("type", type);
    map.put("account", account);
    map.put("name", name);
    map.put("token", token);
    sendRpcRequest3((short) 4, "anchor.exchange_account", map, callback);
  }

  /**
   * The raw reply body is passed as data whatever the count, so callers get the map even when the
   * exchange failed.
   */
  private void onExchangeAccountResult(RpcResponse response, ResultCallback3 callback) {
    CountLabel countLabel = parseRpcResult(response);
    Map resultMap = response.getHr();
    notifyResult(callback, countLabel.count, countLabel.label, resultMap);
  }

  @Override
  public void requestGetUrl(Integer exchange, ResultCallback3 callback) {
    Map<String, Object> map = new HashMap<>();
    map.put("exchange", exchange);
    sendRpcRequest3((short) 4, "anchor.get_url", map, callback);
  }

  /**
   * Unlike the other handlers this checks transport status first, then the body's result and
   * reason; the url is read only when both are 0, otherwise the callback gets an empty string.
   */
  private void onGetUrlResult(RpcResponse response, ResultCallback3 callback) {
    int result = response.getStatus();
    String reason = response.getMsg();
    Map hr = response.getHr();
    String url = "";
    if (result == 0) {
      result = MessageUtil.getInt(hr, "result");
      reason = MessageUtil.getString(hr, "reason");
      if (result == 0) {
        url = MessageUtil.getString(hr, "url");
      }
    }
    notifyResult(callback, result, reason, url);
  }

  @Override
  public String getToken() {
    return token;
  }

  @Override
  public boolean isExchangeEnabled() {
    // The key is built from the current uid, so each account keeps its own flag; a key never
    // written reads as true.
    PreferenceStore store = PreferenceStore.getInstance(CocoCoreApplication.getContext());
    PreferenceStore.getInstance(CocoCoreApplication.getContext());
    UserManager userManager = ServiceLocator2.getManager(UserManager.class);
    String name = PreferenceStore.exchangeEnabledKey(userManager.getUid());
    return store.getBoolean(name, Boolean.valueOf(true));
  }

  @Override
  public void setExchangeEnabled(boolean enabled) {
    PreferenceStore store = PreferenceStore.getInstance(CocoCoreApplication.getContext());
    PreferenceStore.getInstance(CocoCoreApplication.getContext());
    UserManager userManager = ServiceLocator2.getManager(UserManager.class);
    // Uses the same per-uid key that isExchangeEnabled reads.
    String name = PreferenceStore.exchangeEnabledKey(userManager.getUid());
    store.putBoolean(name, Boolean.valueOf(enabled));
  }

  @Override
  public void exchangeCash(String exchangeType, int goldBean, int amount, ResultCallback3<Void> callback) {
    Map<String, Object> map = new HashMap<>();
    map.put("exchange_type", exchangeType);
    map.put("gold_bean", goldBean);
    map.put("exchange_amount", amount);
    sendRpcRequest3((short) 4, "anchor.exchange_cash", map, callback);
  }

  private void onExchangeCashResult(RpcResponse response, ResultCallback3 callback) {
    CountLabel result = parseRpcResult(response);
    // Count -604 gets a fixed local message about an insufficient gold bean balance instead of the
    // server label; other counts pass through unchanged.
    if (result.count == -604) {
      result.label = "金豆余额不足";
    }
    notifyResult(callback, result.count, result.label, null);
  }

  @Override
  public void requestUserGoldBean(ResultCallback3<Integer> callback) {
    sendRpcRequest3((short) 4, "anchor.exchange_user_gold_bean", null, callback);
  }

  @Override
  public void requestGoldBeanByUid(int uid, ResultCallback3<Integer> callback) {
    Map<String, Object> map = new HashMap<>();
    map.put("req_uid", uid);
    sendRpcRequest3((short) 4, "anchor.get_gold_bean_by_uid", map, callback);
  }

  /**
   * The balance stays 0 whenever count is nonzero, so callers must check the code before trusting
   * the value.
   */
  private void onGoldBeanResult(RpcResponse frame, ResultCallback3 callback) {
    CountLabel result = parseRpcResult(frame);
    int goldBean = 0;
    if (result.count == 0) {
      Map hr =frame.getHr();
      goldBean = MessageUtil.getInt(hr, "gold_bean");
    }
    notifyResult(callback, result.count, result.label, goldBean);
  }
}
