/*
 * On any event, whatever its type or payload, makes the MeFragment subscribe to asset updates
 * through subscribeAssetUpdatesOf.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class MeWalletListener implements EventListener {
    final MeFragment fragment;

    public MeWalletListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        MeFragment.subscribeAssetUpdatesOf(this.fragment);
    }
}
