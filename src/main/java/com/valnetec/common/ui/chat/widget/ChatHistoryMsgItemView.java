/*
 * Shows a static marker row for history messages. createView inflates a single layout for both
 * sides and wraps it in a HistoryMsgViewHolder; bindMessage is empty and createViewHolder returns
 * the holder untouched, so no message data reaches the view.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageViewHolder;
import unnamed.HistoryMsgViewHolder;

public class ChatHistoryMsgItemView extends AbstractChatItemView implements ChatItemFactory {
    private HistoryMsgViewHolder holder;

    public ChatHistoryMsgItemView(Context context) {
        super(context);
    }

    public ChatHistoryMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatHistoryMsgItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper chatAdapterHelper, boolean isLeft) {
        inflateLayout(R.layout.chat_item_history_msg_layout);
        holder = new HistoryMsgViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isRight) {

    }

    @Override
    public ChatMessageViewHolder createViewHolder(int key, ChatMessage chatMessage) {
        // Returns null if createView has not run on this instance.
        return holder;
    }
}
