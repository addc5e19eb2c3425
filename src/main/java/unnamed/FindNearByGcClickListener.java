/*
 * Opens FindNearByGCActivity from the host MyFindFragment's activity when the attached view is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.FindNearByGCActivity;
import com.valnetec.coco.fragment.find.MyFindFragment;

public class FindNearByGcClickListener implements View.OnClickListener {

    final MyFindFragment fragment;

    public FindNearByGcClickListener(MyFindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is read at click time, so the fragment must still be attached to pass an
        // activity.
        FindNearByGCActivity.launch(fragment.getActivity());
    }
}
