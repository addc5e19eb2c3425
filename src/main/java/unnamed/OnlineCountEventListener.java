/*
 * Shows or hides the voice room's task view when the online count changes.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.VoiceRoomActivity;

public class OnlineCountEventListener implements EventListener {

    final VoiceRoomActivity activity;

    public OnlineCountEventListener(VoiceRoomActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        onOnlineCountChanged(eventName, (Integer) data);
    }

    public void onOnlineCountChanged(String event, Integer data) {

        // The Integer is unboxed here, so a null payload throws NullPointerException; a positive
        // count shows the view and refreshes its unread state, while zero or less hides it.
        if(data  > 0){
            activity.taskView.setVisibility(View.VISIBLE);
            VoiceRoomActivity.refreshTaskUnreadOf(activity);
        }else{
            activity.taskView.setVisibility(View.GONE);
        }
    }

}
