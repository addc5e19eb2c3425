package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Account contract. It mixes synchronous state checks with asynchronous fetches.
 */
public interface AccountApi extends BaseCallback {
    int getAccountCount();
    /**
     * items is a raw List, so element types are not checked.
     */
    void fetchAccountDetails(int id, int type, Map params, List items, String name, ResultCallback3<Map> callback);
    void fetchAccountByMap(int id, Map params, ResultCallback3<Map> callback);
    void fetchAccounts(ResultCallback3<Map> callback);
    void addAccount(RechargeNotice notice);
    void setAccountLevel(String name, int level);
    void fetchAccountByName(String name, ResultCallback3<Map> callback);
    void updateAccountName(String key, String name);
    void fetchAccountByProps(Map params, ResultCallback3<String> callback);
    void fetchAccountsFiltered(boolean filtered, ResultCallback3<Map> callback);
    void fetchAccountSummary(ResultCallback3<Map> callback);
    void fetchAccountByEmail(String email, ResultCallback3<String> callback);
    void fetchAccountLimits(ResultCallback3<Integer> callback);
    void fetchAccountByUser(String user, ResultCallback3<String> callback);
    void checkAccountStatus(String name, ResultCallback3<Boolean> callback);
    int getAccountId();
    void logoutAccount();
    void refreshAccount();
    void deleteAccount();
    void lockAccount();
    boolean isAccountActive();
    /**
     * The list is typed RechargeNotice, matching addAccount.
     */
    ArrayList<RechargeNotice> listAccounts();

    // The same calls under the names other callers use.

    /** Diamond balance. */
    default int getDiamondBalance() { return getAccountCount(); }

    default int getDiamondCount() { return getAccountCount(); }

    /** Gold balance. */
    default int getGoldCount() { return getAccountId(); }

    default int getAccountGold() { return getAccountId(); }

    /** Buys diamonds: type (1 WeChat, 2 Alipay, 7 SDK), amount, tags, promotions, agent order. */
    default void createOrder(int type, int amount, Map tags, List promotions, String agentOrder, ResultCallback3<Map> callback) { fetchAccountDetails(type, amount, tags, promotions, agentOrder, callback); }

    /** A page of diamond orders; params is the previous page's paging state (null: first page). */
    default void loadRecordPage(int limit, Map params, ResultCallback3<Map> callback) { fetchAccountByMap(limit, params, callback); }

    default void requestRecordList(ResultCallback3<Map> callback) { fetchAccountByMap(20, null, callback); }

    /** The recharge page (pay html). */
    default void requestProductList(ResultCallback3<Map> callback) { fetchAccounts(callback); }

    /** The url of a recharge tab ("pay", "record"). */
    default void requestRechargeUrl(String tabType, ResultCallback3<String> callback) { fetchAccountByEmail(tabType, callback); }
}
