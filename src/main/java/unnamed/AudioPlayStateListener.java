package unnamed;

import com.valnetec.common.ui.chat.widget.ChatAudioItemView;

public class AudioPlayStateListener implements MediaManagerCallback {

    final ChatAudioItemView itemView;

    public AudioPlayStateListener(ChatAudioItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onPlayStarted(String filePath) {
        Logger2.log("test", "onAudioPlayStart");
    }

    @Override
    public void onPlayFinished(String filePath) {
        Logger2.log("ChatAudioItemView", "onAudioPlayEnd filePath = " + filePath);
        final ChatMessage message = ChatAudioItemView.getDataSourceOf(itemView).getViewState().getMessage();
        // Ignores finish events for files other than the one currently playing.
        if (message == null || filePath == null || !filePath.equals(message.getPlayablePath())) return;
        ChatAudioItemView.stopPlayingAnimation(itemView);
        // Continues with the next queued audio, or releases the player when the queue is empty.
        ChatMessage waiting = MediaManager.pollNext();
        if (waiting != null) {
            ChatAudioItemView.startPlaybackOf(itemView, waiting);
        } else {
            MediaManager.release3();
        }
    }
}
