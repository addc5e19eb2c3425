package unnamed;

import android.view.View;

class ReleaseClickListener implements View.OnClickListener {
    final RoomActivity this$0;

    ReleaseClickListener(RoomActivity roomActivity) {
        this.this$0 = roomActivity;
    }

    @Override
    public void onClick(View view) {
        // Sends a request for the room's rid; the result only shows a tip.
        ServiceLocator2.get(MainApi.class).leaveSeat(this.this$0.getRoom().getRid(), new ReleaseResultCallback(this, this.this$0));
    }
}
