/*
 * Shows a placeholder bubble for messages this client cannot display. createView always inflates
 * the left text layout with the from-side drawable, whatever isLeft is, and createViewHolder shows
 * a fixed hint instead of the content. bindMessage still picks the left or right box address from
 * isLeft and applies a message colour when one is present.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageBinder;
import unnamed.ChatMessageViewHolder;
import unnamed.DensityUtil;
import unnamed.TextMsgAltViewHolder;

/**
 * 不支持的消息
 */
public class ChatUnknownItemView extends AbstractChatItemView implements ChatItemFactory {

    private TextMsgAltViewHolder holder;

    public ChatUnknownItemView(Context context) {
        super(context);
    }

    public ChatUnknownItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatUnknownItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper message, boolean isLeft) {
        inflateLayout(R.layout.chat_item_text_layout_left);
        backgroundRes = R.drawable.chat_from_bg1;

        holder = new TextMsgAltViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeft) {
        String url;
        if (isLeft) {
            url = message.getLeftBox();
        } else {
            url = message.getRightBox();
        }
        ChatMessageBinder.loadBackground(url, holder.extraSpace, backgroundRes);

        // Without a message colour no default is applied, so the text keeps its layout colour or
        // whatever an earlier bind set.
        if (!TextUtils.isEmpty(message.getColor())) {// 消息有设置颜色则设为相应的颜色值
            holder.contentText.setTextColor(Color.parseColor(message.getColor()));
        }
        int padding = DensityUtil.dipToPx(14);
        holder.contentText.setPadding(padding, padding, padding, padding);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int position, ChatMessage chatMessage) {
        // The message content is ignored; every unsupported message shows the same string
        // resource.
        holder.contentText.setText(R.string.not_support_message_hint);
        return holder;
    }

}
