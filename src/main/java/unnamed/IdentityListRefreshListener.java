package unnamed;

import com.valnetec.coco.voice.fragment.VRIdentityListFragment;

/**
 * TYPE_REFRESH_VOICE_TEAM_ROOM: the room's admins or vests changed, so the identity list loads
 * again.
 */
public class IdentityListRefreshListener implements EventListener<IndexedValue> {
    final VRIdentityListFragment fragment;

    public IdentityListRefreshListener(VRIdentityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, IndexedValue data) {
        if (fragment.getActivity() != null) {
            VRIdentityListFragment.reload(fragment);
        }
    }
}
