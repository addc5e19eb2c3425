/*
 * Runs when the photo popup closes. It restores the saved window height and top margin, calls
 * onStopRecord on the float view manager, clears the picker selection and unregisters the media
 * observer. Width is left alone because the photo popup never changes it.
 */
package unnamed;

import android.widget.PopupWindow;

class MediaPopupDismissListener implements PopupWindow.OnDismissListener {
    MediaPopupDismissListener(final ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    @Override
    public void onDismiss() {
        chatView.chatViewLayoutParams.height = chatView.originalHeight;
        chatView.chatViewLayoutParams.topMargin = chatView.originalTopMargin;
        chatView.parentView.updateViewLayout(chatView.chatViewParent,
                chatView.chatViewLayoutParams);
        FloatViewManager.getInstance().onStopRecord();
        chatView.photoPicker.clearSelection();
        chatView.context.getContentResolver().unregisterContentObserver(chatView.mediaObserver);
    }

    final ChatViewController chatView;
}
