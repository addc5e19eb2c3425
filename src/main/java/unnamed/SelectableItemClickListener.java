/*
 * Toggles one row's selection when tapped. The check image and its tag flip together, and the
 * contact is added to or removed from the adapter's selected set. Then the optional listener is
 * told.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

class SelectableItemClickListener implements View.OnClickListener {
    final SelectableListAdapter adapter;
    final SelectableViewHolder holder;
    final LocalAddressContact item;
    final int position;

    SelectableItemClickListener(SelectableListAdapter adapter, SelectableViewHolder holder, LocalAddressContact item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the drawable id currently shown, so it doubles as the row's checked state;
        // getView always sets it before a tap can arrive.
        if ((int) holder.checkBox.getTag() == R.drawable.rc_unchecked) {
            holder.checkBox.setImageResource(R.drawable.rc_checked);
            holder.checkBox.setTag(R.drawable.rc_checked);
            adapter.selectedItems.add(item);
        } else {
            holder.checkBox.setImageResource(R.drawable.rc_unchecked);
            holder.checkBox.setTag(R.drawable.rc_unchecked);
            adapter.selectedItems.remove(item);
        }

        if (adapter.listener != null) {
            adapter.listener.onItemChecked(position, item);
        }
    }
}
