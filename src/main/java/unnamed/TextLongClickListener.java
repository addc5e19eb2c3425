/*
 * Long-press handler for a plain text message, used outside the SDK platform. It builds a popup
 * menu with copy and forward, plus delete for conversations other than types 7 and 8, and shows it
 * centred above the time view. Taps on its items go to TextMenuClickListener, which reads this
 * listener's view and message fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valnetec.common.ui.chat.widget.ChatTextItemView;

import java.util.ArrayList;

public class TextLongClickListener implements View.OnLongClickListener  {

    final ChatTextItemView view;
    final ChatMessage     message;
    final TextView        timeView;

    public TextLongClickListener(ChatTextItemView view, ChatMessage message, TextView timeView) {
        this.view         = view;
        this.message      = message;
        this.timeView     = timeView;
    }

    @Override
    public boolean onLongClick(View v) {
        if(!PlatformUtils.isSdkPlatform()) {
            final LongClickPopupMenu menu = new LongClickPopupMenu(view.getContext(), 1);
            ArrayList<String> menuItems = new ArrayList<>();
            // Types 7 and 8 get two items, which the menu lays out in its two-slot mode with
            // forward in the right-hand slot.
            if (message.getConversationType() == 7 || message.getConversationType() == 8) {
                menuItems.add("复制");
                menuItems.add("转发");
            } else {
                menuItems.add("复制");
                menuItems.add("转发");
                menuItems.add("删除");
            }

            menu.setItems(menuItems);
            menu.setOnItemClickListener(new TextMenuClickListener(this, menu));
            // 显示的位置是文本的中间位置
            int offsetX = (timeView.getMeasuredWidth() - menu.getMenuWidth()) / 2;
            int offsetY = -(timeView.getMeasuredHeight() + menu.getMenuHeight());
            menu.showAsDropDown(timeView, offsetX, offsetY);
        }
        // Returns true on every path, so the long press is always consumed.
        return true;
    }
}
