/*
 * Click handler for the quit tip of the float settings panel. It logs an analytics event and then
 * hides the float middle panel.
 */
package unnamed;

import android.view.View;

import com.valnetec.core.CocoCoreApplication;

class FloatSettingsTipListener implements View.OnClickListener {

    FloatSettingsTipListener(FloatSettingsController par) {
        controller = par;
    }

    final FloatSettingsController controller;

    public void onClick(View v) {

        Analytics.logEvent(CocoCoreApplication.getAppContext(), "82");
        FloatViewManager.getInstance().hideMiddlePanel();
    }

}
