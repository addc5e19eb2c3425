package unnamed;

import android.widget.PopupWindow;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * Puts the "more" button back to its idle icon when its popup closes.
 */
public class MoreActionDismissListener implements PopupWindow.OnDismissListener {
    final VoiceRoomActivity activity;

    public MoreActionDismissListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        VoiceRoomActivity.getMoreButton(activity).setImageResource(com.valnetec.coco.R.drawable.icon_voice_more);
    }
}
