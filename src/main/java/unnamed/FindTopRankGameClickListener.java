/*
 * Opens FindTopRankGameActivity from the host MyFindFragment's activity when the attached view is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.FindTopRankGameActivity;
import com.valnetec.coco.fragment.find.MyFindFragment;

public class FindTopRankGameClickListener implements View.OnClickListener {

    final MyFindFragment fragment;

    public FindTopRankGameClickListener(MyFindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The activity is looked up on each click, so the fragment must be attached when the tap
        // arrives.
        FindTopRankGameActivity.launch(fragment.getActivity());
    }
}
