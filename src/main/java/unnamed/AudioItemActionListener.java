package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatAudioItemView;

public class AudioItemActionListener implements View.OnClickListener {

    final ChatAudioItemView itemView;
    final ChatMessage message;

    public AudioItemActionListener(ChatAudioItemView itemView, ChatMessage message) {
        this.itemView = itemView;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Starts recognition for the message, just as the "转文字" menu item does.
        ChatAudioItemView.updateEntity(itemView, message);
    }
}
