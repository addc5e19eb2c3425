/*
 * Exposes onClickCreateOrder to JavaScript in the proxy order page. It parses the page's order
 * JSON and, on success, sends it with the activity's client uid to AccountApi, where
 * CreateOrderResultCallback handles the reply.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.valnetec.coco.payment.activity.CreateProxyOrderActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public final class ProxyOrderJsBridge {

    final CreateProxyOrderActivity activity;

    public ProxyOrderJsBridge(CreateProxyOrderActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void onClickCreateOrder(String orderJsonStr) {
        Map<String, Object> orderInfo = null;
        try {
            orderInfo = PayInfoParser.parsePayConfig(orderJsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An empty map is treated the same as a parse failure.
        if (orderInfo != null && orderInfo.size() > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("clientuid", CreateProxyOrderActivity.getClientUid(activity));
            params.put("orderinfo", orderInfo);
            ServiceLocator2.get(AccountApi.class).fetchAccountByProps(params, new CreateOrderResultCallback(this, activity));
        } else {
            Logger2.error("CreateProxyOrderActivity", "onClickCreateOrder,orderJsonStr error,JSON String:"
                    + orderJsonStr);
            ToastDialogUtil.showToast("数据错误，请稍后再试");
        }
    }
}
