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
}
