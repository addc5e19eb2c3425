package unnamed;

import android.widget.EditText;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

/**
 * Shows the soft keyboard for the given field. It is posted so that it runs once the field can
 * take input.
 */
public class ShowKeyboardRunnable implements Runnable {
    final AddAnnouncementActivity activity;
    final EditText text;

    public ShowKeyboardRunnable(AddAnnouncementActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        activity.inputMethodManager.showSoftInput(this.text, 0);
    }
}
