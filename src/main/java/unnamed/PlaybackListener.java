/*
 * Events a player reports to MediaManager, each carrying the path of the file concerned.
 */
package unnamed;

public interface PlaybackListener {
   void onPrepared2(String currentPath);

   void onCompletion2(String currentPath);

   void onError2(String currentPath);
}
