package unnamed;

import android.view.View;

import com.valnetec.common.me.medal.UserMedalPanel;

/** A tap on the medal panel itself or on its empty tips: opens the owner's medal list. */
public class PanelClickListener implements View.OnClickListener {
    final UserMedalPanel panel;

    public PanelClickListener(UserMedalPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.openMedalList();
    }
}
