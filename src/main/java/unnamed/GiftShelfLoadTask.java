/*
 * Loads the gift config off the main thread, keeps the items whose price type equals the shelf
 * fragment's shelf type, and has the fragment split them into pages. Back on the main thread it
 * builds the shelves or offers a retry dialog.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnetec.common.gift.DiamondShelfFragment;

import java.util.ArrayList;
import java.util.List;

public class GiftShelfLoadTask extends AsyncTask<Void, Void, ArrayList<GiftConfigItem>> {
    final DiamondShelfFragment fragment;

    public GiftShelfLoadTask(DiamondShelfFragment diamondShelfFragment) {
        this.fragment = diamondShelfFragment;
    }

    @Override
    protected ArrayList<GiftConfigItem> doInBackground(Void... voids) {
        List<GiftConfigItem> giftConfigItems = ServiceLocator2.get(ConfigApi.class).getConfigItems();
        // A null or empty config returns null, which later becomes the failure dialog; an empty
        // filtered list still counts as success. For example, types 1, 2, 1 with shelf type 1 keep
        // two items.
        if (giftConfigItems == null || giftConfigItems.size() == 0) {
            return null;
        }
        ArrayList<GiftConfigItem> shelfGiftList = new ArrayList<>();
        for (GiftConfigItem giftItem : giftConfigItems) {
            if (giftItem.getPriceType() == this.fragment.getShelfType()) {
                shelfGiftList.add(giftItem);
            }
        }
        this.fragment.splitIntoPages(shelfGiftList);
        return shelfGiftList;
    }

    @Override
    protected void onPostExecute(ArrayList<GiftConfigItem> result) {
        showShelfGifts(result);
    }

    protected void showShelfGifts(ArrayList<GiftConfigItem> result) {
        super.onPostExecute(result);
        // Nothing is shown if the fragment has been detached by the time loading finishes.
        if (this.fragment.getActivity() != null) {
            if (result != null) {
                this.fragment.setupShelves();
            } else {
                ToastDialogUtil.showConfirmDialog(this.fragment.getActivity(), "提示", "加载礼物配置失败", new RetryClickListener(this));
            }
        }
    }
}
