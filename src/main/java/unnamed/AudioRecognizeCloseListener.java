package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatAudioItemView;

public class AudioRecognizeCloseListener implements View.OnClickListener {

    final ChatAudioItemView itemView;
    final ChatMessage message;

    public AudioRecognizeCloseListener(ChatAudioItemView itemView, ChatMessage message) {
        this.itemView = itemView;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        ChatAudioItemView.getHolderOf(itemView).recognizeLayout.setVisibility(View.GONE);
        // Hiding the text also drops the cached result, so a long press then shows the audio menu
        // again.
        ChatAudioItemView.getDataSourceOf(itemView).getPresenter().removeResult(message.getId());
    }
}
