package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valnetec.coco.team_topic.activity.HisTeamListActivity;

/**
 * "All my teams" in the header of the forum home's pages: opens the list of teams I follow.
 */
public class TopicFollowHeaderClickListener implements View.OnClickListener {
    final Fragment fragment;

    public TopicFollowHeaderClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), HisTeamListActivity.class);
        intent.putExtra("req_uid", ServiceLocator2.get(UserManager.class).getUid());
        fragment.startActivity(intent);
    }
}
