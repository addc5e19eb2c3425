/*
 * Opens the honor list for the signed-in account. Its uid, head image URL and nickname are read
 * from UserManager at click time; with no account info the click does nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MedalShowcaseActivity;
import com.valnetec.common.me.medal.HonorListActivity;

/** The coco showcase's "荣誉簿": the signed-in user's honor book. */
public class MedalHonorBookClickListener implements View.OnClickListener {
    final MedalShowcaseActivity activity;

    public MedalHonorBookClickListener(MedalShowcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountInfo me = ServiceLocator2.get(UserManager.class).getAccountInfo();
        // The null check keeps a missing account from throwing on the calls below.
        if (me != null) {
            HonorListActivity.startHonorList(activity, me.getUid(), me.getHeadImgUrl(), me.getNickname());
        }
    }
}
