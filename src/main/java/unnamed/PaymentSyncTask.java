/*
 * Background job started by notifyError. It reloads the cached balances and first-pay flag from
 * preferences, then deletes recharge notices last updated more than 604800000 ms (seven days) ago.
 */
package unnamed;

import android.os.AsyncTask;

class PaymentSyncTask extends AsyncTask<Void, Void, Void> {

    final PaymentManager paymentManager;

    PaymentSyncTask(PaymentManager paymentManager) {
        this.paymentManager = paymentManager;
    }

    @Override
    protected Void doInBackground(Void... params) {
        paymentManager.loadBalances();

        paymentManager.deleteMessagesBefore(System.currentTimeMillis() - 604800000);
        return null;
    }
}
