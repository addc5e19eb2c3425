/*
 * Opens a single chat with a conversation's target when its row is tapped. Only conversations of
 * type 1 respond, and only when the app is not running as the SDK platform; every other case does
 * nothing.
 */
package unnamed;

import android.view.View;

/**
 * 点击
 */
class ConversationClickListener2 implements View.OnClickListener {
    final ConversationAdapter3 adapter;
    final Conversation conversation;

    ConversationClickListener2(ConversationAdapter3 adapter, Conversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View view) {
        switch (conversation.getmConversationType()) {
            case 1:
                if (!PlatformUtils.isSdkPlatform()) {
                    // The adapter's context is used as the context for opening the chat.
                    DifferenceHandler.getHandler(DifferenceActionModule.class).openSingleChat(adapter.context, conversation.getTargetId());
                }
                break;
            default:
                break;
        }
    }
}
