/*
 * Loads proxy recharge notices on an AsyncTask background thread and hands them to the
 * ProxyRechargeListActivity adapter on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.coco.payment.activity.ProxyRechargeListActivity;

import java.util.ArrayList;

public class ProxyRechargeLoadTask extends AsyncTask {

    final ProxyRechargeListActivity activity;

    public ProxyRechargeLoadTask(ProxyRechargeListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadOrders();
    }

    @Override
    protected void onPostExecute(Object result) {
        showOrders((ArrayList<RechargeNotice>) result);
    }

    protected ArrayList<RechargeNotice> loadOrders(Void... params) {
        // Conversations are loaded before the account list is read, both off the UI thread.
        ServiceLocator2.get(ConversationService.class).loadConversations(10, -4);
        ArrayList<RechargeNotice> list = ServiceLocator2.get(AccountApi.class).listAccounts();
        return list;
    }

    protected void showOrders(ArrayList<RechargeNotice> result) {
        // setItems replaces the adapter's items with the whole result, and the list is then
        // redrawn.
        ProxyRechargeListActivity.getAdapter(activity).setItems(result);
        ProxyRechargeListActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
