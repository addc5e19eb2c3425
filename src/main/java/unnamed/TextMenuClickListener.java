/*
 * Carries out a tap on a text message's popup item, chosen by the label stored as the tapped
 * slot's tag. Copy puts the content on the clipboard as plain text. Forward hands it to
 * forwardContent. Delete passes the message to ChatMessageBinder.dispatchMessage.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class TextMenuClickListener implements View.OnClickListener {

    final TextLongClickListener parent;
    final LongClickPopupMenu           menu;

    TextMenuClickListener(TextLongClickListener parent, LongClickPopupMenu menu) {
        this.parent = parent;
        this.menu   = menu;
    }

    @Override
    public void onClick(View v) {
        final String tag = (String) v.getTag();
        if (tag.equals("复制")) {
            final ClipboardManager mClipboard = (ClipboardManager) parent.view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData data = ClipData.newPlainText("data", parent.message.getContent());
            mClipboard.setPrimaryClip(data);
            ToastDialogUtil.showToast("复制成功");
        } else if (tag.equals("转发")) {
            final DifferenceActionModule diffAction = DifferenceHandler.getHandler(DifferenceActionModule.class);
            // Text messages call forwardContent, with the message type, content, a null argument
            // and 1.
            diffAction.forwardContent(parent.view.getContext(), parent.message.getMsgType(), parent.message.getContent(), null, 1);
        } else if (tag.equals("删除")) {
            ChatMessageBinder.dispatchMessage(parent.message);
        }
        // The menu is closed after every tap, whether or not the tag matched a label.
        menu.dismiss();
    }
}
