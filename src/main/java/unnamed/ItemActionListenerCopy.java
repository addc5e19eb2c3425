/*
 * Shows a confirmation dialog for a RankExpandableAdapter row, with ItemActionCopyConfirmListener
 * loading the row's action key when the user confirms.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class ItemActionListenerCopy implements View.OnClickListener{

    final RankExpandableAdapter owner;
    final String text;
    final ItemViewHolder2 info;
    ItemActionListenerCopy(final RankExpandableAdapter owner, String text, ItemViewHolder2 info) {
        super();
        this.owner = owner;
        this.text = text;
        this.info = info;
    }

    public void onClick(View v) {
        // An empty text, a null owned list, an item not owned or the item already selected leaves
        // the click with no effect.
        if(!TextUtils.isEmpty(text) && owner.ownedItems!=null && owner.ownedItems.contains(text) && !text.equals(owner.selectedItem)) {
            ToastDialogUtil.showActionDialog(owner.context, "提示", "确认佩戴此马甲？", new ItemActionCopyConfirmListener(this));
        }
    }
}
