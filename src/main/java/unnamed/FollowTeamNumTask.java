package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage1Fragment;

import java.util.List;

/**
 * Asks how many teams I follow; when that differs from the count the page was built with, the
 * forum home's first page loads again (recommended topics when none, my teams' topics otherwise).
 */
public class FollowTeamNumTask extends ResultCallback3<List<TeamInfo2>> {
    final TTPage1Fragment fragment;
    final int shownCount;

    public FollowTeamNumTask(TTPage1Fragment fragment, int shownCount) {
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
            TTPage1Fragment.requestRefresh(fragment);
        }
    }
}
