/*
 * Watches for media store changes while the photo popup is open and resets the picker so it lists
 * current images. Changes that arrive while the popup is closed or no picker exists are ignored.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public class MediaContentObserver extends ContentObserver {

    public MediaContentObserver(final ChatViewController chatViewController, final Handler handler) {
        super(handler);
        this.chatView = chatViewController;
    }

    final ChatViewController chatView;

    @Override
    public void onChange(final boolean selfChange) {
        super.onChange(selfChange);
        if (chatView.mediaPopup != null && chatView.mediaPopup.isShowing() &&
                chatView.photoPicker != null) {
            chatView.photoPicker.reset();
        }
    }
}
