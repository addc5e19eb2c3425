package unnamed;

import android.view.View;

/**
 * A header row of a HeaderGridView: its view, the data it stands for and whether it can be picked.
 */
public class HeaderItem {
    public View view;
    public Object data;
    public boolean isSelectable;

    public HeaderItem(View view, Object data, boolean isSelectable) {
        this.view = view;
        this.data = data;
        this.isSelectable = isSelectable;
    }
}
