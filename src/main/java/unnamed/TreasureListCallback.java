/*
 * Applies a treasure list response to the activity. It updates the list's refresh state, then
 * shows the list with the new items, shows the empty view when there are none, or shows a toast on
 * failure.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.MyWolfTreasureActivity;

import java.util.List;

public class TreasureListCallback extends ResultCallback3 {
    final MyWolfTreasureActivity activity;

    public TreasureListCallback(MyWolfTreasureActivity outer, Object param) {
        super(param);
        this.activity = outer;
    }

    @Override
    public void onResult(int code, String msg, Object param) {
        handleResult(code, msg, (List<WolfPrivilegeInfo>) param);
    }

    public void handleResult(int code, String msg, List<WolfPrivilegeInfo> items) {

        // This runs for every result code, before any of the branches.
        MyWolfTreasureActivity.getTreasureList(activity).setRefreshState(5);

        if (code == 0) {
            // valid data
            if (null != items && items.size() > 0) {
                MyWolfTreasureActivity.getTreasureList(activity).setVisibility(View.VISIBLE);
                MyWolfTreasureActivity.getEmptyView(activity).setVisibility(View.GONE);
                MyWolfTreasureActivity.getAdapter(activity).setItems(items);
                MyWolfTreasureActivity.getAdapter(activity).notifyDataSetChanged();
            }
            // no data
            else {
                MyWolfTreasureActivity.getTreasureList(activity).setVisibility(View.GONE);
                MyWolfTreasureActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            }
        } else {
            // On failure, the visibility of the list and the empty view stays as it was.
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
