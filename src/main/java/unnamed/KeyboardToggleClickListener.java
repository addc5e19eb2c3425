/*
 * Switches between the emoji panel and the keyboard. An open panel is hidden and focus returns to
 * the content field. With the soft keyboard up, the panel is shown and focus kept. With neither,
 * the panel is simply shown.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

public class KeyboardToggleClickListener implements View.OnClickListener {
    final AddAnnouncementActivity activity;

    public KeyboardToggleClickListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if(AddAnnouncementActivity.getEmojiLayout(this.activity).isShown()) {
            AddAnnouncementActivity.fixInputLayoutHeight(this.activity);
            AddAnnouncementActivity.hideFacePanel(this.activity, true);
            AddAnnouncementActivity.requestContentFocus(this.activity);
        } else if(ChatDefaults.isSoftInputShown(this.activity)) {
            AddAnnouncementActivity.fixInputLayoutHeight(this.activity);
            AddAnnouncementActivity.showFacePanel(this.activity);
            AddAnnouncementActivity.requestContentFocus(this.activity);
        } else {
            AddAnnouncementActivity.showFacePanel(this.activity);
        }

    }
}
