package unnamed;

import android.view.View;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * A tap on the unread counter scrolls the messages to the newest and clears the counter.
 */
public class LollyClickListener implements View.OnClickListener {
    final VoiceRoomActivity activity;

    public LollyClickListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VoiceRoomActivity.getChatListView(activity).setSelectedPosition(activity.chatAdapter.getCount());
        activity.hideUnreadCount();
    }
}
