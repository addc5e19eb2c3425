/*
 * Opens the rank achievement screen for the contact shown by a ContactDetailFragment when the
 * attached view is clicked, passing the fragment's activity and the contact id.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.coco.rank.activity.RankAchievementActivity;

public class AchievementClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public AchievementClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RankAchievementActivity.launchForUid(this.fragment.getActivity(), ContactDetailFragment.getContactId(this.fragment));
    }
}
