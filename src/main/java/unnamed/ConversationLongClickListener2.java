/*
 * Shows a long-press action sheet for a conversation row and hands it a DeleteCallback that can
 * delete that conversation. The listener is linked to the row's conversation at bind time.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.room.dialog.SingleChatLongClickFragment;

/**
 * 长按
 */
class ConversationLongClickListener2 implements View.OnLongClickListener {
    final ConversationAdapter3 adapter;
    final Conversation conversation;

    ConversationLongClickListener2(ConversationAdapter3 adapter, Conversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public boolean onLongClick(View view) {
        SingleChatLongClickFragment fragment = new SingleChatLongClickFragment();
        fragment.setListener(new DeleteCallback(this));
        // The adapter's context is cast to BaseActivity to reach its fragment manager, so the
        // adapter must be built with such an activity or this throws ClassCastException.
        fragment.show(((BaseActivity)adapter.context).getSupportFragmentManager(), "");
        // Returning true consumes the long press, so the row's click listener does not fire as
        // well.
        return true;
    }

}
