/*
 * On a successful result while the fragment is attached, rebinds the top card, and also the
 * avatars unless skipReset is set. The response map is never read.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

import java.util.Map;

public class RoomRefreshCallback extends ResultCallback3 {
    final RoomMainFragment fragment;
    final boolean skipReset;

    public RoomRefreshCallback(RoomMainFragment roomMainFragment, Object owner, boolean z) {
        super(owner);
        this.fragment = roomMainFragment;
        this.skipReset = z;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleResult(code, msg, (Map) data);
    }

    public void handleResult(int code, String msg, Map map) {
        // Both getActivity and isAdded are checked, so a response that arrives after the fragment
        // is gone changes nothing.
        if (code == 0 && this.fragment.getActivity() != null && this.fragment.isAdded()) {
            RoomMainFragment.callBindTopCard(this.fragment);
            if (!this.skipReset) {
                RoomMainFragment.callBindAvatars(this.fragment);
            }
        }
    }
}
