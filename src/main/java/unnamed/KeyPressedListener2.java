package unnamed;

import android.view.KeyEvent;

/**
 * Told about the keys pressed in an OnKeyPressedEditText2.
 */
public interface KeyPressedListener2 {

    void onKeyPressed(int keyCode, KeyEvent event);
}
