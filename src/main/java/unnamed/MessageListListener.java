/*
 * Applies message list events to the chat view by code. Code 0 loads the full list and jumps to
 * the end, and 2 is handled as an incoming message. Codes 3 and 4 only replace the data, while 5
 * replaces it, scrolls to the first message and hides the unread banner. Other codes are ignored.
 */
package unnamed;

import android.view.View;

class MessageListListener implements EventListener<MessageListEvent> {

    final ChatViewController chatView;

    MessageListListener(ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    @Override
    public void onEvent(String eventName, MessageListEvent messageListEvent) {
        handleMessageEvent(eventName, messageListEvent);
    }

    /**
     * 处理消息变更事件
     */
    public void handleMessageEvent(String eventName, MessageListEvent messageListEvent) {
        int code = messageListEvent.code;
        Logger2.debug("FloatService", "mMessageListListener code" + code);
        // Logging reads list.size(), so every event must carry a non-null list.
        Logger2.debug("FloatService", "mMessageListListener data" + messageListEvent.list.size());
        switch (code) {
            case 0:
                //设置界面所需消息集合
                chatView.messageAdapter.setData(messageListEvent.list);
                //跳转指定下标位置
                chatView.messageListView.setSelection(chatView.messageAdapter.getCount());
                break;
            case 2:
                // Auto-scroll happens only if the last row was already visible. Otherwise unseen
                // messages are counted, and the display caps at 99+, so the 100th unseen message
                // shows 99+.
                boolean scroll = false;
                if (chatView.messageListView.getLastVisiblePosition() == (chatView.messageListView.getCount() - 1)) {
                    scroll = true;
                    chatView.messageListView.setSelection(
                            chatView.messageAdapter.getCount());
                    chatView.newMessageCountView.setVisibility(View.GONE);
                    chatView.newMessageCount = 0;
                } else {
                    chatView.newMessageCount++;
                    chatView.newMessageCountView.setVisibility(View.VISIBLE);
                    String countText = chatView.newMessageCount > 99 ? "99+" :
                            String.valueOf(chatView.newMessageCount);
                    chatView.newMessageCountView.setText(countText);
                }

                chatView.messageAdapter.setData(messageListEvent.list);
                // Selected again after setData because the new data lengthens the list.
                if (scroll) {
                    chatView.messageListView.setSelection(
                            chatView.messageAdapter.getCount());
                }
                // The list must be non-empty here, or get(size - 1) throws; its last element is
                // passed on as the newest message.
                chatView.onEventReceived(messageListEvent.list.get(messageListEvent.list.
                        size() - 1));
                break;
            case 3:
            case 4:
                chatView.messageAdapter.setData(messageListEvent.list);
                break;
            case 5:
                chatView.messageAdapter.setData(messageListEvent.list);
                // Position 1 is the first message, since position 0 is the header.
                chatView.messageListView.smoothScrollToPosition(1);
                chatView.unreadBanner.setVisibility(View.GONE);
            default:
                break;
        }
    }
}
