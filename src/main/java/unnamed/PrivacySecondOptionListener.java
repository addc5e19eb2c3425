/*
 * Handles the second of three privacy options: it selects this option's check alone and saves
 * level 1 for the category the fragment is editing. Level 1 is stored both locally and on the
 * server through the settings service.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.valnetec.coco.fragment.meset.PrivacyAccessAuthFragment;

import java.util.Map;

public class PrivacySecondOptionListener implements View.OnClickListener {
    final PrivacyAccessAuthFragment privacyFragment;

    public PrivacySecondOptionListener(PrivacyAccessAuthFragment privacyFragment) {
        this.privacyFragment = privacyFragment;
    }

    @Override
    public void onClick(View view) {
        // The three checks act as one exclusive choice, so all three are set on every click. They
        // change even when the category turns out to be unknown.
        PrivacyAccessAuthFragment.getFirstCheck(this.privacyFragment).setSelected(false);
        PrivacyAccessAuthFragment.getSecondCheck(this.privacyFragment).setSelected(true);
        PrivacyAccessAuthFragment.getThirdCheck(this.privacyFragment).setSelected(false);
        // A new map per click holds exactly one key, so each request updates only the current
        // category.
        Map<String, String> settingsMap = new ArrayMap();
        int privacyLevel = 1;
        switch (PrivacyAccessAuthFragment.getCategory(this.privacyFragment)) {
            case "peimission_category_bar_0":
                settingsMap.put("bar_permission", String.valueOf(privacyLevel));
                PrivacyAccessAuthFragment.getPrivacySettings(this.privacyFragment).setBarPermission(privacyLevel);
                PrivacyAccessAuthFragment.getSettingsService(this.privacyFragment).updateUserSetting(settingsMap, PrivacyAccessAuthFragment.getUpdateListener(this.privacyFragment));
                return;
            // The category string is matched exactly as written; "peimission_category_topic_1"
            // sends {"topic_permission": "1"}.
            case "peimission_category_topic_1":
                settingsMap.put("topic_permission", String.valueOf(privacyLevel));
                // The local settings object is updated before the request is sent, so the screen
                // shows the new level without waiting for the reply.
                PrivacyAccessAuthFragment.getPrivacySettings(this.privacyFragment).setTopicPermission(privacyLevel);
                PrivacyAccessAuthFragment.getSettingsService(this.privacyFragment).updateUserSetting(settingsMap, PrivacyAccessAuthFragment.getUpdateListener(this.privacyFragment));
                return;
            default:
                // Any other category only logs; nothing is stored or sent.
                Logger2.log("PrivacyAccessAuthFragment", "未知的设置");
                return;
        }
    }
}
