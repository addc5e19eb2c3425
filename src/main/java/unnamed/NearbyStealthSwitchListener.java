/*
 * Turns a change of the stealth-for-nearby switch into a one-entry settings map,
 * stealth_for_nearby set to "1" or "0". It sends the map through the fragment's settings service
 * with the fragment's update listener.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.valnetec.coco.fragment.meset.PrivacySetFragment;

import java.util.Map;

/**
 * 附近的隐身设置开关监听器
 *
 */
public class NearbyStealthSwitchListener implements SwitchListener {
    final PrivacySetFragment fragment;

    public NearbyStealthSwitchListener(PrivacySetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        // 修改对附近的人隐身设置
        Map<String, String> settings = new ArrayMap<String, String>();
        // Both branches differ only in the value, and each sends its own request at once, so every
        // toggle produces one update call.
        if(isChecked) {
            settings.put("stealth_for_nearby", String.valueOf(1));
            PrivacySetFragment.getSettingsService(fragment).updateUserSetting(settings, PrivacySetFragment.getUpdateListener(fragment));
        } else {
            settings.put("stealth_for_nearby", String.valueOf(0));
            PrivacySetFragment.getSettingsService(fragment).updateUserSetting(settings, PrivacySetFragment.getUpdateListener(fragment));
        }
    }
}
