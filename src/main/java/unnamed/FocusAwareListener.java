/*
 * Wraps the caller's listener so the recognizer's audio focus follows recognition: transient focus
 * is requested after status 0 is delivered and abandoned after status 5 or any error. Statuses are
 * passed to the delegate before focus changes, while errors abandon focus before they are
 * forwarded.
 */
package unnamed;

import android.media.AudioManager;

class FocusAwareListener
    implements RecognizerListener {

    final RecognizerListener delegate;
    final SpeechRecognizer owner;

    FocusAwareListener(SpeechRecognizer owner, RecognizerListener listener) {
        this.owner =owner;
        this.delegate = listener;
    }

    @Override
    public void onData(int status, Object data) {
        delegate.onData(status, data);
    }

    @Override
    public void onStatus(int status, Object arg) {
        delegate.onStatus(status, arg);
        if (status == 0) {
            owner.audioManager.requestAudioFocus(owner,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        if (status == 5) {
            owner.audioManager.abandonAudioFocus(owner);
        }
    }

    @Override
    public void onError(int error, int subError) {
        owner.audioManager.abandonAudioFocus(owner);
        delegate.onError(error, subError);
    }
}
