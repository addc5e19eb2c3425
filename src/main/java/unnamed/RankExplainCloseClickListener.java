/*
 * Closes the rank explanation screen by finishing the activity that hosts the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.RankExplainFragment;

public class RankExplainCloseClickListener implements View.OnClickListener {
    final RankExplainFragment fragment;

    public RankExplainCloseClickListener(RankExplainFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
