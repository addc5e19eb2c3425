/*
 * Back-button handler that finishes the activity hosting the given RecommendFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.RecommendFragment;

public class RecommendBackClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    public RecommendBackClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment must be attached at click time.
        fragment.getActivity().finish();
    }
}
