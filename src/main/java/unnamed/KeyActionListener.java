/*
 * Callback for a key event, given its key code and the event.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyActionListener {

    public void onKeyAction(int keyCode, KeyEvent event);
}
