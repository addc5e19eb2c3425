package unnamed;

import android.widget.PopupWindow;

class FloatWindowDismissCleanup implements PopupWindow.OnDismissListener {
    final RoomActivity room;

    FloatWindowDismissCleanup(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onDismiss() {
        room.floatParams.height = room.savedHeight;
        room.floatParams.topMargin = room.savedTopMargin;
        room.windowManager.updateViewLayout(room.floatingView, room.floatParams);

        // Stops recording and loading, then removes the content observer.
        FloatViewManager.getInstance().onStopRecord();
        room.dataLoader.stop();
        room.context.getContentResolver().unregisterContentObserver(room.contentObserver);
    }
}
