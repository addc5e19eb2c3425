package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.fragment.TTPage2Fragment;

import java.util.List;

/**
 * The followed teams arrived for a short topic list: the loading row goes, and the prompt to follow
 * teams stays only while there is nothing to show.
 */
public class FollowedTeamsCallback extends ResultCallback3<List<TeamInfo2>> {
    final TTPage2Fragment fragment;

    public FollowedTeamsCallback(TTPage2Fragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<TeamInfo2> data) {
        TTPage2Fragment.getLoadingView(fragment).setVisibility(View.GONE);
        boolean nothing = (code != 0 || data == null || data.isEmpty()) && TTPage2Fragment.getAdapter(fragment).getCount() == 0;
        TTPage2Fragment.getEmptyView(fragment).setVisibility(nothing ? View.VISIBLE : View.GONE);
    }
}
