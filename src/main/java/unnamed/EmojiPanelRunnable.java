/*
 * Delayed step posted by EmojiButtonClickListener that returns input focus to the announcement
 * content field after the emoji panel is hidden.
 */
package unnamed;

import com.valnetec.coco.family.announcement.AddAnnouncementActivity;

class EmojiPanelRunnable implements Runnable {
    final EmojiButtonClickListener owner;

    EmojiPanelRunnable(EmojiButtonClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        AddAnnouncementActivity.requestContentFocus(this.owner.activity);
    }
}
