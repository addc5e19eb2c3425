/*
 * On click, resets the emoji toggle icon. Only if the emoji panel is showing does it fix the input
 * layout height and hide the panel, then return focus to the content field 200 ms later through
 * EmojiPanelRunnable.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

public class EmojiButtonClickListener implements View.OnClickListener {
    final AddAnnouncementActivity activity;

    public EmojiButtonClickListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AddAnnouncementActivity.getEmojiToggle(this.activity).setImageResource(2130838375);
        if(!AddAnnouncementActivity.getEmojiLayout(this.activity).isShown()) {
            return;
        }

        AddAnnouncementActivity.fixInputLayoutHeight(this.activity);
        AddAnnouncementActivity.hideFacePanel(this.activity, true);
        AddAnnouncementActivity.getContentEdit(this.activity).postDelayed(new EmojiPanelRunnable(this), 200L);
    }
}
