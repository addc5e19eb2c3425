/*
 * Turns player notices into PlayerListener calls on the main thread. Other threads post a what
 * code, with obj or arg1 as the payload, and each case calls the matching method on every
 * registered listener in list order. Messages that arrive while there are no listeners are
 * dropped. The codes must match those used by PlayerErrorHandler, CommandHandler and DecodeTask,
 * which keep their own copies.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

class ListenerNotifier extends Handler {
    private static final String TAG = "CocoMusicPlayer";
    private static final int ERROR = 101;
    private static final int MESSAGE_QUEUE_CHANGED = 102;
    private static final int MESSAGE_START = 103;
    private static final int MESSAGE_MUSIC_CHANGED = 104;
    private static final int MESSAGE_COMPLETE = 105;
    private static final int MESSAGE_PAUSE = 106;
    private static final int MESSAGE_STOP = 107;
    /**
     * Package-visible so PcmCallback can remove pending progress messages and post new ones with
     * this exact code.
     */
    static final int MESSAGE_PROGRESS = 108;

    final MusicPlayer player;

    public ListenerNotifier(MusicPlayer musicPlayer) {
        // Bound to the main looper, so listener methods run on the main thread whatever thread
        // sent the message.
        super(Looper.getMainLooper());
        this.player = musicPlayer;
    }

    @Override
    public void handleMessage(Message message) {
        if (player.listeners == null || player.listeners.isEmpty()) {
            return;
        }
        switch (message.what) {
            case MESSAGE_START:
                for (PlayerListener listener : player.listeners) {
                    listener.onStart();
                }
                break;
            case MESSAGE_PAUSE:
                for (PlayerListener listener : player.listeners) {
                    listener.onPause();
                }
                break;
            case MESSAGE_STOP:
                for (PlayerListener listener : player.listeners) {
                    listener.onStop();
                }
                break;
            case MESSAGE_COMPLETE:
                for (PlayerListener listener : player.listeners) {
                    listener.onComplete();
                }
                break;
            case ERROR:
                // obj must be a PlayerError; a null obj fails at the log line before any listener
                // is called.
                PlayerError error = (PlayerError) message.obj;
                Logger2.error(TAG, "onPlayError,code = " + error.getCode() + ".message = " + error.getMessage());
                for (PlayerListener listener : player.listeners) {
                    listener.onError((PlayerError) message.obj);
                }
                break;
            case MESSAGE_QUEUE_CHANGED:
                ArrayList queue = (ArrayList) message.obj;
                for (PlayerListener listener : player.listeners) {
                    listener.onQueueChanged(queue);
                }
                break;
            case MESSAGE_MUSIC_CHANGED:
                for (PlayerListener listener : player.listeners) {
                    listener.onMusicChanged();
                }
                break;
            case MESSAGE_PROGRESS:
                for (PlayerListener listener : player.listeners) {
                    // arg1 holds the position in ms, widened to long for onProgress.
                    listener.onProgress(message.arg1);
                }
                break;
        }
    }
}
