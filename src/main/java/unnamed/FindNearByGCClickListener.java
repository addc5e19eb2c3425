/*
 * Click handler that opens FindNearByGCActivity from the activity hosting the given
 * RecommendFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.FindNearByGCActivity;
import com.valnetec.coco.fragment.contact.RecommendFragment;

/**
 * 附近的群
 */
public class FindNearByGCClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    public FindNearByGCClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onClick(View v) {
        // launch receives getActivity(), so the fragment must be attached at click time.
        FindNearByGCActivity.launch(fragment.getActivity());
    }
}
