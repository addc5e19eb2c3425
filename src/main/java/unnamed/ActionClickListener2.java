package unnamed;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final RoomActivity this$0;

    ActionClickListener2(RoomActivity roomActivity) {
        this.this$0 = roomActivity;
    }

    @Override
    public void onClick(View v) {
        // Runs the click handling and then the finishing step, in that order.
        this.this$0.hidePopups();
        FloatViewManager.getInstance().close();
    }
}
