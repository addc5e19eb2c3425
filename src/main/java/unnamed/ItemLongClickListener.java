/*
 * Long-pressing the anchor view pops up a one-entry delete menu centred above it. This works like
 * HolderLongClickListener but has no conversation-type check and passes 3 instead of 2 to the
 * menu; PopupDeleteClickListener handles the pick.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

class ItemLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter outer;
    final ChatMessage item;
    final View anchor;

    ItemLongClickListener(ChatMessageAdapter adapter, ChatMessage item, View anchor) {
        this.outer = adapter;
        this.item = item;
        this.anchor = anchor;
    }

    @Override
    public boolean onLongClick(View v) {
        LongClickPopupMenu menu = new LongClickPopupMenu(outer.context, 3);

        ArrayList<String> list = new ArrayList<>();
        list.add("删除");

        menu.setItems(list);
        menu.setOnItemClickListener(new PopupDeleteClickListener(this,menu));

        // Same offsets as the holder version: half the width difference, and the negated sum of
        // both heights so the menu sits above the anchor.
        int xoff = (anchor.getMeasuredWidth() - menu.getMenuWidth()) / 2;
        int yoff = -(anchor.getMeasuredHeight() + menu.getMenuHeight());
        menu.showAsDropDown(anchor, xoff, yoff);
        return true;
    }
}
