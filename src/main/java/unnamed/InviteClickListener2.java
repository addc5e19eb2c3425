/*
 * On click, joins the room described by the message's ext data, using the item view's activity
 * context, through RoomJoinHelper2.joinRoom.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatInviteItemView;

public class InviteClickListener2 implements View.OnClickListener {

    final ChatInviteItemView view;
    final ChatMessage        message;

    public InviteClickListener2(ChatInviteItemView view, ChatMessage message) {
        this.view    = view;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        RoomJoinHelper2.joinRoom(view.getActivityContext(), message.getExt());
    }
}
