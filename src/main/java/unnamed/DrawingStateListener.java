/*
 * Reacts to drawing mode toggles by switching the room between its normal layout and a pared-down
 * drawing layout, showing or hiding the head view, right view, button bar and broadcast views
 * together.
 */
package unnamed;

import android.view.View;
import android.graphics.drawable.AnimationDrawable;

import com.valnetec.common.room.VoiceRoomActivity;

public class DrawingStateListener implements DrawingToggleListener {
    final VoiceRoomActivity activity;

    public DrawingStateListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawingToggled(boolean isFullScreen) {
        AnimationDrawable drawable;
        // true restores the normal room: input hidden, head, right view and buttons shown, input
        // layout gone, broadcasts shown and the fruit machine resumed.
        if (isFullScreen) {
            VoiceRoomActivity.setInputVisibleOf(this.activity, false);
            ((View) this.activity.roomHeadView).setVisibility(View.VISIBLE);
            VoiceRoomActivity.showRightViewOf(this.activity);
            this.activity.btnLayout.setVisibility(View.VISIBLE);
            this.activity.inputLayout.setVisibility(View.GONE);
            VoiceRoomActivity.showBroadcastViewsOf(this.activity);
            VoiceRoomActivity.resumeFruitMachineOf(this.activity);
            return;
        }
        // false hides the room chrome around the pad and toggles the speaker light.
        VoiceRoomActivity.setInputVisibleOf(this.activity, true);
        ((View) this.activity.roomHeadView).setVisibility(View.GONE);
        VoiceRoomActivity.hideRightViewOf(this.activity);
        this.activity.btnLayout.setVisibility(View.GONE);
        VoiceRoomActivity.hideBroadcastViewsOf(this.activity);
        VoiceRoomActivity.toggleSpeakerLightOf(this.activity);
        ConversationSummary curSession = ServiceLocator2.getService(ChatChannel.class).currentSession();
        // If the user holds a drawing position and the paint view is open, it collapses into the
        // animated indicator, as the drawing button does.
        if (curSession != null && curSession.getPosition() > 0 && this.activity.sketchPad.getPaintView().isShown()) {
            this.activity.roomPaintTxt.setText("绘画中");
            drawable = (AnimationDrawable) this.activity.roomPaintImg.getBackground();
            this.activity.voiceRoomPaint.setVisibility(View.VISIBLE);
            drawable.start();
            this.activity.sketchPad.getPaintView().setVisibility(View.GONE);
        }
    }
}
