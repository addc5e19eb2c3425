/*
 * Abstract base for card-style chat items: it inflates the shared left or right card layout, keeps
 * the ChatCardViewHolder in a protected field for subclasses, and handles background and padding.
 * Subclasses override createViewHolder to write their data into holder and then return it, since
 * the base version returns it unchanged. setSelectionMode only swaps backgroundRes, which
 * bindMessage later passes to ChatMessageBinder.loadBackground along with a card-box string.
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

public abstract class ChatNormalCardItemView extends AbstractChatItemView implements ChatItemFactory {
    /**
     * Protected so subclasses can fill its views; null until createView runs.
     */
    protected ChatCardViewHolder holder;

    public ChatNormalCardItemView(Context context) {
        super(context);
    }

    public ChatNormalCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatNormalCardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper chatAdapterHelper, boolean isLeft) {
        // Left uses bg_chat_card_come_in and right uses dialogbox_im_card_bg as the default
        // drawable.
        if (isLeft) {
            inflateLayout(R.layout.chat_item_normal_card_layout_left);
            backgroundRes = R.drawable.bg_chat_card_come_in;
        } else {
            inflateLayout(R.layout.chat_item_normal_card_layout_right);
            backgroundRes = R.drawable.dialogbox_im_card_bg;
        }
        holder = new ChatCardViewHolder(this);
        return this;
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        super.setSelectionMode(selectionMode);
        // Selection off gives chat_to_my_card; selection on gives bg_chat_card_come_in whichever
        // side was inflated.
        if (!selectionMode) {
            backgroundRes = R.drawable.chat_to_my_card;
        }else{
            backgroundRes = R.drawable.bg_chat_card_come_in;
        }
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
        // Returns holder with whatever a subclass wrote into it before calling this.
        return holder;
    }

}
