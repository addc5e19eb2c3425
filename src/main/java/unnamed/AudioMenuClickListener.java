package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class AudioMenuClickListener implements View.OnClickListener {

    final AudioItemLongClickListener parent;
    final String text;
    final LongClickPopupMenu popup;

    AudioMenuClickListener(AudioItemLongClickListener l, String text, LongClickPopupMenu popup) {
        this.parent = l;
        this.text = text;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Each item's tag holds its label, so these strings must match the labels that were added.
        String name = (String) v.getTag();
        if (name.equals("复制")) {
            ClipboardManager clipboard = (ClipboardManager) parent.itemView.getActivityContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the recognized text, not the audio.
            clipboard.setPrimaryClip(ClipData.newPlainText("data", text));
            ToastDialogUtil.showToast("复制成功");
        } else if (name.equals("转发")) {
            // Forwards the text with type 0.
            DifferenceHandler.getHandler(DifferenceActionModule.class).forward(
                    parent.itemView.getActivityContext(), 0, text, null, 1);
        } else if (name.equals("删除")) {
            ChatMessageBinder.dispatchMessage(parent.message);
        }
        // The popup is dismissed after every item, including unknown tags.
        popup.dismiss();
    }
}
