/*
 * Click handler for charm-group rows. It opens the wear-confirmation dialog only for a non-empty
 * key that the adapter lists as owned and that is not the currently worn key. Confirming goes
 * through CharmVestConfirmListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class CharmVestClickListener implements View.OnClickListener {
    final RankExpandableAdapter adapter;
    final String itemKey;
    final ItemViewHolder2 holder;
    CharmVestClickListener(RankExpandableAdapter aobj, String key, ItemViewHolder2 hld) {
        adapter = aobj;
        itemKey = key;
        holder = hld;
    }

    @Override
    public void onClick(View view) {
        // Clicks on unowned rows, key-less rows or the worn row do nothing.
        if (!TextUtils.isEmpty(itemKey) && adapter.ownedItems != null && adapter.ownedItems.contains(itemKey)
                && !itemKey.equals(adapter.selectedItem)) {
            ToastDialogUtil.showActionDialog(adapter.context, "提示", "确认佩戴此马甲？", new CharmVestConfirmListener(this));
        }
    }
}
