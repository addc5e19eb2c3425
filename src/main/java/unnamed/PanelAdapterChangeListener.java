package unnamed;

import com.valnetec.common.me.medal.UserMedalPanel;

/** Redraws the medal panel (grid, empty tips, expand toggle) when its adapter changes. */
public class PanelAdapterChangeListener implements AdapterChangeListener {
    final UserMedalPanel panel;

    public PanelAdapterChangeListener(UserMedalPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAdapterChanged(ExpandableGridAdapter<?> adapter) {
        panel.refresh();
    }
}
