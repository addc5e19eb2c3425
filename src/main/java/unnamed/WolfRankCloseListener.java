/*
 * Click handler that finishes the activity hosting the given rank list fragment, closing the whole
 * screen rather than only the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfRankListFragment;

public class WolfRankCloseListener implements View.OnClickListener {
    final WolfRankListFragment fragment;

    public WolfRankCloseListener(WolfRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
