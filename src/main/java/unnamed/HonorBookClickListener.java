/*
 * Reads the signed-in account from UserManager when the click happens and opens HonorListActivity
 * with its uid, avatar url and nickname.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.medal.HonorListActivity;
import com.valnetec.common.me.welfare.MedalShowcaseActivity;

/**
 * The title bar's "荣誉簿": the signed-in user's honor book.
 */
public class HonorBookClickListener implements View.OnClickListener {
    final MedalShowcaseActivity activity;

    public HonorBookClickListener(MedalShowcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountInfo me = ServiceLocator2.get(UserManager.class).getAccountInfo();
        // With no signed-in account, the click does nothing.
        if (me != null) {
            HonorListActivity.startHonorList(activity.getActivity(), me.getUid(), me.getHeadImgUrl(), me.getNickname());
        }
    }
}
