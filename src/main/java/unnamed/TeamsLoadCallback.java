/*
 * Handles the recommended teams for the quick follow screen: it closes the loading dialog, shows
 * failures as a toast, and otherwise stores a copy of the list on the screen, removes the teams
 * already joined, gives the adapter a random pick and refreshes the follow button.
 */
package unnamed;

import com.valnetec.coco.activity.ActivityQuickFollowTeams;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended teams arrived: those the user already follows are dropped, and up to ten of the
 * rest, picked at random, are offered (all ticked).
 */
public class TeamsLoadCallback extends ResultCallback3<List<TeamInfo2>> {
    final ActivityQuickFollowTeams activity;

    public TeamsLoadCallback(ActivityQuickFollowTeams activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<TeamInfo2> teams) {
        LoadingDialogHelper.dismissLoading();
        // A nonzero code or a null list counts as failure; a null or empty message falls back to
        // the fixed failure text.
        if (code != 0 || teams == null) {
            LoadingDialogHelper.showToast(msg == null || msg.length() == 0 ? "加载失败" : msg);
            return;
        }
        // The screen keeps its own copy, so its list is a separate object from the one this
        // callback received.
        ActivityQuickFollowTeams.setTeams(activity, new ArrayList<TeamInfo2>(teams));
        List<TeamInfo2> followed = new ArrayList<TeamInfo2>();
        // Teams the user has already joined are collected first and removed in a single call
        // afterwards.
        for (TeamInfo2 team : teams) {
            if (team.isJoined()) {
                followed.add(team);
            }
        }
        ActivityQuickFollowTeams.removeFollowedTeams(activity, followed);
        // The random pick is taken only after the removal.
        ActivityQuickFollowTeams.getAdapter(activity).setTeams(ActivityQuickFollowTeams.getRandomTeams(activity));
        ActivityQuickFollowTeams.refreshFollowButton(activity);
    }
}
