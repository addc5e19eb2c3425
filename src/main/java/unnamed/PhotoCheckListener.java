/*
 * On an event, calls subscribeFollowStateOf when the received gift layout exists but has no
 * children, or when the sent gift layout is missing or empty. A missing received layout alone does
 * not trigger the call.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class PhotoCheckListener implements EventListener {
    final MeFragment fragment;

    public PhotoCheckListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    public void onEvent(String type, Object event) {
        if ((MeFragment.getReceivedGiftLayout(this.fragment) != null && MeFragment.getReceivedGiftLayout(this.fragment).getChildCount() == 0) || MeFragment.getMissiveGiftLayout(this.fragment) == null || MeFragment.getMissiveGiftLayout(this.fragment).getChildCount() == 0) {
            MeFragment.subscribeFollowStateOf(this.fragment);
        }
    }
}
