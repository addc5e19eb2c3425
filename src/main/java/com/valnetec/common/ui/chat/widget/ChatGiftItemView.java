/*
 * Renders a gift message as a card with the recipient's styled name, the gift icon and a count.
 * createView picks the side layout and default bubble drawable and builds the ChatCardViewHolder.
 * createViewHolder decodes the content with GiftMessageInfo.fromJson and fills the holder, while
 * bindMessage passes a card-box string and backgroundRes to ChatMessageBinder.loadBackground and
 * pads the extra-space view. setSelectionMode swaps backgroundRes and the text colours; the new
 * drawable is only used on the next bindMessage. All of these read holder, so createView has to
 * come first.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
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
import unnamed.ConfigApi;
import unnamed.DensityUtil;
import unnamed.GiftConfigItem;
import unnamed.GiftMessageInfo;
import unnamed.ImageLoadHelper;
import unnamed.ServiceLocator2;

public class ChatGiftItemView extends AbstractChatItemView implements ChatItemFactory {

    private ChatCardViewHolder holder;

    public ChatGiftItemView(Context context) {
        super(context);
    }

    public ChatGiftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatGiftItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper chatAdapterHelper, boolean isLeft) {
        if (isLeft) {
            inflateLayout(R.layout.chat_item_gift_layout_left);
            backgroundRes = R.drawable.chat_from_bg1;
        } else {
            backgroundRes = R.drawable.chat_to_bg1;
            inflateLayout(R.layout.chat_item_gift_layout_right);
        }
        holder = new ChatCardViewHolder(this);
        return this;
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        super.setSelectionMode(selectionMode);
        // Selection off gives chat_to_my_yellow with new_c2 text; selection on gives chat_from_bg1
        // with new_c16, for both title and content.
        if (!selectionMode) {
            backgroundRes = R.drawable.chat_to_my_yellow;
            holder.titleText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c2));
            holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c2));
        } else {
            backgroundRes = R.drawable.chat_from_bg1;
            holder.titleText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
            holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
        }
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isRight) {
        ChatMessageBinder.loadBackground(getContent(message, isRight), holder.extraSpace, backgroundRes);
        // 14 dp, converted to pixels, on every side of the extra-space view.
        int padding = DensityUtil.dip2px(14.0F);
        holder.extraSpace.setPadding(padding, padding, padding, padding);
    }

    /**
     * Returns the left card box when isRight is true and the right one otherwise; only bindMessage
     * calls it.
     */
    private String getContent(ChatMessage message, boolean isRight) {
        return isRight ? message.getLeftCardBox() : message.getRightCardBox();
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int key, ChatMessage chatMessage) {
        setGiftView(chatMessage);
        return holder;
    }

    private void setGiftView(ChatMessage chatMessage) {
        GiftMessageInfo giftInfo = GiftMessageInfo.fromJson(chatMessage.getContent());
        // When fromJson returns null, title, icon and count all keep what they showed before.
        if (giftInfo != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("送给 ");
            // The recipient name is styled by ChatMessageBinder from the conversation type,
            // isComMsg and whether the message has a non-empty left box, and is appended after the
            // fixed prefix.
            spannableStringBuilder.append(ChatMessageBinder.buildStyledText(getContext(), giftInfo.getToName(), chatMessage.getConversationType(), chatMessage.isComMsg(), !TextUtils.isEmpty(chatMessage.getLeftBox())));
            holder.titleText.setText(spannableStringBuilder);
            // The gift's config entry is looked up through ConfigApi by config id; if none is
            // found the head image is left unchanged.
            GiftConfigItem giftItem = ServiceLocator2.getService(ConfigApi.class).getConfigItem(giftInfo.getConfigId());
            if (giftItem != null) {
                // The config item's first icon URL is loaded into the card head image, with
                // liwumorentu passed as the drawable argument.
                ImageLoadHelper.displayHeadImage(giftItem.getItemIcon1(), holder.cardHeadImage, R.drawable.liwumorentu);
            }
            // A count of 3 is shown as "x 3".
            holder.contentText.setText(String.format("x %d", giftInfo.getNum()));
        }
    }

}
