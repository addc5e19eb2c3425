package unnamed;

import android.view.View;

import com.valnetec.coco.clan.activity.ClanMemberStatusListActivity;

/**
 * "撤 销" / "完 成" of a role's members: enters or leaves the mode that takes roles back.
 */
public class TitleBarCancelClickListener implements View.OnClickListener {
    final ClanMemberStatusListActivity activity;

    public TitleBarCancelClickListener(ClanMemberStatusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleEditMode();
    }
}
