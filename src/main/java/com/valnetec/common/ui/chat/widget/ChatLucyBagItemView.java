/*
 * Renders a lucky-bag gift card with an icon and a count. createView picks the side layout and
 * default bubble drawable and builds the ChatCardViewHolder. createViewHolder parses the content
 * with MessageJson.parseGiftMessage into a ContactItem that supplies the picture URL and number.
 * bindMessage passes a card-box string and backgroundRes to ChatMessageBinder.loadBackground,
 * recolours the text when that string is non-empty and pads 16 dp. setSelectionMode changes text
 * colours at once, but its backgroundRes only takes effect at the next bindMessage.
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
import unnamed.ContactItem;
import unnamed.DensityUtil;
import unnamed.ImageLoadHelper;
import unnamed.MessageJson;

public class ChatLucyBagItemView extends AbstractChatItemView implements ChatItemFactory {

    private ChatCardViewHolder holder;

    public ChatLucyBagItemView(Context context) {
        super(context);
    }

    public ChatLucyBagItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatLucyBagItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper chatAdapterHelper, boolean isLeft) {
        if (isLeft) {
            inflateLayout(R.layout.chat_item_lucy_bag_layout_left);
            backgroundRes = R.drawable.chat_from_bg1;
        } else {
            inflateLayout(R.layout.chat_item_lucy_bag_layout_right);
            backgroundRes = R.drawable.dialogbox_im_card_bg;
        }
        holder = new ChatCardViewHolder(this);

        return this;
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        super.setSelectionMode(selectionMode);
        if (!selectionMode) {
            // Selection off gives chat_to_my_card with new_c2 text; selection on gives
            // chat_from_bg1 with new_c16.
            backgroundRes = R.drawable.chat_to_my_card;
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
        // When isRight is true the left card box is used, otherwise the right one.
        String content = isRight ? message.getLeftCardBox() : message.getRightCardBox();
        ChatMessageBinder.loadBackground(content, holder.extraSpace, backgroundRes);
        // A non-empty card-box string forces new_c16 text, overriding whatever setSelectionMode
        // applied; with an empty one those colours stay.
        if (!TextUtils.isEmpty(content)) {
            holder.titleText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
            holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
        }
        // 16 dp, converted to pixels, on all four sides.
        int padding = DensityUtil.dip2px(16.0F);
        holder.extraSpace.setPadding(padding, padding, padding, padding);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int key, ChatMessage chatMessage) {
        setLuckyBagView(chatMessage);
        return holder;
    }

    private void setLuckyBagView(ChatMessage message) {
        ContactItem contactItem = MessageJson.parseGiftMessage(message.getContent());
        // The picture URL from the parsed item is loaded with liwumorentu passed as the drawable
        // argument.
        ImageLoadHelper.displayHeadImage(contactItem.getPicUrl(), holder.cardHeadImage, R.drawable.liwumorentu);
        // A number of 5 is shown as "x 5".
        holder.contentText.setText(String.format("x %d", contactItem.getNumber()));
    }

}
