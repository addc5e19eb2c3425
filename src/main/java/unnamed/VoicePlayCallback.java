package unnamed;

/**
 * Follows the chat's voice message playback: when the playing file ends, the chat stops showing
 * it as playing.
 */
class VoicePlayCallback implements MediaManagerCallback {
    final ChatMessageAdapter adapter;

    VoicePlayCallback(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPlayStarted(String filePath) {
    }

    @Override
    public void onPlayFinished(String filePath) {
        ChatMessage playing = adapter.playingEntity;
        // A finish of another file (one played before) leaves the current row playing.
        if (playing != null && filePath != null && filePath.equals(playing.getPlayablePath())) {
            adapter.stopVoiceAnimation();
        }
    }
}
