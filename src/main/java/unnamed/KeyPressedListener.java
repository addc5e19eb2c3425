package unnamed;

import android.view.KeyEvent;

/**
 * Told about the keys pressed in an OnKeyPressedEditText.
 */
public interface KeyPressedListener {

    void onKeyPressed(int keyCode, KeyEvent event);
}
