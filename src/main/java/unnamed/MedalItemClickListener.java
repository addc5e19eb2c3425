package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.MedalShowcaseActivity;
import com.valnetec.common.me.medal.UserMedalPanel;

/**
 * A medal tapped in a medal grid. On the coco showcase it is selected, and a medal not yet lit
 * up is offered for lighting up; on a UserMedalPanel its tips (name, description) are shown.
 */
public class MedalItemClickListener implements AdapterView.OnItemClickListener {
    final MedalShowcaseActivity activity;
    final UserMedalPanel panel;

    public MedalItemClickListener(MedalShowcaseActivity activity) {
        this.activity = activity;
        this.panel = null;
    }

    public MedalItemClickListener(UserMedalPanel panel) {
        this.activity = null;
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof UserMedalInfo)) return;
        UserMedalInfo medal = (UserMedalInfo) item;
        if (panel != null) {
            panel.showMedalTips(medal);
            return;
        }
        MedalShowcaseActivity.setSelectedPosition(activity, position);
        if (medal.getState() == 0) {
            MedalShowcaseActivity.offerClaim(activity, medal);
        }
    }
}
