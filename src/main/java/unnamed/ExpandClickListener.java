package unnamed;

import android.view.View;

import com.valnetec.common.me.medal.UserMedalPanel;

/** The medal panel's expand toggle: shows all medals or the collapsed rows again. */
public class ExpandClickListener implements View.OnClickListener {
    final UserMedalPanel panel;

    public ExpandClickListener(UserMedalPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.getAdapter() != null) {
            panel.getAdapter().toggleExpanded();
        }
    }
}
