/*
 * Shows the emoji toggle when the watched view gains focus and does nothing when focus is lost.
 * TitleFocusListener hides the toggle again when the title gains focus.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

public class FocusShowListener implements View.OnFocusChangeListener {
    final AddAnnouncementActivity activity;

    public FocusShowListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            AddAnnouncementActivity.getEmojiToggle(this.activity).setVisibility(View.VISIBLE);
        }

    }
}
