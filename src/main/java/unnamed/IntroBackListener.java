package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamIntroActivity;

/**
 * The back icon of the intro editor: leaves, asking first when the intro was changed.
 */
public class IntroBackListener implements View.OnClickListener {
    final TeamIntroActivity activity;

    public IntroBackListener(TeamIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.back();
    }
}
