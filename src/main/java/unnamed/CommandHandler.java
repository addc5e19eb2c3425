/*
 * Runs player commands on the looper it is given. Each message's what code picks one MusicPlayer
 * call, and arg1, arg2 and obj carry its arguments. DecodeTask sends some of these codes from its
 * own copies of the values, and the notices posted here go to the player's eventHandler. A code
 * changed here must therefore change in those places too. Codes not listed are dropped without
 * effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

class CommandHandler extends Handler {
    private static final String TAG = "CocoMusicPlayer";
    private static final int CMD_PLAY_SOMETHING = 10;
    private static final int CMD_PLAY_TOGGLE = 11;
    private static final int CMD_PLAY_RESUME = 12;
    private static final int CMD_STOP_PLAY = 13;
    private static final int CMD_PLAY_NEXT = 14;
    private static final int CMD_PLAY_NEXT_WITHOUT_LMT = 15;
    private static final int CMD_QUEUE_LOADED = 16;
    private static final int CMD_SET_INDEX = 17;
    private static final int CMD_TOGGLE_PAUSE = 18;
    private static final int CMD_SET_VOLME = 19;
    private static final int MESSAGE_START = 103;
    private static final int MESSAGE_MUSIC_CHANGED = 104;

    final MusicPlayer player;

    public CommandHandler(MusicPlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger2.info(TAG, "MusicHandler handleMessage,msg.what = " + msg.what);
        switch (msg.what) {
            // A MusicTrack in obj wins over arg1. Without one, arg1 is a queue index, and a
            // negative index makes the message do nothing.
            case CMD_PLAY_SOMETHING:
                if (msg.obj == null || !(msg.obj instanceof MusicTrack)) {
                    if (msg.arg1 >= 0) {
                        player.playIndex(msg.arg1);
                    }
                } else {
                    MusicTrack track = (MusicTrack) msg.obj;
                    player.playTrack(track);
                }
                break;
            case CMD_PLAY_TOGGLE:
                player.pauseOrStart();
                break;
            case CMD_PLAY_RESUME:
                player.resumeIfPaused();
                break;
            case CMD_STOP_PLAY:
                player.stopInternal();
                break;
            // arg1 == 1 becomes the boolean flag. DecodeTask posts 1 here when a track ends and
            // the next one should play.
            case CMD_PLAY_NEXT:
                player.playNextByMode(msg.arg1 == 1);
                break;
            case CMD_PLAY_NEXT_WITHOUT_LMT:
                player.playNextTrack();
                break;
            case CMD_QUEUE_LOADED:
                // obj is cast unchecked, so a list of another element type only fails later, when
                // its items are read.
                player.setQueue((ArrayList<MusicTrack>) msg.obj, msg.arg1, msg.arg2);
                break;
            case CMD_SET_INDEX:
                Logger2.info(TAG, "PlayQueue.setCurrIndex = " + msg.arg1);
                // Both notices go to the same handler in this order, so listeners see
                // onMusicChanged before onStart.
                player.queue.setCurrentIndex(msg.arg1);
                player.eventHandler.sendEmptyMessage(MESSAGE_MUSIC_CHANGED);
                player.eventHandler.sendEmptyMessage(MESSAGE_START);
                break;
            case CMD_TOGGLE_PAUSE:
                player.togglePlayPause();
                break;
            case CMD_SET_VOLME:
                player.setVolume(msg.arg1);
                break;
        }
    }
}
