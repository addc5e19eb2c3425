/*
 * When the popup closes, restores the input container's saved height and top margin and resets its
 * width to FloatService.floatWidth. The new params then take effect through the parent view's
 * updateViewLayout.
 */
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
        room.containerParams.height = room.originalHeight;
        room.containerParams.topMargin = room.originalTopMargin;
        room.containerParams.width = FloatService.floatWidth;
        room.parentView.updateViewLayout(room.inputContainer, room.containerParams);
        // Shows the chat and tool panels again after the layout is put back.
        room.setPanelVisible(true);
    }
}
