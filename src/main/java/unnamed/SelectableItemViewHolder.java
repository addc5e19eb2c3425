/*
 * Caches one game row's section header parts, checkbox, logo and name for SelectableListAdapter2,
 * which shows or hides the header views per row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SelectableItemViewHolder {
    final SelectableListAdapter2 adapter;

    public TextView sectionText; //AZ表头
    public View sectionLayout; //分组
    public ImageView checkView;
    public ImageView logoView;
    public TextView nameText;
    public ImageView sectionIcon;

    SelectableItemViewHolder(SelectableListAdapter2 selectableListAdapter) {
        this.adapter = selectableListAdapter;
    }
}
