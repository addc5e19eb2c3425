/*
 * On any event, whatever its type or payload, refreshes the MeFragment's proxy entry through
 * refreshProxyEntryOf.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class MeReloadListener implements EventListener {
    final MeFragment fragment;

    public MeReloadListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        MeFragment.refreshProxyEntryOf(this.fragment);
    }
}
