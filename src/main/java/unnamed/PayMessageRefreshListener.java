/*
 * Implements LoadPreChatListener.onRefresh by calling AccountApi.lockAccount; the stored activity
 * is not used.
 */
package unnamed;

import com.valnetec.coco.activity.PayMessageActivity;

public class PayMessageRefreshListener implements LoadPreChatListener {
    final PayMessageActivity activity;

    public PayMessageRefreshListener(PayMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ServiceLocator2.get(AccountApi.class).lockAccount();
    }
}
