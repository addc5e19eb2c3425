/*
 * Toggles proximity-sensor tracking as a headset is plugged in or out: plugging in stops it, and
 * unplugging restarts it only while MediaManager.useProximitySensor is set.
 */
package unnamed;

final class HeadsetListener implements HeadsetStateListener {
   @Override
   public void onStateChanged(boolean headsetOn) {
      if(headsetOn) {
         MediaManager.sensorManager.unregisterListener(MediaManager.sensorListener);
      } else if(MediaManager.useProximitySensor) {
         MediaManager.sensorManager.registerListener(MediaManager.sensorListener, MediaManager.proximitySensor, 3);
      }

   }
}
