/*
 * Lists every player's result for a bull-fight round, split into a winners column and a losers
 * column. createViewHolder clears both columns and parses the content as a JSON array of player
 * maps. For each map it inflates a row, fills the head, name, coin change, hand icon and
 * broke/banker badges, and appends the row to the column that its coin value selects. The current
 * user's name is coloured so it stands out.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.List;
import java.util.Map;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessageViewHolder;
import unnamed.ChatMessage;
import unnamed.ImageLoadHelper;
import unnamed.JsonUtils;
import unnamed.MapReader;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;
import unnamed.UserInfo2;
import unnamed.UserService;
import unnamed.WinLoseViewHolder;

/**
 * 牛牛游戏结果显示
 *
 */
public class ChatBullFightResultItemView extends AbstractChatItemView implements ChatItemFactory {

    private WinLoseViewHolder holder;

    public ChatBullFightResultItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatBullFightResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBullFightResultItemView(Context context) {
        super(context);
    }

    @Override
    public View createView(ChatAdapterHelper chatItem, boolean isLeftMsg) {
        inflateLayout(R.layout.chat_bull_game_result_layout);
        holder = new WinLoseViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeftMsg) {

    }

    @Override
    public ChatMessageViewHolder createViewHolder(int viewType, ChatMessage message) {
        String listJson = message.getContent();

        // Clearing first stops rows from a previous message piling up when the view is reused.
        holder.winUserLayout.removeAllViews();
        holder.loserUserLayout.removeAllViews();
        // Null content leaves both columns empty.
        if (listJson != null) {
            List<Object> list = JsonUtils.toList(JsonUtils.toJsonArray(listJson));
            int uid = ServiceLocator.get(UserService.class).getCurrentUid();
            for (Object o : list) {
                // Each array element must be a Map; any other element type fails the cast.
                Map<String, Object> map = (Map<String, Object>) o;
                UserInfo2 userInfo2 = UserInfo2.fromMap(map);
                View tmpView = inflate(getContext(), R.layout.bull_game_result_item_for_chat, null);
                ImageView headImageView;
                ImageView bull;
                TextView nameTextView;
                TextView numTextView;
                ImageView isBroke;
                ImageView isBank;
                headImageView = (ImageView)tmpView.findViewById(R.id.head);
                bull = (ImageView)tmpView.findViewById(R.id.bull);
                nameTextView = (TextView)tmpView.findViewById(R.id.name);
                numTextView = (TextView)tmpView.findViewById(R.id.num);
                isBroke = (ImageView)tmpView.findViewById(R.id.is_broke);
                isBank = (ImageView)tmpView.findViewById(R.id.is_bank);
                // The broke and banker badges show only for the exact value 1.
                int broke = MapReader.getInt(map, "is_broke");
                if (broke == 1) {
                    isBroke.setVisibility(View.VISIBLE);
                } else {
                    isBroke.setVisibility(View.GONE);
                }
                int bank = MapReader.getInt(map, "is_banker");
                if (bank == 1) {
                    isBank.setVisibility(View.VISIBLE);
                } else {
                    isBank.setVisibility(View.GONE);
                }
                ImageLoadHelper.displayThumbnail(userInfo2.getIcon(), headImageView, R.drawable.head_unkonw_r);
                // This coin text is overwritten below by the signed and coloured form.
                numTextView.setText(""+userInfo2.getCoin());
                nameTextView.setText(userInfo2.getNickname());
                bull.setImageResource(ToastUtil.getCowIcon(userInfo2.getBull()));
                // Only a positive coin value counts as a win and gets a plus sign, so 50 shows
                // "+50". Zero and negative values go to the losers column, so -20 shows "-20" and
                // 0 shows "0".
                if (userInfo2.getCoin() > 0) {
                    holder.winUserLayout.addView(tmpView);
                    numTextView.setText(String.format("+%d", userInfo2.getCoin()));
                    numTextView.setTextColor(getResources().getColor(R.color.win_color));
                } else {
                    numTextView.setText(String.format("%d", userInfo2.getCoin()));
                    numTextView.setTextColor(getResources().getColor(R.color.loser_color));
                    holder.loserUserLayout.addView(tmpView);
                }
                // The current user's name uses the win colour in either column.
                if (userInfo2.getUid() == uid) {
                    nameTextView.setTextColor(getResources().getColor(R.color.win_color));
                }
            }

        }

        return holder;
    }
}
