/*
 * Builds a bottom popup from white text rows held in one vertical layout. Rows are added with
 * addItem. The popup itself, with a final cancel row, is created on the first showPanel and then
 * reused, so later showPanel calls only reopen or close it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom menu of a room seat: a column of options and a cancel row. showPanel() toggles it; a
 * chosen option first closes the panel, then runs its listener.
 */
public class MenuPanel {
    private final Context context;
    private final View rootView;
    private final LinearLayout items;
    /**
     * Null until the first showPanel.
     */
    private PopupWindow popup;

    public MenuPanel(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        this.items = new LinearLayout(context);
        this.items.setOrientation(LinearLayout.VERTICAL);
        this.items.setBackgroundColor(Color.WHITE);
    }

    public void addItem(String text, View.OnClickListener listener) {
        TextView item = newRow(text);
        // ChainedClickListener is given the panel and the row along with the caller's listener.
        item.setOnClickListener(new ChainedClickListener(this, listener, item));
        items.addView(item);
    }

    private TextView newRow(String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextColor(Color.BLACK);
        // This is 14 dp converted to pixels; at density 2.0 it gives 28 px on every side.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    /** Shows the panel, or closes it when it is showing. */
    public void showPanel() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return;
        }
        // The cancel row is appended only here, once, so rows added after the first show sit below
        // it.
        if (popup == null) {
            TextView cancel = newRow("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
            items.addView(cancel);
            // Width matches the parent and height wraps the rows; the last argument makes the
            // popup focusable.
            popup = new PopupWindow(items, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Shown at the bottom of the root view's window with no offset.
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
}
