/*
 * Handles taps on the user's treasure list. A tap on an unworn treasure asks the permission
 * service to grant it, and a tap on a worn one asks it to revoke it. A busy flag on the activity
 * allows one request at a time, and the result callbacks clear it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.game.wolf.MyWolfTreasureActivity;

public class TreasureItemClickListener implements AdapterView.OnItemClickListener {
    final MyWolfTreasureActivity activity;

    public TreasureItemClickListener(MyWolfTreasureActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        WolfPrivilegeInfo info = MyWolfTreasureActivity.getAdapter(activity).getItem(position);

        // Rows without a show id are ignored, because both requests are keyed by it.
        if (TextUtils.isEmpty(info.getShowId())) {
            /// invalid info
            return;
        }

        if (MyWolfTreasureActivity.isRefreshing(activity)) {
            return;
        }

        // The flag is set before the request, so taps that arrive before the result are dropped by
        // the check above.
        MyWolfTreasureActivity.setRefreshing(activity, true);
        long itemId = MyWolfTreasureActivity.getAdapter(activity).getItemId(position);

        if (info.isAdorn()) {
            ServiceLocator2.getService(PermissionApi.class).revokePermission(info.getShowId(), new CancelWearCallback(TreasureItemClickListener.this, activity));
        } else {
            ServiceLocator2.getService(PermissionApi.class).fetchPermission(info.getShowId(), new WearTreasureCallback(TreasureItemClickListener.this, activity));
        }
    }
}
