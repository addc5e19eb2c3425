package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatAudioItemView;

class AudioTextMenuClickListener implements View.OnClickListener {

    final AudioItemLongClickListener parent;
    final LongClickPopupMenu popup;

    AudioTextMenuClickListener(AudioItemLongClickListener l, LongClickPopupMenu popup) {
        this.parent = l;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        String name = (String) v.getTag();
        if (name.equals("转文字")) {
            // "转文字" starts recognition for this message; the same call is used by the action
            // button.
            ChatAudioItemView.updateEntity(parent.itemView, parent.message);
        } else if (name.equals("删除")) {
            ChatMessageBinder.dispatchMessage(parent.message);
        }
        popup.dismiss();
    }
}
