/*
 * Displays a system notice. createView inflates a single layout and builds the holder, and
 * createViewHolder copies the message content into the text view as plain text on every bind.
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
import unnamed.SystemMsgViewHolder;

public class ChatSysMsgItemView extends AbstractChatItemView implements ChatItemFactory {

    private SystemMsgViewHolder holder;

    public ChatSysMsgItemView(Context context) {
        super(context);
    }

    public ChatSysMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatSysMsgItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper message, boolean isLeft) {
        //inflate layout here
        inflateLayout(R.layout.chat_item_system_msg_layout);
        holder = new SystemMsgViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeft) {
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int position, ChatMessage chatMessage) {
        // No JSON parsing, emoji handling or link handling is applied. bindMessage does nothing,
        // so the side, colour and background are the same for every message this view shows.
        holder.msgText.setText(chatMessage.getContent());
        return holder;
    }

}
