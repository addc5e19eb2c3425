/*
 * Shows a player's five-card bull-fight hand with a banker badge and a hand-size icon. createView
 * inflates the single layout and builds the holder. createViewHolder picks the card background
 * from the sender id, then parses isBanker, bullSize and pokers from the JSON content and writes
 * the cards, badge, icon and card split into the holder.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BullFightPokerViewHolder;
import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessageViewHolder;
import unnamed.ChatMessage;
import unnamed.Poker;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;
import unnamed.UserService;

/**
 * 牛牛游戏的聊天消息
 *
 */
public class ChatBullFightPokerItemView extends AbstractChatItemView implements ChatItemFactory {

    private BullFightPokerViewHolder holder;

    public ChatBullFightPokerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatBullFightPokerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBullFightPokerItemView(Context context) {
        super(context);
    }

    @Override
    public View createView(ChatAdapterHelper chatItem, boolean isLeftMsg) {
        inflateLayout(R.layout.chat_item_bull_fight_poker_layout_left);
        holder = new BullFightPokerViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeftMsg) {
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int viewType, ChatMessage message) {
        // The current user's messages get the im02 card drawable and all others the default one.
        if (message.getUserId() == ServiceLocator.get(UserService.class).getCurrentUid()) {
            holder.cardLayout.setBackgroundResource(R.drawable.dialogbox_cards_im02);
        } else {
            holder.cardLayout.setBackgroundResource(R.drawable.dialogbox_cards_im);
        }
        if (!TextUtils.isEmpty(message.getContent())) {
            try {
                JSONObject jsonObject = new JSONObject(message.getContent());
                boolean isBanker = jsonObject.getBoolean("isBanker");
                int bullSize = jsonObject.getInt("bullSize");
                JSONArray jsonArray = jsonObject.getJSONArray("pokers");

                // A hand must hold exactly five cards; any other count returns before the cards,
                // badge, icon and split are set, so they keep their earlier values.
                if (jsonArray == null || jsonArray.length() != 5)
                    return holder;

                Poker[] pokers = new Poker[5];
                for (int i = 0; i < 5; i++) {
                    // JSONArray.getString returns the text of each entry, so each Poker is built
                    // from a string even when the entry is a nested value.
                    String pokerJson = jsonArray.getString(i);
                    Poker poker = new Poker(pokerJson);
                    pokers[i] = poker;
                }
                holder.pokerView.setPokerMulti(pokers);

                if (isBanker) {
                    holder.bankerImage.setVisibility(View.VISIBLE);
                } else {
                    holder.bankerImage.setVisibility(View.GONE);
                }
                // A resource id above 0 means this size has an icon; 0 or less hides the image.
                int resId = ToastUtil.getCowIcon(bullSize);
                if (resId > 0) {
                    holder.sizeImage.setVisibility(View.VISIBLE);
                    holder.sizeImage.setImageResource(resId);
                } else {
                    holder.sizeImage.setVisibility(View.GONE);
                }
                // A bullSize of -1 turns the card split off with index -1; every other value sets
                // the split index to 2.
                if (bullSize == -1) {
                    holder.pokerView.setSeparateIndex(-1);
                } else {
                    holder.pokerView.setSeparateIndex(2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return holder;
    }
}
