/*
 * Shows a proxy-recharge card whose only message-specific part is a tap handler. createView picks
 * the side layout and default bubble drawable and builds the ChatCardViewHolder. bindMessage
 * passes a card-box string and backgroundRes to ChatMessageBinder.loadBackground and pads 5 dp,
 * and createViewHolder attaches RechargeClickListener6 with the message to cardLayout. No text or
 * image is set from the message in this class.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import unnamed.ChatAdapterHelper;
import unnamed.ChatCardViewHolder;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageBinder;
import unnamed.ChatMessageViewHolder;
import unnamed.DensityUtil;
import unnamed.RechargeClickListener6;

public class ChatProxyRechargeItemView extends AbstractChatItemView implements ChatItemFactory {
    private ChatCardViewHolder holder;

    public ChatProxyRechargeItemView(Context context) {
        super(context);
    }

    public ChatProxyRechargeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatProxyRechargeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper chatAdapterHelper, boolean isLeft) {
        // Left uses chat_from_bg1 and right uses dialogbox_im_card_bg as the default drawable.
        if (isLeft) {
            inflateLayout(R.layout.chat_item_proxy_recharge_layout_left);
            backgroundRes = R.drawable.chat_from_bg1;
        } else {
            inflateLayout(R.layout.chat_item_proxy_recharge_layout_right);
            backgroundRes = R.drawable.dialogbox_im_card_bg;
        }
        holder = new ChatCardViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isRight) {
        // When isRight is true the left card box is passed, otherwise the right one.
        ChatMessageBinder.loadBackground(isRight ? message.getLeftCardBox() : message.getRightCardBox(), holder.extraSpace, backgroundRes);
        int padding = DensityUtil.dip2px(5.0F);
        holder.extraSpace.setPadding(padding, padding, padding, padding);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int key, ChatMessage chatMessage) {
        setProxyRechargeCardView(chatMessage);
        return holder;
    }

    private void setProxyRechargeCardView(ChatMessage msg) {
        // A new listener is set on each call, so a reused view's tap refers to the message bound
        // last.
        holder.cardLayout.setOnClickListener(new RechargeClickListener6(this, msg));
    }

}
