/*
 * Watches the title field. After each edit, it enables the publish button at full opacity when the
 * title holds non-whitespace text and disables it at 40% otherwise. It also updates a counter of
 * characters left out of 300.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

public class TitleTextWatcher implements TextWatcher {
    final AddAnnouncementActivity activity;

    public TitleTextWatcher(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if(s.length() > 0) {
            if(AddAnnouncementActivity.getTitleEdit(this.activity).getText().toString().trim().length() > 0) {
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

        // Counts s with whitespace included, so a 12-character title shows 300 - 12 = 288, and
        // spaces use up the allowance without enabling publishing.
        AddAnnouncementActivity.getTipView(this.activity).setText(String.valueOf(300 - s.length()));
    }
}
