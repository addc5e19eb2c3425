package unnamed;

import java.util.ArrayList;

/**
 * Payment orders, payment status and balance.
 */
public interface CashService extends BaseCallback {
    String getDefaultPayMode();

    void createPayOrder(ResultCallback3<PayOrder> callback);

    void queryOrder(Integer requestId, ResultCallback3 callback);

    /**
     * amount and type are passed to the payment request as given.
     */
    void requestPayment(String authToken, int amount, int type, ResultCallback3<Void> callback);

    void queryPayResult(String orderId, ResultCallback3 callback);

    void startPay(String authToken, String content, String retUrl, String webUrl, ResultCallback3 callback);

    void setLandscape(boolean isLand);

    void refreshPayConfig(ResultCallback3 callback);

    boolean isPayAvailable();

    void fetchBalance(ResultCallback3<Integer> callback);

    void fetchPayStatus(int id, ResultCallback3<Integer> callback);

    /**
     * Each entry is an int array as stored in the price list.
     */
    ArrayList<int[]> getPriceList();
}
