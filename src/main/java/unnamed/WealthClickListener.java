/*
 * Click handler for rich-group rows with wealth_ keys. It opens the wear-confirmation dialog only
 * for a non-empty, owned key that differs from the adapter's selected item. Confirming goes
 * through WealthConfirmListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class WealthClickListener implements View.OnClickListener {
    final RankExpandableAdapter adapter;
    final String itemKey;
    final ItemViewHolder2 holder;
    WealthClickListener(RankExpandableAdapter aobj, String key, ItemViewHolder2 hld) {
        adapter = aobj;
        itemKey = key;
        holder = hld;
    }

    @Override
    public void onClick(View view) {
        // Clicks on unowned rows, key-less rows or the worn row do nothing.
        if (!TextUtils.isEmpty(itemKey) && adapter.ownedItems != null && adapter.ownedItems.contains(itemKey)
                && !itemKey.equals(adapter.selectedItem)) {
            ToastDialogUtil.showActionDialog(adapter.context, "提示", "确认佩戴此马甲？", new WealthConfirmListener(this));
        }
    }
}
