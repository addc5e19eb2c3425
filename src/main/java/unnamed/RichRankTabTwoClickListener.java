/*
 * Click handler for the second period tab. It acts only while the fragment's thisWeek flag is
 * true: it sets the flag to false, unselects the today tab with color new_c1, marks the yesterday
 * tab selected with new_c10, and starts a list refresh. A tap when the flag is already false does
 * nothing, so no reload is started.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.rank.RichRankFragment;

public class RichRankTabTwoClickListener implements android.view.View.OnClickListener {
    final RichRankFragment fragment;

    public RichRankTabTwoClickListener(final RichRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (RichRankFragment.getThisWeek(this.fragment)) {
            RichRankFragment.setThisWeek(this.fragment, false);
            RichRankFragment.getTodayTab(this.fragment).setSelected(false);
            RichRankFragment.getTodayTab(this.fragment).setTextColor(CompatUtil.getColor2(this.fragment.getActivity(), R.color
                    .new_c1));
            RichRankFragment.getYesterdayTab(this.fragment).setSelected(true);
            RichRankFragment.getYesterdayTab(this.fragment).setTextColor(CompatUtil.getColor2(this.fragment.getActivity(), R.color
                    .new_c10));
            this.fragment.listView.startRefresh();
        }
    }
}
