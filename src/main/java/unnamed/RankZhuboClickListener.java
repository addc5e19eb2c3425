/*
 * Click handler bound to one rank entry; a click opens that user's contact detail page through the
 * NavigatorModule handler, with the fragment's activity as context.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.rank.ZhuboRankFragment;

public class RankZhuboClickListener implements View.OnClickListener {

    final ZhuboRankFragment fragment;
    final RankUser rankItem;

    public RankZhuboClickListener(ZhuboRankFragment fragment, RankUser rankItem) {
        this.fragment = fragment;
        this.rankItem = rankItem;
    }

    @Override
    public void onClick(View view) {
        DifferenceHandler.getHandler(NavigatorModule.class)
                .openContactDetail(fragment.getActivity(), rankItem.getUid());
    }
}
