/*
 * Click handler that dismisses the chat-room help fragment it was built with, closing it when the
 * attached view is tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.CreateChatRoomHelpFragment;

public class CreateChatRoomHelpClickListener implements View.OnClickListener {
    final CreateChatRoomHelpFragment fragment;

    public CreateChatRoomHelpClickListener(
            CreateChatRoomHelpFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.dismiss();
    }
}
