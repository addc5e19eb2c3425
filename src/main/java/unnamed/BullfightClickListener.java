/*
 * Click handler for bull-group rows. It opens the wear-confirmation dialog only when the row's key
 * is non-empty, is in the adapter's owned list and is not the key already worn. Confirming goes
 * through BullfightConfirmListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class BullfightClickListener implements View.OnClickListener {
    final RankExpandableAdapter adapter;
    final String itemKey;
    final ItemViewHolder2 holder;
    BullfightClickListener(RankExpandableAdapter aobj, String key, ItemViewHolder2 hld) {
        adapter = aobj;
        itemKey = key;
        holder = hld;
    }

    @Override
    public void onClick(View view) {
        // Clicks on unowned rows, key-less rows or the worn row do nothing.
        if (!TextUtils.isEmpty(itemKey) && adapter.ownedItems != null && adapter.ownedItems.contains(itemKey)
                && !itemKey.equals(adapter.selectedItem)) {
            ToastDialogUtil.showActionDialog(adapter.context, "提示", "确认佩戴此马甲？", new BullfightConfirmListener(this));
        }
    }
}
