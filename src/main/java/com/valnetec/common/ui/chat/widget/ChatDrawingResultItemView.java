/*
 * Shows a drawing-game result card whose data comes from the message's ext JSON rather than its
 * content. createView inflates one layout for both sides and builds the DrawingResultViewHolder.
 * createViewHolder parses ext and hands it to the ChatChannel service found through
 * ServiceLocator2; the WinnerRankInfo that comes back supplies the word text and the click
 * handler. bindMessage is empty, so this item gets no background or padding from this class.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import org.json.JSONObject;

import unnamed.ChatChannel;
import unnamed.ChatItemFactory;
import unnamed.ChatAdapterHelper;
import unnamed.ChatMessage;
import unnamed.ChatMessageViewHolder;
import unnamed.DrawingResultClickListener;
import unnamed.DrawingResultViewHolder;
import unnamed.JsonUtils;
import unnamed.ServiceLocator2;
import unnamed.WinnerRankInfo;

public class ChatDrawingResultItemView extends AbstractChatItemView implements ChatItemFactory {
    private DrawingResultViewHolder holder;

    public ChatDrawingResultItemView(Context context) {
        super(context);
    }

    public ChatDrawingResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatDrawingResultItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper chatAdapterHelper, boolean isLeft) {
        inflateLayout(R.layout.chat_item_drawing_result_layout);
        holder = new DrawingResultViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isRight) {
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int key, ChatMessage chatMessage) {
        setDrawingResultClickEvent(chatMessage);
        return holder;
    }

    private void setDrawingResultClickEvent(ChatMessage chatMessage) {
        String ext = chatMessage.getExt();
        // With a null or empty ext no text and no listener are set at all.
        if (!TextUtils.isEmpty(ext)) {
            JSONObject rankJson = JsonUtils.parseObject(ext);
            WinnerRankInfo info = ServiceLocator2.getService(ChatChannel.class).parseMessage(rankJson);
            // numText shows the raw message content once ext is non-empty, even when the parse
            // yields no rank info.
            holder.numText.setText(chatMessage.getContent());
            if (info != null) {
                holder.contentText.setText(info.getWord());
                // The listener is attached to the whole item view, not to a child, and receives
                // the parsed info.
                setOnClickListener(new DrawingResultClickListener(this, info));
            }
        }
    }

}
