/*
 * Opens the detail screen of the group tied to the clan the space currently holds, passing its uid
 * and an empty second argument; with no group linked the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;
import com.valnetec.coco.clan.activity.ClanSpaceActivity;

/**
 * The clan's group row: opens the group.
 */
public class ClanGroupClickListener implements View.OnClickListener {
    final ClanSpaceActivity activity;

    public ClanGroupClickListener(ClanSpaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupInfo group = ClanSpaceActivity.getClanInfo(activity).getClanGroupInfo();
        if (group != null) {
            GroupDetailActivity.start(activity, group.getGroup_uid(), "");
        }
    }
}
