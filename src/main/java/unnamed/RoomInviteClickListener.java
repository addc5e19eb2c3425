package unnamed;

import android.view.View;

/**
 * A room invitation card in chat: a click joins the room it names (kind is the room's kind).
 */
class RoomInviteClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final int kind;
    final String rid;

    RoomInviteClickListener(ChatMessageAdapter adapter, int kind, String rid) {
        this.adapter = adapter;
        this.kind = kind;
        this.rid = rid;
    }

    @Override
    public void onClick(View v) {
        RoomJoinHelper2.joinRoom(adapter.context, rid);
    }
}
