/*
 * Opens a user profile when a ranking row is tapped, looking the entry up by position in the
 * fragment's rank adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.game.wolf.WolfRankListFragment;

public class WolfRankItemClickListener implements AdapterView.OnItemClickListener {
    final WolfRankListFragment fragment;

    public WolfRankItemClickListener(WolfRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        WolfGameInfo info = WolfRankListFragment.getRankAdapter(this.fragment).getItem(pos);
        // Null entries and ids of zero or below are ignored. An id equal to the current uid from
        // UserManager opens the own-profile screen; any other id opens that user's profile.
        if (info != null && info.getId() > 0) {
            if (info.getId() == ServiceLocator2.getService(UserManager.class).getUid()) {
                DifferenceHandler.getHandler(DifferenceActionModule.class).openMyProfile((Context) this.fragment.getActivity());
            } else {
                DifferenceHandler.getHandler(DifferenceActionModule.class).openUserProfile(this.fragment.getActivity(), info.getId());
            }
        }
    }
}
