package unnamed;

import android.widget.PopupWindow;

import com.valnetec.coco.floatwindow.FloatService;

class FloatWindowDismissListener implements PopupWindow.OnDismissListener {
    final RoomActivity room;

    FloatWindowDismissListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onDismiss() {
        // Puts back the saved height and top margin taken while the popup was open.
        room.floatParams.height = room.savedHeight;
        room.floatParams.topMargin = room.savedTopMargin;
        // Width goes back to the float service width.
        room.floatParams.width = FloatService.floatWidth;
        room.windowManager.updateViewLayout(room.floatingView, room.floatParams);
        // Starts the log capture countdown again after the layout is put back.
        room.startLogCaptureCountdown(true);
    }
}
