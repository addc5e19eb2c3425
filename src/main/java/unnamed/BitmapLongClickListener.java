package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatBitmapItemView;

import java.util.ArrayList;

public class BitmapLongClickListener implements View.OnLongClickListener {

    final ChatBitmapItemView itemView;
    final ChatMessage message;

    public BitmapLongClickListener(ChatBitmapItemView itemView, ChatMessage message) {
        this.itemView = itemView;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!PlatformUtils.isSdkPlatform()) {
            final LongClickPopupMenu menu = new LongClickPopupMenu(itemView.getActivityContext(), 2);
            final ArrayList<String> menuTexts = new ArrayList<>();
            // Types 7 and 8 offer only Forward.
            if (message.getConversationType() == 7 || message.getConversationType() == 8) {
                menuTexts.add("转发");
            } else {
                menuTexts.add("转发");
                menuTexts.add("删除");
            }
            menu.setItems(menuTexts);
            menu.setOnItemClickListener(new BitmapMenuClickListener(this, menu));
            // Centers the menu over the bitmap and places it above the bitmap, as in the audio
            // menu.
            int xOffset = (ChatBitmapItemView.getHolder(itemView).bitmapImage.getMeasuredWidth() - menu.getMenuWidth()) / 2;
            int yOffset = -(ChatBitmapItemView.getHolder(itemView).bitmapImage.getMeasuredHeight() + menu.getMenuHeight());
            menu.showAsDropDown(ChatBitmapItemView.getHolder(itemView).bitmapImage, xOffset, yOffset);
        }
        return true;
    }
}
