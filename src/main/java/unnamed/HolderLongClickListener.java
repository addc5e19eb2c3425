/*
 * Long-pressing a chat item pops up a menu above it. The menu holds a delete entry except for
 * conversation types 7 and 8, and picks go to HolderDeleteClickListener.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

class HolderLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter outer;
    final ChatMessage item;
    final ItemHolder holder;

    HolderLongClickListener(ChatMessageAdapter adapter, ChatMessage eventData, ItemHolder holder) {
        this.outer = adapter;
        this.item = eventData;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        LongClickPopupMenu menu = new LongClickPopupMenu(outer.context, 2);

        ArrayList<String> list = new ArrayList<>();
        if (item.getConversationType() != 7
                && item.getConversationType() != 8) {
            list.add("删除");
        }

        menu.setItems(list);
        menu.setOnItemClickListener(new HolderDeleteClickListener(this,menu));

        // Centres the menu over the item and lifts it above. For an item of 300x80 and a menu of
        // 100x60, xoff is 100 and yoff is -140, so the menu's bottom meets the item's top.
        int xoff = (holder.itemView.getMeasuredWidth() - menu.getMenuWidth()) / 2;
        int yoff = -(holder.itemView.getMeasuredHeight() + menu.getMenuHeight());
        menu.showAsDropDown(holder.itemView, xoff, yoff);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
