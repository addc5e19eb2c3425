/*
 * Bridges player events to MediaManager's shared state. onPrepared2 takes audio focus, remembers
 * the speakerphone state, routes sound to the headset or the speaker, and starts proximity and
 * headset tracking. Completion and error both restore the remembered speaker state and report
 * onPlayFinished. With no callback set, a finished or failed playback calls MediaManager.release3
 * instead, which also unregisters those listeners.
 */
package unnamed;

final class MediaPlaybackListener implements PlaybackListener {
   @Override
   public void onCompletion2(String filePath) {
      Logger2.debug("MediaManager", "onCompletion() filePath = " + filePath);
      if(MediaManager.speakerphoneOnWhenPrepared) {
         AudioChannelManager.getInstance().openSpeakerphoneIfHeadsetOff2();
      } else {
         AudioChannelManager.getInstance().closeSpeakerphone2();
      }

      if(MediaManager.callback != null) {
         MediaManager.callback.onPlayFinished(filePath);
      } else {
         MediaManager.release3();
      }

   }

   @Override
   public void onError2(String filePath) {
      Logger2.debug("MediaManager", "onError() filePath = " + filePath);
      if(MediaManager.speakerphoneOnWhenPrepared) {
         AudioChannelManager.getInstance().openSpeakerphoneIfHeadsetOff2();
      } else {
         AudioChannelManager.getInstance().closeSpeakerphone2();
      }

      if(MediaManager.callback != null) {
         MediaManager.callback.onPlayFinished(filePath);
      } else {
         MediaManager.release3();
      }

   }

   @Override
   public void onPrepared2(String filePath) {
      Logger2.debug("MediaManager", "onPrepared() filePath = " + filePath);
      MediaManager.stopBackgroundMusic();
      // Captured before the routing changes below, so it reflects the speaker setting from before
      // this playback.
      MediaManager.speakerphoneOnWhenPrepared = AudioChannelManager.getInstance().isSpeakerphoneOn();
      if(AudioChannelManager.getInstance().isHeadsetOn()) {
         AudioChannelManager.getInstance().closeSpeakerphone2();
      } else {
         AudioChannelManager.getInstance().openSpeakerphoneIfHeadsetOff2();
         // The sensor is watched only when no headset is connected, since its readings switch the
         // speakerphone on and off.
         if(MediaManager.useProximitySensor) {
            MediaManager.sensorManager.registerListener(MediaManager.sensorListener, MediaManager.proximitySensor, 3);
         }
      }

      AudioChannelManager.getInstance().addHeadsetListener(MediaManager.headsetListener);
      if(MediaManager.callback != null) {
         MediaManager.callback.onPlayStarted(filePath);
      }

   }
}
