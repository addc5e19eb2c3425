/*
 * Plays local files through one lazily created Android MediaPlayer on the voice-call stream. It
 * prepares asynchronously and starts in onPrepared, after the listener hears onPrepared2. All
 * state is static, so a new instance after release has no player or listener until they are set
 * again.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;

public class SystemMediaPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, AudioPlayer {
   private static final String TAG = SystemMediaPlayer.class.getSimpleName();
   private static SystemMediaPlayer instance = null;
   private static MediaPlayer mediaPlayer = null;
   private static PlaybackListener listener = null;
   private static String currentPath;

   private SystemMediaPlayer() {
   }

   public static SystemMediaPlayer getInstance() {
      if(instance == null) {
         synchronized(SystemMediaPlayer.class) {
            if(instance == null) {
               instance = new SystemMediaPlayer();
            }
         }
      }

      return instance;
   }

   @Override
   public void release() {
      if(mediaPlayer != null) {
         mediaPlayer.release();
         mediaPlayer = null;
      }

      instance = null;
      listener = null;
   }

   @Override
   public void play(String filePath) {
      try {
         // Reusing the player first reports onCompletion2 for the previous file, because
         // currentPath still holds it until the assignment below. The very first play reports
         // nothing.
         if(mediaPlayer != null) {
            onCompletion(mediaPlayer);
            mediaPlayer.reset();
         } else {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(this);
         }

         currentPath = filePath;
         // The voice call stream matches the earpiece routing.
         mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
         mediaPlayer.setDataSource(filePath);
         mediaPlayer.prepareAsync();
      } catch (Exception e) {
         Logger2.error(TAG, e.getMessage());
      }
   }

   @Override
   public void stop() {
      // MediaPlayer.stop does not fire the completion listener, so onCompletion is called
      // directly. A player that is not playing is left untouched.
      if(mediaPlayer != null && mediaPlayer.isPlaying()) {
         mediaPlayer.stop();
         this.onCompletion(mediaPlayer);
      }
   }

   @Override
   public void setListener(PlaybackListener playbackListener) {
      listener = playbackListener;
   }

   @Override
   public void onCompletion(MediaPlayer player) {
      if(listener != null) {
         listener.onCompletion2(currentPath);
      }
   }

   @Override
   public boolean onError(MediaPlayer player, int what, int extra) {
      mediaPlayer.reset();
      if(listener != null) {
         listener.onError2(currentPath);
      }

      return false;
   }

   @Override
   public void onPrepared(MediaPlayer player) {
      if(listener != null) {
         listener.onPrepared2(currentPath);
      }

      player.start();
   }
}
