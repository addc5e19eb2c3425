/*
 * Runs once after layout to set up the room guide. It reads the measured sizes of three text views
 * and schedules GuideRunnable2 with them for two seconds later. It then unregisters itself and
 * removes the three views from the container.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.rooms.widget.SeatView;

public class RoomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final VoiceRoomActivity activity;

    final TextView topView;
    final TextView bottomView;
    final TextView middleView;
    final SeatView[] seatViews;
    final ViewGroup container;

    /**
     * The constructor takes middleView before bottomView, unlike the order of the fields.
     */
    public RoomLayoutListener(VoiceRoomActivity activity, TextView topView, TextView middleView, TextView bottomView, SeatView[] seatViews, ViewGroup container) {
        this.activity = activity;
        this.topView = topView;
        this.middleView = middleView;
        this.bottomView = bottomView;
        this.seatViews = seatViews;
        this.container = container;
    }

    public void onGlobalLayout() {
        // The top, middle and bottom sizes become the bubbles of guide steps one, two and three.
        int topWidth = this.topView.getMeasuredWidth();
        int topVoiceHeight = this.topView.getMeasuredHeight();
        int midWidth = this.middleView.getMeasuredWidth();
        int midVoiceHeight = this.middleView.getMeasuredHeight();
        int bottomWidth = this.bottomView.getMeasuredWidth();
        int bottomVoiceHeight = this.bottomView.getMeasuredHeight();

        this.middleView.postDelayed(new GuideRunnable2(this, topWidth, topVoiceHeight, midWidth, midVoiceHeight, bottomWidth, bottomVoiceHeight), 2000);
        // Removing the listener stops later layout passes from scheduling the guide again.
        this.middleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        this.container.removeView(this.topView);
        this.container.removeView(this.middleView);
        this.container.removeView(this.bottomView);
    }
}
