/*
 * Switches the speakerphone on or off from proximity readings while no headset is connected.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class SensorListener implements SensorEventListener {
   @Override
   public void onAccuracyChanged(Sensor sensor, int accuracy) {}

   @Override
   public void onSensorChanged(SensorEvent event) {
      float range = event.values[0];
      boolean headsetOn = AudioChannelManager.getInstance().isHeadsetOn();
      Logger2.debug("MediaManager", "onSensorChanged range >= mSensor.getMaximumRange() = " + (range >= MediaManager.proximitySensor.getMaximumRange()) + ",isHeadsetOn = " + headsetOn + ",isSpeakerphoneOnWhenOnPrepared = " + MediaManager.speakerphoneOnWhenPrepared);
      if(!headsetOn) {
         // A reading at or above the sensor's maximum range means nothing is near, so the
         // speakerphone is opened. Anything closer turns it off, for example a reading of 0 on a
         // sensor with maximum 5.
         if(range >= MediaManager.proximitySensor.getMaximumRange()) {
            AudioChannelManager.getInstance().openSpeakerphoneIfHeadsetOff2();
         } else {
            AudioChannelManager.getInstance().closeSpeakerphoneIfHeadsetOff2();
         }
      }

   }
}
