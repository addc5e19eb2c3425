/*
 * Handles taps on the proxy recharge list. Rows without an order id are dropped from the list; any
 * other row triggers a server check through AccountApi while a loading indicator shows.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.payment.activity.ProxyRechargeListActivity;

public class ProxyRechargeItemClickListener implements AdapterView.OnItemClickListener {

    final ProxyRechargeListActivity activity;

    public ProxyRechargeItemClickListener(ProxyRechargeListActivity adapter) {
        this.activity = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final RechargeNotice order = ProxyRechargeListActivity.getAdapter(activity).getItem(
                position);
        if (order == null || TextUtils.isEmpty(order.getOrderId())) {
            // 数据无效，直接移除
            ProxyRechargeListActivity.getAdapter(activity).removeItem(order);
            ProxyRechargeListActivity.getAdapter(activity).notifyDataSetChanged();
            return;
        } else {
            activity.showLoading("");
            // 检查服务器该订单是否已经被处理
            ServiceLocator2.get(AccountApi.class).checkAccountStatus(order.getOrderId(), new ProxyRechargeCheckCallback(this, this, order));
        }
    }

}
