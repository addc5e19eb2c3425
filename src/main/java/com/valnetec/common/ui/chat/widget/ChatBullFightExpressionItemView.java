/*
 * Shows an expression picked in the bull-fight game as a card with an optional banker badge.
 * createView makes the layout and holder once. createViewHolder picks the card background by
 * whether the sender is the current user, then reads isBanker and expressUrl from the JSON content
 * to set the badge and load the image. bindMessage does nothing for this type.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BullFightViewHolder;
import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessageViewHolder;
import unnamed.ChatMessage;
import unnamed.ImageLoadHelper;
import unnamed.ServiceLocator;
import unnamed.UserService;

/**
 * 牛牛游戏的表情消息
 *
 */
public class ChatBullFightExpressionItemView extends AbstractChatItemView implements ChatItemFactory {

    private BullFightViewHolder holder;

    public ChatBullFightExpressionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatBullFightExpressionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBullFightExpressionItemView(Context context) {
        super(context);
    }

    @Override
    public View createView(ChatAdapterHelper chatItem, boolean isLeftMsg) {
        // Only a left layout is used for this type, so isLeftMsg is ignored.
        inflateLayout(R.layout.chat_item_bull_fight_expression_layout_left);
        holder = new BullFightViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeftMsg) {
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int viewType, ChatMessage message) {
        // The card drawable is chosen by sender id, not by the side passed to createView: the
        // current user's messages get the im02 card.
        if (message.getUserId() == ServiceLocator.get(UserService.class).getCurrentUid()) {
            holder.cardLayout.setBackgroundResource(R.drawable.dialogbox_cards_im02);
        } else {
            holder.cardLayout.setBackgroundResource(R.drawable.dialogbox_cards_im);
        }
        // Both keys are required; if either is missing, the JSONException skips the badge and the
        // image, leaving what an earlier message put there.
        if (!TextUtils.isEmpty(message.getContent())) {
            try {
                JSONObject jsonObject = new JSONObject(message.getContent());
                boolean isBanker = jsonObject.getBoolean("isBanker");
                String expressUrl = jsonObject.getString("expressUrl");

                if (isBanker) {
                    holder.bankerImage.setVisibility(View.VISIBLE);
                } else {
                    holder.bankerImage.setVisibility(View.GONE);
                }
                // The unknown-head drawable is the placeholder while the expression loads.
                ImageLoadHelper.displayThumbnail(expressUrl, holder.expressionImage, R.drawable.head_unkonw_r);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return holder;
    }
}
