package unnamed;

import java.util.ArrayList;

/**
 * Payment orders, payment status and balance.
 */
public interface CashService extends BaseCallback {
    String getDefaultPayMode();

    void createPayOrder(ResultCallback<PayOrder> callback);

    void queryOrder(Integer requestId, ResultCallback callback);

    /**
     * amount and type are passed to the payment request as given.
     */
    void requestPayment(String authToken, int amount, int type, ResultCallback<Void> callback);

    void queryPayResult(String orderId, ResultCallback callback);

    void startPay(String authToken, String content, String retUrl, String webUrl, ResultCallback callback);

    void setLandscape(boolean isLand);

    void refreshPayConfig(ResultCallback callback);

    boolean isPayAvailable();

    void fetchBalance(ResultCallback<Integer> callback);

    void fetchPayStatus(int id, ResultCallback<Integer> callback);

    /**
     * Each entry is an int array as stored in the price list.
     */
    ArrayList<int[]> getPriceList();
}
