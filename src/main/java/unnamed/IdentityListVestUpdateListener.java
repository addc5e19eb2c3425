package unnamed;

import com.valnetec.coco.voice.fragment.VRIdentityListFragment;

/**
 * VoiceTeamEvent.TYPE_ON_VEST_MAP_UPDATE: a vest list of the room changed. Only a vest list
 * reloads; the admin list has its own event.
 */
public class IdentityListVestUpdateListener implements EventListener<IndexedValue> {
    final VRIdentityListFragment fragment;

    public IdentityListVestUpdateListener(VRIdentityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, IndexedValue data) {
        if (fragment.getActivity() != null && !VRIdentityListFragment.isAdminList(fragment)) {
            VRIdentityListFragment.reload(fragment);
        }
    }
}
