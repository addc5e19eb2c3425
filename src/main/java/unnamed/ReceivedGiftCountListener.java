/*
 * On each event, shows the value of getAccountId from the AccountApi manager in the MeFragment's
 * gold count text, with negative values shown as 0.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class ReceivedGiftCountListener implements EventListener {
    final MeFragment fragment;

    public ReceivedGiftCountListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        int count = ServiceLocator2.getManager(AccountApi.class).getAccountId();
        if (count < 0) {
            count = 0;
        }
        MeFragment.getGoldCountText(this.fragment).setText(String.valueOf(count));
    }
}
