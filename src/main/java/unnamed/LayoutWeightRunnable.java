/*
 * Sets the input layout's LinearLayout weight back to 1 so it takes the leftover space. It only
 * changes the params object and does not request a new layout itself.
 */
package unnamed;

import android.widget.LinearLayout;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

public class LayoutWeightRunnable implements Runnable {
    final AddAnnouncementActivity activity;

    public LayoutWeightRunnable(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ((LinearLayout.LayoutParams) AddAnnouncementActivity.getInputLayout(this.activity).getLayoutParams()).weight = 1.0F;
    }
}
