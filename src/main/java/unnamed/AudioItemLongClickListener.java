package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatAudioItemView;

import java.util.ArrayList;

public class AudioItemLongClickListener implements View.OnLongClickListener {

    final ChatAudioItemView itemView;
    final ChatMessage message;
    final View anchor;

    public AudioItemLongClickListener(ChatAudioItemView itemView, ChatMessage message, View anchor) {
        this.itemView = itemView;
        this.message = message;
        this.anchor = anchor;
    }

    @Override
    public boolean onLongClick(View v) {
        // On the SDK platform a long press shows no menu but is still consumed.
        if (!PlatformUtils.isSdkPlatform()) {
            // With the recognized text visible, the menu acts on that text; otherwise it acts on
            // the voice message itself.
            if (ChatAudioItemView.getHolderOf(itemView).recognizeLayout.getVisibility() == View.VISIBLE) {
                final String result = ChatAudioItemView.getDataSourceOf(itemView).getPresenter().getResult(message.getId());
                // An empty or missing result shows no menu; a failure marker is not empty and
                // still gets the text menu.
                if (!TextUtils.isEmpty(result)) {
                    final LongClickPopupMenu menu = new LongClickPopupMenu(itemView.getActivityContext(), 1);
                    final ArrayList<String> menuTexts = new ArrayList<>();
                    // Types 7 and 8 never offer Delete.
                    if (message.getConversationType() == 7 || message.getConversationType() == 8) {
                        menuTexts.add("复制");
                        menuTexts.add("转发");
                    } else {
                        menuTexts.add("复制");
                        menuTexts.add("转发");
                        menuTexts.add("删除");
                    }
                    menu.setItems(menuTexts);
                    menu.setOnItemClickListener(new AudioMenuClickListener(this, result, menu));
                    // Centers the menu horizontally over the anchor; e.g. anchor 200 and menu 120
                    // give an x offset of 40.
                    int xOffset = (anchor.getMeasuredWidth() - menu.getMenuWidth()) / 2;
                    // Lifts the menu above the anchor by the anchor height plus the menu height.
                    int yOffset = -(anchor.getMeasuredHeight() + menu.getMenuHeight());
                    menu.showAsDropDown(anchor, xOffset, yOffset);
                }
            } else {
                final LongClickPopupMenu menu = new LongClickPopupMenu(itemView.getActivityContext(), 3);
                final ArrayList<String> menuTexts = new ArrayList<>();
                // Send status 1 or 3 hides "转文字"; for types 7 and 8 the menu is then left empty.
                if (message.getSendStatus() == 1 || message.getSendStatus() == 3) {
                    if (message.getConversationType() == 7 || message.getConversationType() == 8) {

                    } else {
                        menuTexts.add("删除");
                    }
                } else {
                    if (message.getConversationType() == 7 || message.getConversationType() == 8) {
                        menuTexts.add("转文字");
                    } else {
                        menuTexts.add("转文字");
                        menuTexts.add("删除");
                    }
                }
                menu.setItems(menuTexts);
                menu.setOnItemClickListener(new AudioTextMenuClickListener(this, menu));
                int xOffset = (anchor.getMeasuredWidth() - menu.getMenuWidth()) / 2;
                int yOffset = -(anchor.getMeasuredHeight() + menu.getMenuHeight());
                menu.showAsDropDown(anchor, xOffset, yOffset);
            }
        }
        return true;
    }
}
