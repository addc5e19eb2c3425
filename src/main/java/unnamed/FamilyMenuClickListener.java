/*
 * Carries out a tap on one of the popup's items, chosen by the label the menu stored as that
 * item's tag. Copy puts the message content on the clipboard as plain text. Forward hands the
 * content to the forwarding action. Delete passes the message to
 * ChatMessageBinder.dispatchMessage.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class FamilyMenuClickListener implements View.OnClickListener {

    final FamilyEntryLongClickListener parent;
    final LongClickPopupMenu           menu;

    FamilyMenuClickListener(FamilyEntryLongClickListener parent, LongClickPopupMenu menu) {
        this.parent = parent;
        this.menu   = menu;
    }

    @Override
    public void onClick(View v) {
        // LongClickPopupMenu.setItems sets each slot's tag to its label string, so comparing the
        // tag with the labels selects the action.
        final String tag = (String) v.getTag();
        if (tag.equals("复制")) {
            final ClipboardManager mClipboard = (ClipboardManager) parent.view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData data = ClipData.newPlainText("data", parent.message.getContent());
            mClipboard.setPrimaryClip(data);
            ToastDialogUtil.showToast("复制成功");
        } else if (tag.equals("转发")) {
            final DifferenceActionModule diffAction = DifferenceHandler.getHandler(DifferenceActionModule.class);
            diffAction.forward(parent.view.getContext(), parent.message.getMsgType(), parent.message.getContent(), null, 1);
        } else if (tag.equals("删除")) {
            ChatMessageBinder.dispatchMessage(parent.message);
        }
        // The menu is closed after every tap, including one whose tag matches none of the labels.
        menu.dismiss();
    }
}
