/*
 * Displays an invite message as a card with a fixed title, the message text and a head image, and
 * attaches InviteClickListener2 to it. createView selects the layout and default bubble drawable
 * by side and builds the ChatCardViewHolder. bindMessage passes the card-box string and
 * backgroundRes to ChatMessageBinder.loadBackground and pads 5 dp, and createViewHolder writes the
 * title, text, image and click handler.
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
import unnamed.ImageLoadHelper;
import unnamed.InviteClickListener2;

public class ChatInviteItemView extends AbstractChatItemView implements ChatItemFactory {
    private ChatCardViewHolder holder;

    public ChatInviteItemView(Context context) {
        super(context);
    }

    public ChatInviteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatInviteItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper chatAdapterHelper, boolean isLeft) {
        // Left uses chat_from_bg1 and right uses dialogbox_im_card_bg as the default drawable.
        if (isLeft) {
            inflateLayout(R.layout.chat_item_invite_layout_left);
            backgroundRes = R.drawable.chat_from_bg1;
        } else {
            inflateLayout(R.layout.chat_item_invite_layout_right);
            backgroundRes = R.drawable.dialogbox_im_card_bg;
        }
        holder = new ChatCardViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isRight) {
        // When isRight is true the left card box is passed, otherwise the right one.
        ChatMessageBinder.loadBackground(isRight ? message.getLeftCardBox() : message.getRightCardBox(), holder.extraSpace, backgroundRes);
        // 5 dp, converted to pixels, on all four sides.
        int padding = DensityUtil.dip2px(5.0F);
        holder.extraSpace.setPadding(padding, padding, padding, padding);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int key, ChatMessage chatMessage) {
        setInviteView(chatMessage);
        return holder;
    }

    private void setInviteView(ChatMessage message) {
        holder.titleText.setText("开播通知");
        holder.contentText.setText(message.getContent());
        // The message path is used as the head image URL, with head_contact passed as the drawable
        // argument.
        ImageLoadHelper.displayHeadImage(message.getPath(), holder.cardHeadImage, R.drawable.head_contact);
        // The listener receives the whole message, so the tap is tied to this message rather than
        // a previous one.
        holder.cardLayout.setOnClickListener(new InviteClickListener2(this, message));
    }

}
