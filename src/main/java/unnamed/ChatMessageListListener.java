/*
 * Applies message-list events for the open chat, choosing the update by event code. 0 replaces the
 * items, scrolls to the end and marks the conversation read. 1 keeps the reading place after the
 * list grows. 2 updates the new-message tip and passes the last item to onIncomingMessage. 3 and 4
 * only replace the items. 5 replaces them, jumps to the top and hides the unread bar. Other codes
 * are only logged.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;

import com.valnetec.coco.activity.ChatActivity;

import java.util.List;

public class ChatMessageListListener implements EventListener {
    public ChatMessageListListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    @TargetApi(21)
    public void onEvent(String name, Object data) {
        handleMessageListEvent(name, (MessageListEvent) data);
    }

    @TargetApi(21)
    public void handleMessageListEvent(String name, MessageListEvent event) {
        // live is reused: under code 0 it marks that one gift is already queued, and under code 2
        // it marks that the list sat at its bottom.
        boolean live = false;
        Logger2.log("ChatActivity", (new StringBuilder()).append("mMessageListListener code = ").append(event.code).toString());
        switch (event.code) {
            case 0:
                activity.messageAdapter.setItems((List) event.list);
                ChatActivity.getMessageList(activity).setSelectedPosition(activity.messageAdapter.getCount() + 1);
                ServiceLocator2.get(ConversationService.class).markConversationRead(activity.conversation.getmConversationType(), activity.conversation.getTargetId());
                // Walks the list from its end. Only the first unlistened type-22 message met is
                // queued to giftWebView, yet each one is marked listened and removed from TaskApi;
                // for example, unlistened items 2, 5 and 9 queue only item 9.
                for (int i = event.list.size() - 1; i >= 0; i--) {
                    ChatMessage message = event.list.get(i);
                    if (message.getMsgType() == 22 && !message.isListened()) {
                        if (!live) {
                            activity.giftWebView.enqueueHtmlGift(message);
                            live = true;
                        }
                        message.setListened(true);
                        ServiceLocator2.get(TaskApi.class).removeTaskItem(message);
                    }
                }

                break;
            case 1:
                // Example: 20 shown and 35 received gives count 15, so position 16 is selected,
                // with compareMessages on items 14 and 15 plus the header height and 20dp as the
                // top offset. If there is no growth, or the adapter was empty so count equals the
                // size, the refresh ends with 5.
                int count = event.list.size() - activity.messageAdapter.getCount();
                if (count > 0 && count < event.list.size()) {
                    activity.messageAdapter.setItems((List) event.list);
                    ChatActivity.getMessageList(activity).onRefreshComplete(4);
                    int offset = activity.messageAdapter.compareMessages(event.list.get(count - 1), event.list.get(count));
                    ChatActivity.getMessageList(activity).setSelectionFromTop(count + 1, offset + ChatActivity.getMessageList(activity).getHeaderHeight() + DensityUtil.dip2px(20F));
                } else {
                    ChatActivity.getMessageList(activity).onRefreshComplete(5);
                }
                break;
            case 2:
                // The bottom check reads the list before setItems. When the list is not at its
                // bottom, the tip counts arrivals and shows 99+ once the count passes 99.
                if (ChatActivity.getMessageList(activity).getLastVisiblePosition() == ChatActivity.getMessageList(activity).getCount() - 1) {
                    activity.newMessageTip.setVisibility(View.GONE);
                    activity.selectedIndex = 0;
                    live = true;
                } else {
                    activity.selectedIndex++;
                    activity.newMessageTip.setVisibility(View.VISIBLE);
                    String tips = activity.selectedIndex > 99 ? "99+" : String.valueOf(activity.selectedIndex);
                    activity.newMessageTip.setText(tips);
                }
                activity.messageAdapter.setItems((List) event.list);
                if (live)
                    ChatActivity.getMessageList(activity).setSelectedPosition(activity.messageAdapter.getCount());
                // The last element is read, so this code expects a non-empty list.
                activity.onIncomingMessage(event.list.get(event.list.size() - 1));
                break;
            case 3:
            case 4:
                activity.messageAdapter.setItems((List) event.list);
                break;
            case 5:
                activity.messageAdapter.setItems((List) event.list);
                ChatActivity.getMessageList(activity).setSelectedPosition(0);
                activity.unreadBar.setVisibility(View.GONE);
                break;
        }
    }

    final ChatActivity activity;
}
