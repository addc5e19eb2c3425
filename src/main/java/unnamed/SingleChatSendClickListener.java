/*
 * Opens a single chat with the fragment's target user when the send button is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomSingleChatFragment;

public class SingleChatSendClickListener implements View.OnClickListener {

    final RoomSingleChatFragment fragment;

    public SingleChatSendClickListener(RoomSingleChatFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens on the SDK platform; otherwise the chat opens in the fragment's
        // activity.
        if (!PlatformUtils.isSdkPlatform()) {
            DifferenceHandler.getHandler(DifferenceActionModule.class).openSingleChat(fragment.getActivity(), RoomSingleChatFragment.getTargetUid(fragment));
        }
    }

}
