/*
 * Rebuilds CartApi's stored items from GroupMessageAdapter's data on a background thread, then
 * redraws the adapter. doInBackground clears CartApi and adds each group's child list in
 * groupNames order; onPostExecute runs on the UI thread and calls notifyDataSetChanged.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Iterator;
import java.util.List;

class RefreshListTask extends AsyncTask {
    final GroupMessageAdapter adapter;

    RefreshListTask(GroupMessageAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    protected Void refreshData(Void[] params) {
        ServiceLocator2.get(CartApi.class).clearCart();
        // Reads the adapter's collections off the main thread, so they must not change while the
        // task runs.
        Iterator iterator = this.adapter.groupNames.iterator();
        while(iterator.hasNext()) {
            List items = (List) this.adapter.childrenMap.get(iterator.next());
            ServiceLocator2.get(CartApi.class).addCartItems(items);
        }

        return null;
    }

    protected void onRefreshDone(Void result) {
        // The raw-typed AsyncTask overrides below forward to these typed methods.
        super.onPostExecute(result);
        if(this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    protected Object doInBackground(Object[] params) {
        return this.refreshData(((Void[]) params));
    }

    protected void onPostExecute(Object result) {
        this.onRefreshDone(((Void) result));
    }
}
