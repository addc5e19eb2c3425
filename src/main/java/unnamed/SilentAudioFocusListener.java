/*
 * Focus listener that ignores every change. MediaManager passes a new one each time it requests
 * focus.
 */
package unnamed;

import android.media.AudioManager;

final class SilentAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
   @Override
   public void onAudioFocusChange(int focusChange) {}
}
