package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage2Fragment;

import java.util.List;

/**
 * Asks how many teams I follow; when that differs from the count the page was built with, the
 * followed topics load again.
 */
public class FollowTeamTask extends ResultCallback3<List<TeamInfo2>> {
    final TTPage2Fragment fragment;
    final int shownCount;

    public FollowTeamTask(TTPage2Fragment fragment, int shownCount) {
        super(fragment);
        this.fragment = fragment;
        this.shownCount = shownCount;
    }

    public void execute() {
        ServiceLocator2.get(TeamTopicService.class).queryFollowedTeams(this);
    }

    @Override
    public void onResult(int code, String msg, List<TeamInfo2> teams) {
        if (code == 0 && teams != null && teams.size() != shownCount) {
            TTPage2Fragment.requestTopics(fragment);
        }
    }
}
