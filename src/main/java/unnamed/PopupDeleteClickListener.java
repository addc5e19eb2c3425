/*
 * Handles the pick from ItemLongClickListener's menu. The delete label removes that listener's
 * message through the chat adapter, and the menu closes whatever was picked.
 */
package unnamed;

import android.view.View;

class PopupDeleteClickListener implements View.OnClickListener {
    final ItemLongClickListener outer;
    final LongClickPopupMenu popup;

    PopupDeleteClickListener(ItemLongClickListener listener, LongClickPopupMenu menu) {
        this.outer = listener;
        this.popup = menu;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (tag.equals("删除")) {
            outer.outer.removeMessage(outer.item);
        }
        popup.dismiss();
    }
}
