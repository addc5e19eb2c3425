/*
 * Draws a lolly gift as one icon per unit sent, under a fixed title. createView inflates the side
 * layout and builds the LollyImageViewHolder; createViewHolder decodes GiftMessageInfo from the
 * content and fills the image container; bindMessage is empty. setSelectionMode sets the
 * background drawable directly on cardLayout instead of going through backgroundRes, so the change
 * shows at once without a new bind.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnetec.common.R;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageViewHolder;
import unnamed.DensityUtil;
import unnamed.GiftMessageInfo;
import unnamed.LollyImageViewHolder;

public class ChatLollyItemView extends AbstractChatItemView implements ChatItemFactory {
    private LollyImageViewHolder holder;

    public ChatLollyItemView(Context context) {
        super(context);
    }

    public ChatLollyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatLollyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper chatAdapterHelper, boolean isLeft) {
        if (isLeft) {
            inflateLayout(R.layout.chat_item_lolly_layout_left);
        } else {
            inflateLayout(R.layout.chat_item_lolly_layout_right);
        }
        holder = new LollyImageViewHolder(this);
        return this;
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        super.setSelectionMode(selectionMode);
        if (!selectionMode) {
            // Selection off gives chat_to_my_yellow with new_c2 text; selection on gives
            // chat_from_bg1 with new_c16 for title and content.
            holder.cardLayout.setBackgroundResource(R.drawable.chat_to_my_yellow);
            holder.titleText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c2));
            holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c2));
        }else{
            holder.cardLayout.setBackgroundResource(R.drawable.chat_from_bg1);
            holder.titleText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
            holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
        }
         // Set after the background in both branches, since setBackgroundResource can replace
         // padding with the drawable's own: 10 dp left and right, none top and bottom.
         holder.cardLayout.setPadding(DensityUtil.dip2px(10.0F), 0, DensityUtil.dip2px(10.0F), 0);
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isRight) {

    }

    @Override
    public ChatMessageViewHolder createViewHolder(int key, ChatMessage chatMessage) {
        setLollyView(chatMessage);
        return holder;
    }

    private void setLollyView(ChatMessage chatMessage) {
        GiftMessageInfo giftInfo = GiftMessageInfo.fromJson(chatMessage.getContent());
        if (giftInfo != null) {
            // Removing old icons keeps a reused container from showing the previous message's
            // count.
            holder.imageContainer.removeAllViews();
            // A count of 3 adds three icons, each with an 8 dp left margin; a count of zero or
            // less adds none.
            for (int i = 0; i < giftInfo.getNum(); i++) {
                ImageView imageView = new ImageView(getActivityContext());
                imageView.setImageResource(R.drawable.icon_lolly_m);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DensityUtil.dip2px(8.0F), 0, 0, 0);
                holder.imageContainer.addView(imageView, layoutParams);
            }
            // The title is only set when the content decodes.
            holder.titleText.setText("送给主播");
        }
    }

}
