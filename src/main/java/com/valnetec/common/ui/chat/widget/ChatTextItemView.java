/*
 * Shows a plain text message bubble. createView picks the left or right text layout and the
 * default bubble drawable. bindMessage loads the box background over that drawable and sets the
 * colour and padding. createViewHolder binds a long-click listener and turns the content into
 * emoji spans plus clickable links. setSelectionMode changes backgroundRes and the text colour,
 * and the drawable it stores is the fallback the next bindMessage uses.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageBinder;
import unnamed.ChatMessageViewHolder;
import unnamed.DensityUtil;
import unnamed.EmojiParser;
import unnamed.LinkClickMovement;
import unnamed.SpanTextHelper;
import unnamed.TextLongClickListener;
import unnamed.TextMsgAltViewHolder;

/**
 * 纯文本
 */
public class ChatTextItemView extends AbstractChatItemView implements ChatItemFactory {
    public static final String TAG = ChatTextItemView.class.getSimpleName();

    private TextMsgAltViewHolder holder;

    private ChatAdapterHelper message;

    public ChatTextItemView(Context context) {
        super(context);
    }

    public ChatTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTextItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper message, boolean isLeft) {
        this.message = message;
        
        if (isLeft) {
            inflateLayout(R.layout.chat_item_text_layout_left);
            backgroundRes = R.drawable.chat_from_bg1;
        } else {
            inflateLayout(R.layout.chat_item_text_layout_right);
            backgroundRes = R.drawable.chat_to_bg1;
        }
        holder = new TextMsgAltViewHolder(this);
        return this;
    }
    
    @Override
    public void setSelectionMode(boolean mode) {
        super.setSelectionMode(mode);
        if (!mode) {
            backgroundRes = R.drawable.chat_to_my_yellow;
            // Mode false gives the yellow drawable and one colour; mode true gives the from-side
            // drawable and another. A later bindMessage may set the colour again from the message.
            holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c10));
        } else {
            backgroundRes = R.drawable.chat_from_bg1;
            holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
        }
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeft) {
        String url;
        if (isLeft) {
            url = message.getLeftBox();
        } else {
            url = message.getRightBox();
        }
        // Left bubbles use the left box address and right bubbles the right one, with
        // backgroundRes as the fallback drawable.
        ChatMessageBinder.loadBackground(url, holder.extraSpace, backgroundRes);
        
        
        // A colour carried by the message takes priority over the isComMsg default. It must be in
        // a form Color.parseColor reads, such as "#RRGGBB".
        if (!TextUtils.isEmpty(message.getColor())) {// 消息有设置颜色则设为相应的颜色值
            holder.contentText.setTextColor(Color.parseColor(message.getColor()));
        } else {
        	if(message.isComMsg()) {
        		holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
        	} else {
        		holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c10));
        	}
        }
        int padding = DensityUtil.dipToPx(14);
        holder.contentText.setPadding(padding, padding, padding, padding);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int position, ChatMessage chatMessage) {
        bindLongClickListener(holder.contentText, chatMessage);

        // With empty content the text is not touched, so a recycled view keeps the previous
        // message's text while its long-click listener already points at the new message.
        if (!TextUtils.isEmpty(chatMessage.getContent())) {
            // Emoji are converted first, then linkify works on the emoji-bearing spannable.
            // LinkClickMovement is set afterwards so the resulting link spans respond to taps.
            SpannableString spannableString = EmojiParser.getInstance().parseEmoji(getContext(), chatMessage.getContent());
            SpannableString clickablePoem = SpanTextHelper.linkify(getContext(), spannableString, holder.contentText);
            holder.contentText.setText(clickablePoem);
            holder.contentText.setMovementMethod(LinkClickMovement.getInstance());
        }
        return holder;
    }

    private void bindLongClickListener(TextView view, ChatMessage message) {
        view.setOnLongClickListener(new TextLongClickListener(this, message, view));
    }
}
