package unnamed;

import android.view.View;

/**
 * One button of a bottom menu: its icon, its label (which may change while shown), what a tap does
 * and its place among the buttons (lower comes first).
 */
public class MenuItem2 {
    public final int iconRes;
    public String label;
    public final View.OnClickListener clickListener;
    public final int order;
    /** The room the contact is in, for the "in a room" entry (null when not in one). */
    public Object roomId;

    public MenuItem2(int iconRes, String label, View.OnClickListener clickListener, int order) {
        this.iconRes = iconRes;
        this.label = label;
        this.clickListener = clickListener;
        this.order = order;
    }
}
