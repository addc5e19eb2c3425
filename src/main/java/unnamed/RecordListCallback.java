package unnamed;

import android.content.Context;

import com.valnetec.coco.payment.activity.RechargeListActivity;
import com.valnetec.coco.payment.activity.RechargeRecordActivity;

import java.util.List;
import java.util.Map;

/**
 * The recharge page asked for the user's recharge records (pay.diamond_order_list): with records
 * the record screen opens, otherwise a toast says there are none.
 */
public class RecordListCallback extends ResultCallback3<Map> {
    final RechargeListActivity activity;
    final Context context;

    public RecordListCallback(RechargeListActivity activity, Object tag, Context context) {
        super(tag);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(int code, String msg, Map data) {
        activity.hideLoading();
        if (code != 0) {
            ToastDialogUtil.showToastWithCode("获取充值记录失败", code);
            return;
        }
        List list = MessageUtil.getList(data, "order_list");
        if (list == null || list.isEmpty()) {
            ToastDialogUtil.showToast("暂无充值记录");
        } else {
            RechargeRecordActivity.start(context);
        }
    }
}
