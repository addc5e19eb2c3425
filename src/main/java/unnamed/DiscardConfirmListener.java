/*
 * Closes the team intro editor on confirmation; nothing is saved before finish, so the unsaved
 * changes are dropped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamIntroActivity;

/**
 * "Give up" the changed intro: the editor closes.
 */
public class DiscardConfirmListener implements View.OnClickListener {
    final TeamIntroActivity activity;

    public DiscardConfirmListener(TeamIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
