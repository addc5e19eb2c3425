/*
 * Handles a pull-to-refresh reply for VTFilterResultActivity, dismissing the loading dialog first
 * in every case. On code 0 it logs an analytics event, ends the refresh with 5 and stores the
 * reply's svrdata as the filter parameters. It then replaces the teams with the roomlist entries
 * and refreshes the adapter. Next it sets from the activity's kind whether more pages may load,
 * and switches between the list and the empty view. On any other code it logs the message and ends
 * the refresh with 6.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.VTFilterResultActivity;
import com.valnetec.core.CocoCoreApplication;

import java.util.List;
import java.util.Map;

public class VTFilterRefreshCallback extends ResultCallback3 {
    final /* synthetic */ VTFilterResultActivity activity;

    public VTFilterRefreshCallback(VTFilterResultActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleRefreshResult(code, msg, (Map) data);
    }

    public void handleRefreshResult(int code, String msg, Map map) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            Analytics.logEvent(CocoCoreApplication.getInstance(), "113");
            VTFilterResultActivity.getListView(this.activity).onRefreshComplete(5);
            VTFilterResultActivity.setFilterParams(this.activity, MessageUtil.getMap(map, (Object) "svrdata"));
            // Old teams are cleared before the new list is read. The roomlist entry must be
            // present, because size() is called on it without a null check.
            VTFilterResultActivity.getTeams(this.activity).clear();
            List list = MessageUtil.getList(map, "roomlist");
            // From here on, code holds the list size rather than the reply code, and a value of 0
            // selects the empty view below.
            code = list.size();
            Logger2.debug("VTFilterResultActivity", "下拉刷新返回的数据列表大小size:" + code);
            VTFilterResultActivity.getTeams(this.activity).addAll(list);
            VTFilterResultActivity.getAdapter(this.activity).notifyDataSetChanged();
            // Kind 1 allows more pages only when this page had at least 10 rooms, so 9 rooms turn
            // loading off. Kind 0 always turns it off, and any other kind leaves the previous
            // setting in place.
            if (VTFilterResultActivity.getKind(this.activity) == 1) {
                if (list.size() < 10) {
                    VTFilterResultActivity.getListView(this.activity).setCanLoadMore(false);
                } else {
                    VTFilterResultActivity.getListView(this.activity).setCanLoadMore(true);
                }
            } else if (VTFilterResultActivity.getKind(this.activity) == 0) {
                VTFilterResultActivity.getListView(this.activity).setCanLoadMore(false);
            }
            if (code == 0) {
                VTFilterResultActivity.getListView(this.activity).setVisibility(View.GONE);
                VTFilterResultActivity.getEmptyView(this.activity).setVisibility(View.VISIBLE);
                return;
            }
            VTFilterResultActivity.getListView(this.activity).setVisibility(View.VISIBLE);
            VTFilterResultActivity.getEmptyView(this.activity).setVisibility(View.GONE);
            return;
        }
        Logger2.error("VTFilterResultActivity", "下拉刷新页面时失败,原因:" + msg);
        VTFilterResultActivity.getListView(this.activity).onRefreshComplete(6);
    }
}
