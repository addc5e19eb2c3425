/*
 * Sends the edited intro of the team, with a loading dialog on screen, and TeamSavedCallback
 * handles the answer.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamIntroActivity;

/**
 * Saves the team's intro; the editor closes once saved.
 */
public class IntroSaveClickListener implements View.OnClickListener {
    final TeamIntroActivity activity;

    public IntroSaveClickListener(TeamIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard closes before the dialog shows.
        TeamIntroActivity.hideKeyboard(activity);
        LoadingDialogHelper.showLoading("", activity);
        // The intro goes as the third argument, with null in the other slots.
        ServiceLocator2.get(TeamService.class).updateTeam(TeamIntroActivity.getTeamId(activity), null,
                TeamIntroActivity.getIntroduce(activity), null, new TeamSavedCallback(activity));
    }
}
