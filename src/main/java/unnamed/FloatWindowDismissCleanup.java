/*
 * When the popup closes, restores the input container's saved height and top margin and applies
 * them through the parent view. It then stops recording, clears the photo picker's selection and
 * unregisters the room's media observer.
 */
package unnamed;

import android.widget.PopupWindow;

class FloatWindowDismissCleanup implements PopupWindow.OnDismissListener {
    final RoomActivity room;

    FloatWindowDismissCleanup(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onDismiss() {
        room.containerParams.height = room.originalHeight;
        room.containerParams.topMargin = room.originalTopMargin;
        room.parentView.updateViewLayout(room.inputContainer, room.containerParams);

        FloatViewManager.getInstance().onStopRecord();
        room.photoPicker.clearSelection();
        room.context.getContentResolver().unregisterContentObserver(room.mediaObserver);
    }
}
