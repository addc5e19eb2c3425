/*
 * Shows a fixed card for sunshine sent to the host. createView picks the left or right gift layout
 * and its default bubble drawable. bindMessage loads a card-box background over that drawable and
 * sets padding, and createViewHolder fills a fixed title and icon. setSelectionMode swaps
 * backgroundRes and the title colour. The swapped drawable is what bindMessage later passes as the
 * fallback, so call order decides which bubble appears.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * 送给主播的阳光
 */
public class ChatSunshineItemView extends AbstractChatItemView implements ChatItemFactory {

    private ChatCardViewHolder holder;

    private ChatAdapterHelper message;

    public ChatSunshineItemView(Context context) {
        super(context);
    }

    public ChatSunshineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatSunshineItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper message, boolean isLeft) {
        this.message = message;
        
        if (isLeft) {
            inflateLayout(R.layout.chat_item_gift_layout_left);
            backgroundRes = R.drawable.chat_from_bg1;
        } else {
            inflateLayout(R.layout.chat_item_gift_layout_right);
            backgroundRes = R.drawable.chat_to_bg1;
        }
        holder = new ChatCardViewHolder(this);
        return this;
    }
    
    @Override
    public void setSelectionMode(boolean mode) {
        super.setSelectionMode(mode);
        if (!mode) {
            // Mode false selects the yellow drawable and one title colour; mode true selects the
            // from-side drawable and another. Both replace what createView chose.
            backgroundRes = R.drawable.chat_to_my_yellow;
            holder.titleText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c10));
        } else {
            backgroundRes = R.drawable.chat_from_bg1;
            holder.titleText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c2));
        }
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeft) {
        String url;
        if (isLeft) {
            url = message.getLeftCardBox();
        } else {
            url = message.getRightCardBox();
        }
        ChatMessageBinder.loadBackground(url, holder.extraSpace, backgroundRes);
        // A non-empty card-box address also forces the title colour, overriding the one
        // setSelectionMode set.
        if (!TextUtils.isEmpty(url)) {
            holder.titleText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
        }
        int padding = DensityUtil.dipToPx(14);
        // The same padding is applied on every bind, whether or not a card-box background was
        // found.
        holder.extraSpace.setPadding(padding, padding, padding, padding);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int position, ChatMessage chatMessage) {
        holder.titleText.setText("送给主播");
        holder.cardHeadImage.setImageResource(R.drawable.pic_present_sun);
        // The content line is hidden because this card shows only a title and an icon.
        holder.contentText.setVisibility(View.GONE);
        return holder;
    }

}
