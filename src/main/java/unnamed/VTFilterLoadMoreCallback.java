/*
 * Handles a load-more reply for VTFilterResultActivity, dismissing the loading dialog first. On
 * code 0 it stores the reply's svrdata map as the new filter parameters. It then appends the
 * teamlist entries to the activity's teams and refreshes the adapter. The list view learns the
 * outcome through onLoadMoreComplete: 8 for a missing or empty page, 7 when items were added, and
 * 9 for a failed request, whose message is also logged.
 */
package unnamed;

import com.valnetec.coco.voice.activity.VTFilterResultActivity;

import java.util.List;
import java.util.Map;

public class VTFilterLoadMoreCallback extends ResultCallback3 {
    final /* synthetic */ VTFilterResultActivity activity;

    public VTFilterLoadMoreCallback(VTFilterResultActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleLoadMoreResult(code, msg, (Map) data);
    }

    public void handleLoadMoreResult(int code, String msg, Map map) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            // The parameters are saved before the list is checked, so an empty page still updates
            // what the next request sends.
            VTFilterResultActivity.setFilterParams(this.activity, MessageUtil.getMap(map, (Object) "svrdata"));
            List list = MessageUtil.getList(map, "teamlist");
            // A null list is logged as size 0 here and handled by the check below.
            Logger2.debug("VTFilterResultActivity", "上拉翻页返回的数据列表大小size:" + (list == null ? 0 : list.size()));
            if (list == null || list.size() == 0) {
                VTFilterResultActivity.getListView(this.activity).onLoadMoreComplete(8);
                return;
            }
            VTFilterResultActivity.getListView(this.activity).onLoadMoreComplete(7);
            VTFilterResultActivity.getTeams(this.activity).addAll(list);
            VTFilterResultActivity.getAdapter(this.activity).notifyDataSetChanged();
            return;
        }
        Logger2.error("VTFilterResultActivity", "翻页加载时失败,原因:" + msg);
        VTFilterResultActivity.getListView(this.activity).onLoadMoreComplete(9);
    }
}
