/*
 * On any event, whatever its type or payload, makes the MeFragment subscribe to gift updates
 * through subscribeGiftUpdatesOf.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class MeCoinListener implements EventListener {
    final MeFragment fragment;

    public MeCoinListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        MeFragment.subscribeGiftUpdatesOf(this.fragment);
    }
}
