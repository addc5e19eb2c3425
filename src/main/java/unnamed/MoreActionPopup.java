/*
 * A popup window that is its own click listener. The constructor builds three text rows in a
 * vertical layout. onClick closes the popup, then tells the rows apart by identity to show the
 * ranking, share the card, or open the exit dialog.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;
import com.valnetec.coco.voice.fragment.ExitRoomFragment;
import com.valnetec.coco.voice.ui.RankingListFragment;

/**
 * The "more" menu of a game room's input bar: the room ranking, sharing the user's card, and
 * leaving the room.
 */
public class MoreActionPopup extends PopupWindow implements View.OnClickListener {
    private final VoiceRoomActivity activity;
    private final View rankItem;
    private final View shareItem;
    private final View exitItem;

    public MoreActionPopup(VoiceRoomActivity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        rankItem = addItem(content, "排行榜");
        shareItem = addItem(content, "分享名片");
        exitItem = addItem(content, "退出房间");
        setContentView(content);
        // Wrap-content in both directions sizes the popup to its widest row and the sum of the row
        // heights.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Made focusable and outside-touchable, so it takes key focus and accepts touches outside
        // its rows.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private View addItem(LinearLayout content, String text) {
        TextView item = new TextView(activity);
        item.setText(text);
        // Padding is in raw pixels, not scaled by density.
        item.setPadding(40, 24, 40, 24);
        item.setOnClickListener(this);
        content.addView(item);
        return item;
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the popup first, whichever row it was on.
        dismiss();
        if (v == rankItem) {
            new RankingListFragment().show(activity.getSupportFragmentManager(), "RankingListFragment");
        } else if (v == shareItem) {
            // The tapped row itself is passed as the view for the share action.
            activity.openShareCard(v);
        } else if (v == exitItem) {
            ExitRoomFragment.newInstance().show(activity.getSupportFragmentManager(), "ExitRoomFragment");
        }
    }
}
