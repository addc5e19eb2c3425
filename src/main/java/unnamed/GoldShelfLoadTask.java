/*
 * Loads the gift config list from `ConfigApi` on a background thread and keeps only items whose
 * price type equals the fragment's shelf type. It pages those items into the fragment before
 * returning. On the UI thread it builds the shelves, or shows a failure dialog with a retry
 * listener.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.common.gift.GoldShelfFragment;

import java.util.ArrayList;
import java.util.List;

public class GoldShelfLoadTask extends AsyncTask<Void, Void, ArrayList<GiftConfigItem>> {
    final GoldShelfFragment fragment;

    public GoldShelfLoadTask(GoldShelfFragment goldShelfFragment) {
        this.fragment = goldShelfFragment;
    }

    @Override
    protected ArrayList<GiftConfigItem> doInBackground(Void... voids) {
        return loadInBackground(voids);
    }

    @Override
    protected void onPostExecute(ArrayList<GiftConfigItem> arrayList) {
        onLoaded(arrayList);
    }

    protected ArrayList<GiftConfigItem> loadInBackground(Void... voids) {
        List<GiftConfigItem> configItems = ServiceLocator2.getService(ConfigApi.class).getConfigItems();
        // A null or empty source returns null, which `onLoaded` treats as failure. A non-empty
        // source with no matching items returns an empty list, which counts as success.
        if (configItems == null || configItems.size() == 0) {
            return null;
        }
        ArrayList<GiftConfigItem> arrayList = new ArrayList<>();
        for (GiftConfigItem item : configItems) {
            // The shelf type is used as the money type to keep, and it is
            // re-read for every item.
            if (item.getPriceType() == this.fragment.getShelfType()) {
                arrayList.add(item);
            }
        }
        // Paging runs on the worker thread and writes into the fragment before `setupShelves`
        // reads it on the UI thread.
        this.fragment.splitIntoPages(arrayList);
        return arrayList;
    }

    protected void onLoaded(ArrayList<GiftConfigItem> arrayList) {
        super.onPostExecute(arrayList);
        if (arrayList != null) {
            if (this.fragment.getActivity() != null) {
                this.fragment.setupShelves();
            }
        } else {
            // This branch does not check `getActivity()`, unlike the success branch.
            ToastDialogUtil.showConfirmDialog(this.fragment.getActivity(), "提示", "加载礼物配置失败", new ShelfRetryClickListener(this));
        }
    }
}
