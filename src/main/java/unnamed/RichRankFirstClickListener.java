package unnamed;

import android.view.View;

import com.valnetec.coco.rank.fragment.RichRankFragment;

/** The first place of the coco wealth board tapped: opens that user's profile. */
public class RichRankFirstClickListener implements View.OnClickListener {
    final RichRankFragment fragment;
    final RankUser user;

    public RichRankFirstClickListener(RichRankFragment fragment, RankUser user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null && user != null) {
            DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(fragment.getActivity(), user.getUid());
        }
    }
}
