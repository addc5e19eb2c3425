package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.activity.WebViewActivity;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * Opens the room's activity page from its banner.
 */
public class ShowActivityClickListener implements View.OnClickListener {
    final VoiceRoomActivity activity;

    public ShowActivityClickListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VoiceRoomInfo roomInfo = ServiceLocator2.get(VoiceRoomService.class).getRoomInfo();
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getToUrl())) {
            WebViewActivity.launch(activity, roomInfo.getToUrl());
        }
    }
}
