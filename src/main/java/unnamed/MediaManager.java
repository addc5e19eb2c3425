/*
 * Routes voice-message playback. play picks a player by file suffix and attaches the shared
 * MediaPlaybackListener, which then drives audio focus, speaker routing and the proximity sensor
 * through this class's package-visible static fields. init must run before a playback reaches
 * onPrepared2 with the sensor enabled, because onPrepared2 and HeadsetListener use sensorManager.
 * A queue of ChatMessage items is kept for the caller to poll, gated by canPlayNext. release3
 * undoes what preparing a playback set up and drops the callback and the queue.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaManager {
   private static List<ChatMessage> playList = new ArrayList<>();
   private static PlaybackListener playbackListener = new MediaPlaybackListener();
   /**
    * Speakerphone state captured in onPrepared2, used to restore routing when playback completes
    * or fails.
    */
   static boolean speakerphoneOnWhenPrepared;
   // 1 = amr (system player), 2 = opus
   private static int playerType = 0;
   private static boolean canPlayNext;
   static SensorManager sensorManager;
   static Sensor proximitySensor;
   static HeadsetStateListener headsetListener = new HeadsetListener();
   static boolean useProximitySensor = true;
   static SensorEventListener sensorListener = new SensorListener();
   private static boolean backgroundMusicStopped;
   private static AudioPlayer player = null;
   static MediaManagerCallback callback;

   /**
    * The flag makes repeated calls harmless: focus is requested once until resumeBackgroundMusic
    * clears it. The getNotes and getYields pair mirrors the getZones and getOwners pair in
    * resumeBackgroundMusic.
    */
   static void stopBackgroundMusic() {
      if(!backgroundMusicStopped) {
         Logger2.debug("MediaManager", "stopBackgroundMusic()");
         backgroundMusicStopped = true;
         requestAudioFocus();
         ServiceLocator2.get(MainApi.class).getNotes();
         ServiceLocator2.get(MainApi.class).getYields();
      }

   }

   private static void resumeBackgroundMusic() {
      if(backgroundMusicStopped) {
         Logger2.debug("MediaManager", "resumeBackgroundMusic()");
         backgroundMusicStopped = false;
         abandonAudioFocus();
         ServiceLocator2.get(MainApi.class).getZones();
         ServiceLocator2.get(MainApi.class).getOwners();
      }

   }

   private static void requestAudioFocus() {
      AudioChannelManager.getInstance().requestAudioFocus(new SilentAudioFocusListener(), AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
   }

   private static void abandonAudioFocus() {
      AudioChannelManager.getInstance().abandonAudioFocus(new SilentAudioFocusListener2());
   }

   public static void init(Context context) {
      sensorManager = (SensorManager)context.getSystemService("sensor");
      proximitySensor = sensorManager.getDefaultSensor(8);
   }

   public static void release3() {
      Logger2.debug("MediaManager", "release() ");
      resumeBackgroundMusic();

      // Exceptions from unregistering, such as sensorManager still being null when init never ran,
      // are logged so the rest of the cleanup still happens.
      try {
         sensorManager.unregisterListener(sensorListener);
         AudioChannelManager.getInstance().removeHeadsetListener(headsetListener);
      } catch (Exception e) {
         Logger2.debugWithThrowable("MediaManager", "release Exception", e);
      }

      if(player != null) {
         player.release();
         player = null;
      }

      callback = null;
      playList.clear();
   }

   public static void setCallback(MediaManagerCallback managerCallback) {
      callback = managerCallback;
   }

   public static void play(String filePath, boolean useSensor) {
      if(TextUtils.isEmpty(filePath)) {
         Logger2.warn("MediaManager", "filePath is empty [%s]", filePath);
      } else {
         // Suffix tests are case-sensitive. "a.amr" uses the system player and "a.opus" uses the
         // remote one. "a.AMR" is rejected, with no change to the current player or sensor
         // setting.
         if(filePath.endsWith(".amr")) {
            Logger2.debug("MediaManager", "start playing (amr)");
            playerType = 1;
         } else {
            if(!filePath.endsWith(".opus")) {
               Logger2.warn("MediaManager", "filePath has invalid suffix [%s]", filePath);
               return;
            }

            playerType = 2;
            Logger2.debug("MediaManager", "start playing (opus)");
         }

         // Stored before playback starts because onPrepared2 and HeadsetListener read it to decide
         // whether to register the proximity sensor.
         useProximitySensor = useSensor;
         if(playerType == 1) {
            player = SystemMediaPlayer.getInstance();
         } else {
            player = RemoteMediaPlayer.getInstance();
         }

         player.setListener(playbackListener);
         player.play(filePath);
      }
   }

   public static void stop() {
      canPlayNext = false;
      if(player != null) {
         player.stop();
      }

   }

   public static void setCanPlayNext(boolean canPlay) {
      Logger2.debug("MediaManager", "setCanPlayNext = " + canPlay);
      canPlayNext = canPlay;
   }

   public static void setPlayList(List<ChatMessage> messages) {
      playList.clear();
      // A null list only empties the queue and leaves canPlayNext as it was. A non-null list, even
      // an empty one, re-enables polling.
      if(messages != null) {
         playList.addAll(messages);
         canPlayNext = true;
      }

   }

   public static ChatMessage pollNext() {
      // Removes from the head, so items come out in the order given to setPlayList. Returns null
      // while stop has disabled polling.
      return canPlayNext && playList.size() > 0 ? playList.remove(0) : null;
   }
}
