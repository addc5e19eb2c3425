/*
 * For each error it counts decode failures, drops the track from SearchApi's results, and posts an
 * ERROR message for ListenerNotifier to deliver on the main thread. It always returns true.
 */
package unnamed;

class PlayerErrorHandler implements ErrorCallback<MusicTrack> {
    private static final String TAG = "CocoMusicPlayer";
    private static final int ERROR = 101;

    final MusicPlayer player;

    public PlayerErrorHandler(MusicPlayer musicPlayer) {
        this.player = musicPlayer;
    }

    @Override
    public boolean onError(PlayerError error, MusicTrack musicPath) {
        Logger2.debug(TAG, "PlayerError," +
                "code = " + error.getCode() + "," +
                "message = " + error.getMessage() +
                "musicPath = " + (musicPath == null ? "null" : musicPath.getPath()));
        if (error == PlayerError.DECODE_ERROR) {
            //解码出现错误导致播放失败
            int retry = player.requestCounter.addAndGet(1);
            // The counter wraps: a failure that brings it to 3 resets it to 0.
            if (retry >= 3) {
                //解码失败重试3次，清零
                player.requestCounter.set(0);
            }
        }
        if (musicPath != null) {
            ServiceLocator2.get(SearchApi.class).removeResult(musicPath);
        }
        //发送播放错误通知
        player.eventHandler.obtainMessage(ERROR, error).sendToTarget();
        return true;
    }

}
