/*
 * Handles a payment result event for the MeFragment. When the event's code is 0, it calls
 * logoutAccount on the AccountApi manager; other codes do nothing.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class GiftRefreshListener implements EventListener {
    final MeFragment fragment;

    public GiftRefreshListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        handleRefreshEvent(type, (PaymentResultEvent) event);
    }

    public void handleRefreshEvent(String type, PaymentResultEvent data) {
        if (data.code == 0) {
            ServiceLocator2.getManager(AccountApi.class).logoutAccount();
        }
    }
}
