/*
 * Shows the soft keyboard for a given EditText when run. With the two-argument constructor it uses
 * the announcement activity's inputMethodManager field; with the three-argument constructor it
 * uses the manager passed in.
 */
package unnamed;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

public class ShowKeyboardRunnable implements Runnable {
    final AddAnnouncementActivity activity;
    final EditText text;
    final InputMethodManager inputMethodManager;

    public ShowKeyboardRunnable(AddAnnouncementActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
        this.inputMethodManager = null;
    }

    /** For a screen that passes its own input method manager (the team creation steps). */
    public ShowKeyboardRunnable(Activity activity, EditText text, InputMethodManager inputMethodManager) {
        this.activity = null;
        this.text = text;
        this.inputMethodManager = inputMethodManager;
    }

    /**
     * A supplied manager wins. The activity's field is read only when none was passed, which the
     * two-argument constructor ensures by storing null.
     */
    public void run() {
        (inputMethodManager != null ? inputMethodManager : activity.inputMethodManager).showSoftInput(this.text, 0);
    }
}
