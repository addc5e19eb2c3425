/*
 * Click handler that opens FindSameGZCActivity from the activity hosting the given
 * RecommendFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.FindSameGZCActivity;
import com.valnetec.coco.fragment.contact.RecommendFragment;

public class FindSameGZCClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    public FindSameGZCClickListener(RecommendFragment recommendFragment) { this.fragment = recommendFragment; }

    @Override
    public void onClick(View v) {
        // The fragment must be attached so that getActivity() yields a context.
        FindSameGZCActivity.launch(fragment.getActivity());
    }
}
