/*
 * Plays one track on a worker thread. It primes the player's shared fields and runs the native
 * decoder, which blocks until the track ends while PcmCallback receives its audio. It then tears
 * playback down and decides whether to queue the next track. It reaches the rest of the player
 * only through MusicPlayer fields and by posting messages to playHandler and eventHandler, using
 * its own copies of their what codes.
 */
package unnamed;

import com.valnetec.music.MadTool;

class DecodeTask implements Runnable {
    private static final String TAG = "CocoMusicPlayer";
    private static final int CMD_PLAY_NEXT = 14;
    private static final int CMD_SET_INDEX = 17;
    private static final int MESSAGE_COMPLETE = 105;

    final MusicPlayer player;
    final int decodeIndex;
    final MusicTrack music;
    final ErrorCallback errorHandler;

    DecodeTask(MusicPlayer player, int decodeIndex, MusicTrack decodePath, ErrorCallback errorHandler) {
        this.player = player;
        this.decodeIndex = decodeIndex;
        this.music = decodePath;
        this.errorHandler = errorHandler;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
        // A task that starts after the player was stopped exits here without touching any state.
        if (player.isStopped2()) {
            Logger2.info(TAG, "start play,run start but this is release !!");
            return;
        }
        Logger2.info(TAG, "run start !!  startPlay,index = " + decodeIndex + ",music = " + music.toString());
        boolean nextSong = true;
        try {
            if (player.isInitialized()) {
                // PcmCallback reads these fields during the decode. Non-empty songId and playId
                // enable progress updates, autoPlay makes it write silence blocks first, and
                // lastPosition counts written bytes from zero.
                player.setPlayMark(0);
                // The index moves through playHandler rather than directly, so CommandHandler also
                // posts the music-changed and start notices to listeners.
                player.playHandler.obtainMessage(CMD_SET_INDEX, decodeIndex, 0).sendToTarget();
                player.songId = music.getPath();
                player.playId = music.getDisplayName();
                LyricManager.getInstance().updateProgress(player.songId, player.playId, 0, 0);
                player.autoPlay = true;
                player.lastPosition = 0;
                VoiceEngine.setEchoEnabled(true);
                // Blocks this thread for the whole track.
                int result = MadTool.nativeMadDecode(music.getPath());
                Logger2.info(TAG, "MadTool.nativeMadDecode result = " + result);
                if (result == 0) {
                    //正常解码完一首歌
                    player.requestCounter.set(0);
                } else if (result == -1) {
                    //表示解码出错了
                    errorHandler.onError(PlayerError.DECODE_ERROR, music);
                }
                // Only in looping mode can another track follow. A clean end always continues, a
                // decode error continues while requestCounter.get() is at most 3, and any other
                // result stops.
                if (player.isLooping())
                    if (result == 0) {
                        //单曲播放，继续自动播放下一首
                        nextSong = true;
                    } else if (result == -1) {
                        //单曲播放，出现异常，最多重试三次之后停止播放
                        nextSong = player.requestCounter.get() <= 3;
                    } else {
                        //STOP
                        nextSong = false;
                    }
                else {
                    //顺序播放
                    nextSong = false;
                }
            } else {
                errorHandler.onError(PlayerError.DECODE_ERROR, music);
                nextSong = false;
            }
            // Every path that reaches here tears down, including an uninitialized player. Clearing
            // songId and playId stops PcmCallback's progress posts.
            player.stopInternal();
            player.eventHandler.sendEmptyMessage(MESSAGE_COMPLETE);
            player.songId = null;
            player.playId = null;
            if (nextSong) {
                // arg1 of 1 is the flag that CommandHandler passes to playNextByMode.
                player.playHandler.obtainMessage(CMD_PLAY_NEXT, 1, 0).sendToTarget();
            }
            // The native decoder and echo are released only when isStopped2() is true at this
            // point.
            if (player.isStopped2()) {
                MadTool.nativeMadRelease();
                VoiceEngine.setEchoEnabled(false);
                Logger2.info(TAG, "mAudioTrack.release(),MadTool.nativeMadRelease()");
            }
            if (player.pcmBuffer != null)
                player.pcmBuffer.clear();
            Logger2.info(TAG, "run end !! isRelease = " + player.stopped);
        } catch (Exception e) {
            // An exception above skips the rest, so no completion notice or next track follows.
            // The error goes to the same callback.
            errorHandler.onError(PlayerError.DECODE_ERROR, music);
            e.printStackTrace();
            Logger2.error(TAG, e.toString());
        }
    }

}
