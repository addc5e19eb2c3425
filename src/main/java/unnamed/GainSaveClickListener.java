/*
 * Confirm handler for the gain panel that stores the chosen mode and level in preferences and then
 * hands the click on to the caller's listener.
 */
package unnamed;

import android.view.View;

import com.valnetec.core.CocoCoreApplication;

class GainSaveClickListener implements View.OnClickListener {
    final GainControlView parent;
    final View.OnClickListener listener;

    GainSaveClickListener(GainControlView gainControlView, View.OnClickListener each) {
        this.parent = gainControlView;
        this.listener = each;
    }

    @Override
    public void onClick(View v) {
        // Auto mode writes debug_gain 0 and keeps the old gain_level. Manual mode writes -1 and
        // the current progress, e.g. 30, which the next GainControlView shows as 75 % with manual
        // selected.
        if (parent.autoGain) {
            ServiceLocator2.get(MainApi.class).getGroupAt(0);
            PreferenceStore.get(CocoCoreApplication.getAppContext()).putInt("debug_gain", 0);
        } else {
            PreferenceStore.get(CocoCoreApplication.getAppContext()).putInt("debug_gain", -1);
            ServiceLocator2.get(MainApi.class).getGroupAt(parent.gainSeekBar.getProgress());
            PreferenceStore.get(CocoCoreApplication.getAppContext()).putInt("gain_level", parent.gainSeekBar.getProgress());
        }
        listener.onClick(v);
    }
}
