/*
 * Turns a change of the friend verification switch into a settings map with one entry:
 * add_friends_verification set to "1" or "0". It sends the map through the fragment's settings
 * service together with the fragment's update listener.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.valnetec.coco.fragment.meset.PrivacySetFragment;

import java.util.Map;

/**
 * 好友验证设置开关监听器
 *
 */
public class FriendVerifySwitchListener implements SwitchListener {
    final PrivacySetFragment fragment;

    public FriendVerifySwitchListener(PrivacySetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchChanged(boolean isChecked) {
        // A new map is built on every change, so each request carries only this one key.
        Map<String, String> settings = new ArrayMap<String, String>();
        if(isChecked) {
            settings.put("add_friends_verification", String.valueOf(1));
            PrivacySetFragment.getSettingsService(fragment).updateUserSetting(settings, PrivacySetFragment.getUpdateListener(fragment));
        } else {
            settings.put("add_friends_verification", String.valueOf(0));
            PrivacySetFragment.getSettingsService(fragment).updateUserSetting(settings, PrivacySetFragment.getUpdateListener(fragment));
        }
    }
}
