package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamCreateStep1Activity;

/**
 * "Give up" creating a team: the draft is dropped and the step closes.
 */
public class DiscardDialogListener implements View.OnClickListener {
    final TeamCreateStep1Activity activity;

    public DiscardDialogListener(TeamCreateStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.get(TeamService.class).cancelCreatingTeam();
        activity.finish();
    }
}
