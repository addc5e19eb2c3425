package unnamed;

import android.view.View;

import android.support.v4.app.Fragment;

/**
 * A click on one of a rank screen's podium cards opens that user's contact page.
 */
public class ZhuboCardClickListener implements View.OnClickListener {
    final Fragment fragment;
    final RankUser user;

    public ZhuboCardClickListener(Fragment fragment, RankUser user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(fragment.getActivity(), user.getUid());
    }
}
