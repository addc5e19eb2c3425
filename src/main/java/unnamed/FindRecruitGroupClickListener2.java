/*
 * Opens FindRecruitGroupActivity from the host MyFindFragment when the attached view is tapped.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.valnetec.coco.activity.meset.FindRecruitGroupActivity;
import com.valnetec.coco.fragment.find.MyFindFragment;

public class FindRecruitGroupClickListener2 implements View.OnClickListener {

    final MyFindFragment fragment;

    public FindRecruitGroupClickListener2(MyFindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The activity is fetched at click time, so it reflects the fragment's current host and is
        // null if the fragment is detached.
        final Activity activity = fragment.getActivity();
        FindRecruitGroupActivity.launch(activity);
    }
}
