package unnamed;

import android.view.View;

import com.valnetec.common.me.medal.UserMedalPanel;

/** The medal panel's title row: opens the owner's medal list. */
public class MedalPanelTitleClickListener implements View.OnClickListener {
    final UserMedalPanel panel;

    public MedalPanelTitleClickListener(UserMedalPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.openMedalList();
    }
}
