/*
 * Click handler that forwards a back press to the activity hosting the top-ranked game fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.TopRankGameFragment;

public class TopRankGameBackListener implements View.OnClickListener {

    final TopRankGameFragment fragment;

    public TopRankGameBackListener(final TopRankGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // onBackPressed leaves navigation to the activity's own back handling.
        this.fragment.getActivity().onBackPressed();
    }
}
