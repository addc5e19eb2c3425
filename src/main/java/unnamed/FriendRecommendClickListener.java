/*
 * Click handler that opens RecommendActivity from the activity hosting the given FriendFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.RecommendActivity;
import com.valnetec.coco.fragment.contact.FriendFragment;

/**
 * 推荐
 */
public class FriendRecommendClickListener implements View.OnClickListener {

    final FriendFragment fragment;

    public FriendRecommendClickListener(FriendFragment friendFragment) { this.fragment = friendFragment; }

    @Override
    public void onClick(View v) {
        // The fragment must still be attached at click time.
        RecommendActivity.launch(fragment.getActivity());
    }
}
