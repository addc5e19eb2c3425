/*
 * Adapts the CloudAudioPlayer singleton to AudioPlayer for .opus playback. The constructor
 * registers this object as the cloud player's callback, so results arrive through onResult. The
 * listener is static and shared.
 */
package unnamed;

public class RemoteMediaPlayer implements AudioPlayer, CloudPlayerCallback {
   private static final String TAG = RemoteMediaPlayer.class.getSimpleName();
   private static RemoteMediaPlayer instance = null;
   private static CloudAudioPlayer player = null;
   private static PlaybackListener listener = null;

   private RemoteMediaPlayer() {
      player = CloudAudioPlayer.getInstance();
      player.setCallback(this);
   }

   public static RemoteMediaPlayer getInstance() {
      if(instance == null) {
         synchronized(RemoteMediaPlayer.class) {
            if(instance == null) {
               instance = new RemoteMediaPlayer();
            }
         }
      }

      return instance;
   }

   @Override
   public void release() {}

   @Override
   public void setListener(PlaybackListener playbackListener) {
      listener = playbackListener;
   }

   @Override
   public void play(String path) {
      if(player != null) {
         player.play(path);
         // onPrepared2 fires right after play is requested, with no separate preparation signal
         // from the cloud player.
         if(listener != null) {
            listener.onPrepared2(path);
         }
      }

   }

   @Override
   public void stop() {
      if(player != null) {
         player.stop();
      }

   }

   @Override
   public void onResult(int code, String path) {
      if(listener != null) {
         // Both branches report completion, so MediaPlaybackListener treats every result code the
         // same way.
         if(code == 0) {
            listener.onCompletion2(path);
         } else {
            listener.onCompletion2(path);
         }
      }

   }
}
