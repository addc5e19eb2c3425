/*
 * Click handler that forwards a back press to the activity hosting the top-ranked game detail
 * fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.TopRankGameDetailFragment;

public class TopRankGameDetailBackListener implements View.OnClickListener {

    final TopRankGameDetailFragment fragment;

    public TopRankGameDetailBackListener(final TopRankGameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Unlike finish, onBackPressed lets the activity's back handling decide what closes.
        this.fragment.getActivity().onBackPressed();
    }
}
