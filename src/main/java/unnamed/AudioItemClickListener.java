package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatAudioItemView;

public class AudioItemClickListener implements View.OnClickListener {

    final ChatAudioItemView itemView;
    final ChatMessage message;
    final int position;

    public AudioItemClickListener(ChatAudioItemView itemView, ChatMessage message, int position) {
        this.itemView = itemView;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger2.logFormat("ChatAudioItemView", "onClick curPlayingMessage=%s",
                ChatAudioItemView.getDataSourceOf(itemView).getViewState().getMessage());
        // Tapping the message that is already playing stops playback instead of restarting it.
        if (ChatAudioItemView.getDataSourceOf(itemView).getViewState().matchesMessageId(message.getId())) {
            Logger2.log("ChatAudioItemView", "stop current");
            MediaManager.stop();
        } else {
            Logger2.logFormat("ChatAudioItemView", "playing position=%d, entity=%s", position, message);
            // The following audios are queued before playback starts so that the finish callback
            // can continue with them.
            MediaManager.setPlayList(ChatAudioItemView.getFollowingAudiosOf(itemView, position));
            ChatAudioItemView.startPlaybackOf(itemView, message);
        }
    }
}
