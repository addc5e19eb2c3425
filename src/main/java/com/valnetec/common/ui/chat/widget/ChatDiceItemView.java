/*
 * Renders a dice chat message as a row of digit icons inside a left- or right-side bubble.
 * createView inflates the side's layout, stores a default bubble drawable in backgroundRes and
 * builds the DiceViewHolder. bindMessage passes that drawable and a card-box string to
 * ChatMessageBinder.loadBackground for the holder's extra-space view, and createViewHolder parses
 * the message JSON and fills the dice container. Every later method reads holder, so createView
 * must run first on each instance. setSelectionMode changes the title colour at once, but its new
 * backgroundRes is only used when bindMessage runs again.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.valnetec.common.R;

import org.json.JSONObject;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageBinder;
import unnamed.ChatMessageViewHolder;
import unnamed.DensityUtil;
import unnamed.DiceViewHolder;
import unnamed.IconResources;
import unnamed.JsonUtils;
import unnamed.Logger2;

public class ChatDiceItemView extends AbstractChatItemView implements ChatItemFactory {
    /**
     * Assigned by createView and null before it, so the other methods depend on createView having
     * run.
     */
    private DiceViewHolder holder;

    public ChatDiceItemView(Context context) {
        super(context);
    }

    public ChatDiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatDiceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper chatAdapterHelper, boolean isLeft) {
        // Both branches set backgroundRes along with the layout, so the default drawable always
        // matches the side that was inflated.
        if (isLeft) {
            inflateLayout(R.layout.chat_item_dice_layout_left);
            backgroundRes = R.drawable.chat_from_bg1;
        } else {
            inflateLayout(R.layout.chat_item_dice_layout_right);
            backgroundRes = R.drawable.chat_to_bg1;
        }
        holder = new DiceViewHolder(this);
        return this;
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        super.setSelectionMode(selectionMode);
        // The drawable chosen here replaces the one from createView and is read only by
        // bindMessage, so the order of these two calls decides which background the bubble ends up
        // with.
        if (!selectionMode) {
            backgroundRes = R.drawable.chat_to_my_yellow;
            holder.diceTitleText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c10));
        }else{
            backgroundRes = R.drawable.chat_from_bg1;
            holder.diceTitleText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
        }
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isRight) {
        // When isRight is true the left card box is passed, otherwise the right one, together with
        // the current backgroundRes.
        ChatMessageBinder.loadBackground(isRight ? message.getLeftCardBox() : message.getRightCardBox(), holder.extraSpace, backgroundRes);
        // Resets the title to new_c16 on every bind, overriding the new_c10 that
        // setSelectionMode(false) may have applied.
        holder.diceTitleText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
        // 4 dp converted to pixels for the screen density and applied equally on all four sides.
        int padding = DensityUtil.dip2px(4.0F);
        holder.extraSpace.setPadding(padding, padding, padding, padding);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int key, ChatMessage chatMessage) {
        setDiceView(chatMessage);
        return holder;
    }

    private void setDiceView(ChatMessage message) {
        // If parsing throws, num keeps this 0, and one zero icon is still drawn.
        int num = 0;
        String content = message.getContent();
        try {
            JSONObject obj = JsonUtils.parseObject(content);
            num = JsonUtils.getInt(obj, "num", 0);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.d("ChatDiceItemView", "setDiceView msg failed");
        }
        String diceNum = String.valueOf(num);
        // Clearing first keeps icons from a previous message out of a reused container.
        holder.diceContainer.removeAllViews();
        for (int i = 0; i < diceNum.length(); i++) {
            char c = diceNum.charAt(i);
            // Subtracting 48, the character code of '0', turns each decimal digit into its value:
            // num 352 becomes "352" and draws icons for 3, 5 and 2 in that order.
            int diceIconNum = (int) c - 48;
            ImageView imageView = new ImageView(getActivityContext());
            imageView.setImageResource(IconResources.getIconResource(diceIconNum));
            holder.diceContainer.addView(imageView);
        }
    }
}
