/*
 * Makes the back key on phone binding step 2 return to the previous page instead of leaving.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep2;

/**
 * The back key on phone binding step 2 goes back a page.
 */
public class BindingStep2KeyListener implements View.OnKeyListener {
    final BindingPhoneNumStep2 fragment;

    public BindingStep2KeyListener(BindingPhoneNumStep2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Only the key-up goes back, so a press that sends down and up moves back a single page.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            BindingPhoneNumStep2.goBack(fragment);
        }
        // Both key events are consumed, so the activity's own back handling never runs.
        return true;
    }
}
