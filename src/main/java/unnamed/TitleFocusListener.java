/*
 * When the title field gains focus, this closes the emoji panel if it is open. It also hides the
 * emoji toggle and places the cursor at the end of the title.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

public class TitleFocusListener implements View.OnFocusChangeListener {
    final AddAnnouncementActivity activity;

    public TitleFocusListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            if(AddAnnouncementActivity.getEmojiLayout(this.activity).isShown()) {
                AddAnnouncementActivity.fixInputLayoutHeight(this.activity);
                AddAnnouncementActivity.hideFacePanel(this.activity, true);
                // Content focus is requested here, but the title then takes focus again below, so
                // focus ends on the title.
                AddAnnouncementActivity.requestContentFocus(this.activity);
            }

            AddAnnouncementActivity.getEmojiToggle(this.activity).setVisibility(View.GONE);
            AddAnnouncementActivity.getTitleEdit(this.activity).requestFocus();
            // Places the cursor after the last character; for a five-character title, the
            // selection index is 5.
            AddAnnouncementActivity.getTitleEdit(this.activity).setSelection(
                    AddAnnouncementActivity.getTitleEdit(this.activity).getText().length());
        }

    }
}
