/*
 * Handles the end of the start sound that SpeechRecognizer plays. If the finished player is still
 * the owner's current one and the recognizer is in state 5, it posts message 9 so that
 * dispatchState returns to state 4, and then clears the owner's player.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Message;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final SpeechRecognizer owner;

    PlaybackCompletionListener(SpeechRecognizer owner) {
        this.owner = owner;
    }

    /**
     * @see android.media.MediaPlayer.OnCompletionListener#onCompletion(android.media.MediaPlayer)
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == owner.player) {
            if (owner.mainHandler != null) {
                if (SpeechRecognizer.state == 5) {
                    Message message = owner.mainHandler.obtainMessage(9);
                    message.sendToTarget();
                }
            }

            owner.player = null;
        }
        // Every player that completes is stopped and released, including one that is no longer the
        // owner's current player.
        mp.stop();
        mp.release();
    }
}
