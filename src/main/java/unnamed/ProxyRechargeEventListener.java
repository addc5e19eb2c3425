/*
 * Receives recharge events for ProxyRechargeListActivity and inserts each non-null RechargeNotice
 * at the top of its list.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.payment.activity.ProxyRechargeListActivity;

/**
 * 在列表顶部加入一条充值请求记录
 */
public class ProxyRechargeEventListener implements EventListener{

    final ProxyRechargeListActivity activity;

    public ProxyRechargeEventListener(ProxyRechargeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, Object object) {
        updateRecharge(eventName, (RechargeNotice) object);
    }

    public void updateRecharge(String key, RechargeNotice value) {
        if (value != null) {
            // A notice with no extra data gets its last update time formatted by TimeUtils, which
            // the adapter then shows in the timestamp slot.
            if (TextUtils.isEmpty(value.getExtraData())) {
                value.setExtraData(TimeUtils.formatSmartDate(value.getLastUpdateTime()));
            }
            // Index 0 puts the newest event first.
            ProxyRechargeListActivity.getAdapter(activity).addItem(0, value);
            ProxyRechargeListActivity.getAdapter(activity).notifyDataSetChanged();
        }
    }

}
