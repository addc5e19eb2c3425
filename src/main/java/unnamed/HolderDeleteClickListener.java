/*
 * Handles a pick in the menu built by HolderLongClickListener. The delete label removes that
 * listener's message through the chat adapter, and any pick closes the menu.
 */
package unnamed;

import android.view.View;

class HolderDeleteClickListener implements View.OnClickListener {
    final HolderLongClickListener outer;
    final LongClickPopupMenu popup;

    HolderDeleteClickListener(HolderLongClickListener listener, LongClickPopupMenu menu) {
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
