package unnamed;

import java.util.ArrayList;

/**
 * Cash exchange of gold beans (the "anchor.*" calls): exchange index and diamond rates, payout
 * account and its SMS check, bean balance and the exchange itself. AnchorExchangeHandler answers
 * it; the callers' other names are defaults.
 */
public interface CashService extends BaseCallback {
    /** The token of the last successful SMS check (anchor.exchange_account_sms_check). */
    String getToken();

    /** anchor.exchange_index: cash rates, account and the diamond rate list. */
    void requestExchangeIndex(ResultCallback3<PayOrder> callback);

    /** anchor.get_url. */
    void requestGetUrl(Integer exchange, ResultCallback3 callback);

    /** anchor.exchange_cash: exchangeType "cash_fen" (money) or "diamond". */
    void exchangeCash(String exchangeType, int goldBean, int amount, ResultCallback3<Void> callback);

    /** anchor.exchange_account_sms_check. */
    void checkExchangeSmsCode(String code, ResultCallback3 callback);

    /** anchor.exchange_account: binds the payout account. */
    void exchangeAccount(String type, String account, String name, String token, ResultCallback3 callback);

    /** Whether the payout account still has to be set (per user; true until set). */
    void setExchangeEnabled(boolean enabled);

    /** anchor.exchange_account_sms: sends the SMS code to the user's phone. */
    void requestExchangeSms(ResultCallback3 callback);

    boolean isExchangeEnabled();

    /** anchor.exchange_user_gold_bean: the user's gold beans. */
    void requestUserGoldBean(ResultCallback3<Integer> callback);

    /** anchor.get_gold_bean_by_uid. */
    void requestGoldBeanByUid(int uid, ResultCallback3<Integer> callback);

    /** Each entry is an int array as stored in the rate list. */
    ArrayList<int[]> getDiamondRates();

    default void sendVerifyCode(ResultCallback3 callback) {
        requestExchangeSms(callback);
    }

    default void checkVerifyCode(String code, ResultCallback3 callback) {
        checkExchangeSmsCode(code, callback);
    }

    default void fetchBalance(ResultCallback3<Integer> callback) {
        requestUserGoldBean(callback);
    }

    default void exchange(String exchangeType, int goldBean, int amount, ResultCallback3<Void> callback) {
        exchangeCash(exchangeType, goldBean, amount, callback);
    }

    default void setAccountBound(boolean bound) {
        setExchangeEnabled(bound);
    }
}
