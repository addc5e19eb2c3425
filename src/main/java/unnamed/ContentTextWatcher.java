/*
 * Keeps the publish button in step with the announcement body. After each edit, it enables the
 * button at full opacity when the content field holds non-whitespace text. Otherwise it disables
 * the button at 40% opacity.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

public class ContentTextWatcher implements TextWatcher {
    final AddAnnouncementActivity activity;

    public ContentTextWatcher(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if(s.length() > 0) {
            // Trims before measuring, so a body of three spaces has length 3 but trims to 0 and
            // keeps the button disabled.
            if(AddAnnouncementActivity.getContentEdit(this.activity).getText().toString().trim().length() > 0) {
                AddAnnouncementActivity.getPublishButton(this.activity).setEnabled(true);
                AddAnnouncementActivity.getPublishButton(this.activity).setAlpha(1.0F);
            } else {
                AddAnnouncementActivity.getPublishButton(this.activity).setEnabled(false);
                AddAnnouncementActivity.getPublishButton(this.activity).setAlpha(0.4F);
            }
        } else {
            AddAnnouncementActivity.getPublishButton(this.activity).setEnabled(false);
            AddAnnouncementActivity.getPublishButton(this.activity).setAlpha(0.4F);
        }

    }
}
