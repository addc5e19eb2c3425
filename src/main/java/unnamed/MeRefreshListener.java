/*
 * On any event, whatever its type or payload, has the MeFragment reload its vest image through
 * loadVestImageOf.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class MeRefreshListener implements EventListener {
    final MeFragment fragment;

    public MeRefreshListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        MeFragment.loadVestImageOf(this.fragment);
    }
}
