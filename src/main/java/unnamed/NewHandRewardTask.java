/*
 * Runs on the UI thread for the page's new-hand reward action. It shows a loading indicator, then
 * fetches counter totals; NewHandRewardCallback closes the indicator.
 */
package unnamed;

import android.content.Context;

class NewHandRewardTask implements Runnable {
    final SignAwardJsBridge parent;

    NewHandRewardTask(SignAwardJsBridge parent) {
        this.parent = parent;
    }

    public void run() {
        ToastDialogUtil.showLoading((Context)this.parent.fragment.getActivity());
        ServiceLocator2.get(CounterApi.class).fetchCounterTotals(new NewHandRewardCallback(this, this.parent.fragment));
    }
}
