/*
 * Playback contract that MediaManager calls, implemented by SystemMediaPlayer for .amr and
 * RemoteMediaPlayer for .opus.
 */
package unnamed;

public interface AudioPlayer {
   void play(String filePath);

   void stop();

   void release();

   void setListener(PlaybackListener listener);
}
