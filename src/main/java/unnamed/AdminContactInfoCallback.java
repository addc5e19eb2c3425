package unnamed;

import com.valnetec.coco.voice.fragment.VRIdentityListFragment;

import java.util.List;

/**
 * Receives the room admins' contact records for the first-generation identity list. A failure
 * leaves the list as it was.
 */
public class AdminContactInfoCallback extends ResultCallback3<List<ContactInfo>> {
    final VRIdentityListFragment fragment;

    public AdminContactInfoCallback(VRIdentityListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<ContactInfo> members) {
        if (code == 0 && fragment.getActivity() != null) {
            VRIdentityListFragment.showMembers(fragment, members);
        }
    }
}
