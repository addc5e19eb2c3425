/*
 * Splits a stock gift list into the fragment's pages on the background thread, then builds the
 * shelves on the UI thread. It works through the owning callback's `shelfFragment`, which is
 * shared state.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;

class ExistShelfLoadTask extends AsyncTask<Void, Void, ArrayList<GiftConfigItem>> {
    final ExistShelfCallback owner;
    final ArrayList gifts;

    ExistShelfLoadTask(ExistShelfCallback existShelfCallback, ArrayList arrayList) {
        super();
        this.owner = existShelfCallback;
        this.gifts = arrayList;
    }

    @Override
    protected ArrayList<GiftConfigItem> doInBackground(Void... voids) {
        return loadInBackground(voids);
    }

    @Override
    protected void onPostExecute(ArrayList<GiftConfigItem> arrayList) {
        onLoaded(arrayList);
    }

    /**
     * The paging itself happens inside `splitIntoPages`, which writes into the fragment. The null
     * return value is never read, because `onLoaded` ignores its argument.
     */
    protected ArrayList<GiftConfigItem> loadInBackground(Void... voids) {
        owner.shelfFragment.splitIntoPages(gifts);
        return null;
    }

    protected void onLoaded(ArrayList<GiftConfigItem> arrayList) {
        super.onPostExecute(arrayList);
        // The fragment may have been detached while the task ran, so shelves are built only if it
        // still has an activity.
        if (owner.shelfFragment.getActivity() != null) {
            owner.shelfFragment.setupShelves();
        }
    }
}
