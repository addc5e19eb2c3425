package unnamed;

import com.valnetec.coco.voice.fragment.VRIdentitySettingFragment;

import java.util.Set;

/**
 * The room's vest lists have loaded: the identity overview shows the admin count and the count of
 * each vest. A failure leaves the counts as they were.
 */
public class VestMapRequestCallback extends ResultCallback3 {
    final VRIdentitySettingFragment fragment;

    public VestMapRequestCallback(VRIdentitySettingFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0 || fragment.getActivity() == null) {
            return;
        }
        Set<Integer> admins = ServiceLocator.get(VoiceRoomService.class).getAdminUids();
        VRIdentitySettingFragment.showAdminCount(fragment, admins == null ? 0 : admins.size());
        VRIdentitySettingFragment.refreshCounts(fragment);
    }
}
