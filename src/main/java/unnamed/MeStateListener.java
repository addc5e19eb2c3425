/*
 * On any event, whatever its type or payload, refreshes the MeFragment's gold bean entry through
 * refreshGoldBeanEntryOf.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class MeStateListener implements EventListener {
    final MeFragment fragment;

    public MeStateListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        MeFragment.refreshGoldBeanEntryOf(this.fragment);
    }
}
