/*
 * Receives playback start and end from MediaPlaybackListener. Errors also arrive as
 * onPlayFinished.
 */
package unnamed;

public interface MediaManagerCallback {
   void onPlayStarted(String filePath);

   void onPlayFinished(String filePath);
}
