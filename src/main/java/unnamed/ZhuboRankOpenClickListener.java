/*
 * Opens the contact detail of one RankUser by uid through the NavigatorModule handler, using the
 * fragment's activity as the context.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.ZhuboRankFragment;

public class ZhuboRankOpenClickListener implements android.view.View.OnClickListener {
    final ZhuboRankFragment fragment;
    final RankUser item;

    public ZhuboRankOpenClickListener(final ZhuboRankFragment fragment, final RankUser item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(this.fragment.getActivity(), this.item.getUid());
    }
}
