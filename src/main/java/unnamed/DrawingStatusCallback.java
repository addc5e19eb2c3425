/*
 * Maps sketch pad lifecycle callbacks onto the drawing indicator: start shows the animated "in
 * progress" state, pause shows the static game label and icon, resume hides the indicator, and
 * stop clicks it.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.room.VoiceRoomActivity;

public class DrawingStatusCallback implements PadActionCallback {
    final VoiceRoomActivity activity;

    public DrawingStatusCallback(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.roomPaintTxt.setText("绘画中");
        // The animation resource must be set before getBackground is cast to AnimationDrawable,
        // since onPause replaces it with a static icon.
        this.activity.roomPaintImg.setBackgroundResource(R.drawable.drawing_icon_anim);
        AnimationDrawable drawable = (AnimationDrawable) this.activity.roomPaintImg.getBackground();
        this.activity.voiceRoomPaint.setVisibility(View.VISIBLE);
        drawable.start();
    }

    @Override
    public void onPause() {
        this.activity.roomPaintTxt.setText("你画我猜");
        this.activity.roomPaintImg.setBackgroundResource(R.drawable.icon_nihuawocai01);
        this.activity.voiceRoomPaint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        this.activity.voiceRoomPaint.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        // performClick runs the indicator's own click listener.
        this.activity.voiceRoomPaint.performClick();
    }
}
