/*
 * Click handler for the first period tab. It acts only while the fragment's thisWeek flag is
 * false: it sets the flag to true, marks the today tab selected with color new_c10, unselects the
 * yesterday tab with new_c1, and starts a list refresh. A tap when the flag is already true does
 * nothing, so no reload is started.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.rank.RichRankFragment;

public class RichRankTabOneClickListener implements android.view.View.OnClickListener {
    final RichRankFragment fragment;

    public RichRankTabOneClickListener(final RichRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!RichRankFragment.getThisWeek(this.fragment)) {
            RichRankFragment.setThisWeek(this.fragment, true);
            RichRankFragment.getTodayTab(this.fragment).setSelected(true);
            RichRankFragment.getTodayTab(this.fragment).setTextColor(CompatUtil.getColor2(this.fragment.getActivity(), R.color
                    .new_c10));
            RichRankFragment.getYesterdayTab(this.fragment).setSelected(false);
            RichRankFragment.getYesterdayTab(this.fragment).setTextColor(CompatUtil.getColor2(this.fragment.getActivity(), R.color
                    .new_c1));
            this.fragment.listView.startRefresh();
        }
    }
}
