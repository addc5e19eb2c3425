/*
 * Builds a focusable, wrap-content popup from the add-friend menu layout and wires its three items
 * to listeners. Each listener dismisses the popup and opens a screen: search and scan both open
 * the add-friend screen, with types 0 and 1, and recommend opens the recommend screen.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valnetec.coco.R;

public class AddMenuPopup extends PopupWindow {
    /**
     * The item listeners read this context to start their screens.
     */
    Context context;
    View contentView;

    public AddMenuPopup(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.add_friend_popup_menu, null);
        setContentView(contentView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.playdialog_bg));
        bindMenuItems(contentView);
    }

    private void bindMenuItems(View contentView) {
        contentView.findViewById(R.id.add_friend_search_item).setOnClickListener(new AddFriendSearchClickListener2(this));

        contentView.findViewById(R.id.add_friend_scan_item).setOnClickListener(new AddFriendScanClickListener(this));

        contentView.findViewById(R.id.add_friend_recommend_item).setOnClickListener(new RecommendClickListener2(this));
    }
}
