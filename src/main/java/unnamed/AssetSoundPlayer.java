/*
 * Plays short sounds packaged in the app's assets through one shared MediaPlayer. getInstance must
 * run first, because its first call creates the instance, the asset manager and the player that
 * play and stop use. Each play resets the player, so a new sound cuts off the one before it.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.valnetec.core.CocoCoreApplication;

public class AssetSoundPlayer {
   private static final String tag = AssetSoundPlayer.class.getSimpleName();
   private static AssetManager assets;
   private static AssetSoundPlayer instance = null;
   private static MediaPlayer player = null;

   public static AssetSoundPlayer getInstance() {
      if(instance == null) {
         synchronized(AssetSoundPlayer.class) {
            if(instance == null) {
               instance = new AssetSoundPlayer();
               assets = CocoCoreApplication.getContext().getAssets();
               player = new MediaPlayer();
            }
         }
      }

      return instance;
   }

   public void play(String assetPath) {
      try {
         player.reset();
         AssetFileDescriptor descriptor = assets.openFd(assetPath);
         // The descriptor's offset and length are needed because an asset can sit inside the
         // package file rather than in a file of its own.
         player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
         player.prepare();
         player.setLooping(false);
         player.start();
      } catch (Exception e) {
         e.printStackTrace();
         Logger2.error(tag, "play assets sound failed ! " + e.getMessage());
      }

   }

   public void stop() {
      player.stop();
      player.reset();
   }
}
