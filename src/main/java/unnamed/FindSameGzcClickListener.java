/*
 * Opens FindSameGZCActivity from the host MyFindFragment's activity when the attached view is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.FindSameGZCActivity;
import com.valnetec.coco.fragment.find.MyFindFragment;

public class FindSameGzcClickListener implements View.OnClickListener {

    final MyFindFragment fragment;

    public FindSameGzcClickListener(MyFindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The activity is looked up on each click, so the fragment must be attached when the tap
        // arrives.
        FindSameGZCActivity.launch(fragment.getActivity());
    }
}
