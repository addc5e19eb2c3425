/*
 * Shows a fixed divider row in the bull game. createView inflates the layout and wraps it in a
 * plain ChatMessageViewHolder. Neither bindMessage nor createViewHolder reads the message, so
 * every instance looks the same.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessageViewHolder;
import unnamed.ChatMessage;

/**
 * 牛牛游戏的聊天消息
 *
 */

public class ChatBullGameDivideItemView extends AbstractChatItemView implements ChatItemFactory {

    private ChatMessageViewHolder holder;

    public ChatBullGameDivideItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatBullGameDivideItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBullGameDivideItemView(Context context) {
        super(context);
    }

    @Override
    public View createView(ChatAdapterHelper chatItem, boolean isLeftMsg) {
        inflateLayout(R.layout.chat_item_bull_game_divide_layout);
        holder = new ChatMessageViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeftMsg) {
    }

    /**
     * Returns the holder from createView unchanged; it is null if createView has not run.
     */
    @Override
    public ChatMessageViewHolder createViewHolder(int viewType, ChatMessage message) {

        return holder;
    }
}
