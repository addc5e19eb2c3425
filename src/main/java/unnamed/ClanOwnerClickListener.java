package unnamed;

import android.view.View;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.clan.activity.ClanInfoActivity;
import com.valnetec.core.manager.model.ClanInfo;

/**
 * The owner row of a clan's info: opens the owner's card (nothing when the owner is me).
 */
public class ClanOwnerClickListener implements View.OnClickListener {
    final ClanInfoActivity activity;
    final AccountInfo currentUser;

    public ClanOwnerClickListener(ClanInfoActivity activity, AccountInfo currentUser) {
        this.activity = activity;
        this.currentUser = currentUser;
    }

    @Override
    public void onClick(View v) {
        ClanInfo clan = ClanInfoActivity.getClanInfo(activity);
        if (clan != null && (currentUser == null || clan.getOwner() != currentUser.getUid())) {
            ContactDetailActivity.start(activity, clan.getOwner());
        }
    }
}
