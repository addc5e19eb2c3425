/*
 * On each event, writes getAccountCount from the AccountApi manager into the MeFragment's diamond
 * count text, showing 0 in place of any negative value.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class SentGiftCountListener implements EventListener {
    final MeFragment fragment;

    public SentGiftCountListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        int count = ServiceLocator2.getManager(AccountApi.class).getAccountCount();
        if (count < 0) {
            count = 0;
        }
        MeFragment.getDiamondCountText(this.fragment).setText(String.valueOf(count));
    }
}
