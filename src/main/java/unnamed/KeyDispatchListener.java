/*
 * Callback that is passed a key code and its key event.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyDispatchListener {
	public void onKey( int keyCode, KeyEvent event );
}
