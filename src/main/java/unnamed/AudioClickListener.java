package unnamed;

import android.view.View;

/**
 * A voice row of the chat: a tap plays the message, followed by the unheard ones after it; a tap
 * on the message playing now stops it.
 */
class AudioClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final ChatMessage message;
    final int position;

    AudioClickListener(ChatMessageAdapter adapter, ChatMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.playingEntity != null && adapter.playingEntity.getId() != null
                && adapter.playingEntity.getId().equals(message.getId())) {
            MediaManager.stop();
            adapter.stopVoiceAnimation();
        } else {
            MediaManager.setPlayList(adapter.getVoiceMessagesAfter(position));
            adapter.playAudio(message);
        }
    }
}
