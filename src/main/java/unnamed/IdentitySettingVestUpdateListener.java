package unnamed;

import com.valnetec.coco.voice.fragment.VRIdentitySettingFragment;

/**
 * VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE while the identity overview is in front: its vest counts
 * are shown again.
 */
public class IdentitySettingVestUpdateListener implements EventListener<IndexedValue> {
    final VRIdentitySettingFragment fragment;

    public IdentitySettingVestUpdateListener(VRIdentitySettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, IndexedValue data) {
        if (fragment.getActivity() != null) {
            VRIdentitySettingFragment.refreshCounts(fragment);
        }
    }
}
