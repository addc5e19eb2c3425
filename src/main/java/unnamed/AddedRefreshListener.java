/*
 * Event listener that, on any event, re-subscribes its MeFragment to the signed-anchor state, but
 * only while the fragment is attached (isAdded).
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

/**
 * 签约主播状态监听器
 * 
 */
public class AddedRefreshListener implements EventListener {
    final MeFragment fragment;

    public AddedRefreshListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object container) {
        if (fragment.isAdded()) {
            MeFragment.subscribeSignedAnchorStateOf(fragment);
        }
    }
}
