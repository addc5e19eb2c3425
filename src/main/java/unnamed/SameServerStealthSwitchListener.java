/*
 * Turns a change of the same-server stealth switch into a one-entry settings map,
 * stealth_for_the_same_server set to "1" or "0". It sends the map through the fragment's settings
 * service with the fragment's update listener.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.valnetec.coco.fragment.meset.PrivacySetFragment;

import java.util.Map;

/**
 * 同服务器的隐身设置开关监听器
 *
 */
public class SameServerStealthSwitchListener implements SwitchListener {
    final PrivacySetFragment fragment;

    public SameServerStealthSwitchListener(PrivacySetFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSwitchChanged(boolean isChecked) {
        // A new map is built for each change, so each request carries only this key and no other
        // settings.
        Map<String, String> settings = new ArrayMap<String, String>();
        if(isChecked) {
            settings.put("stealth_for_the_same_server", String.valueOf(1));
            PrivacySetFragment.getSettingsService(fragment).updateUserSetting(settings, PrivacySetFragment.getUpdateListener(fragment));
        } else {
            settings.put("stealth_for_the_same_server", String.valueOf(0));
            PrivacySetFragment.getSettingsService(fragment).updateUserSetting(settings, PrivacySetFragment.getUpdateListener(fragment));
        }
    }
}
