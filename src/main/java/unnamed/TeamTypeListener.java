/*
 * Reacts to a group event whose data is a GameInfo by storing that game on the team creation
 * screen, showing its name and logo in the screen's views and enabling the Next button; the views
 * are fetched through the screen's static accessors.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.activity.TeamCreateSetTypeActivity;

/**
 * A game was picked for a game team: it is shown and Next becomes usable.
 */
public class TeamTypeListener implements EventListener<GroupEvent> {
    final TeamCreateSetTypeActivity activity;

    public TeamTypeListener(TeamCreateSetTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, GroupEvent event) {
        // A missing event, or data of any other type, leaves the screen untouched, so Next keeps
        // its previous state.
        if (event == null || !(event.data instanceof GameInfo)) {
            return;
        }
        GameInfo game = (GameInfo) event.data;
        TeamCreateSetTypeActivity.setGameInfo(activity, game);
        TeamCreateSetTypeActivity.getTypeNameView(activity).setText(game.getmName());
        // The default team logo is passed as the fallback picture for the game's logo URL.
        ImageLoadHelper.displayImage(game.getmLogoURL(), TeamCreateSetTypeActivity.getLogoView(activity), R.drawable.team_default_logo);
        TeamCreateSetTypeActivity.getLogoView(activity).setVisibility(View.VISIBLE);
        TeamCreateSetTypeActivity.getNextButton(activity).setEnabled(true);
    }
}
