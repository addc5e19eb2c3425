/*
 * Shows the outcome of a group boss fight as a three-colour sentence and, on a win, a grid of
 * rewards. createView inflates the layout, wires the grid and title into a GridItemViewHolder and
 * attaches a ChatBossResultAdapter once. createViewHolder parses the message JSON and pushes the
 * reward list into that same adapter. Because the adapter and holder live on the view, each reuse
 * replaces the previous message's items rather than adding to them.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatAdapterHelper;
import unnamed.ChatBossResultAdapter;
import unnamed.ChatItemFactory;
import unnamed.ChatMessageViewHolder;
import unnamed.ChatMessage;
import unnamed.GridItemViewHolder;
import unnamed.CurrencyAmount;
import unnamed.RewardItem;

public class ChatBossGameResultItemView extends AbstractChatItemView implements ChatItemFactory {

    /**
     * Created once in createView and reused across messages; setItems swaps in the list for each
     * bind.
     */
    private ChatBossResultAdapter adapter;
    private GridItemViewHolder holder;

    private String tag = "BossGameResultItemView";

    public ChatBossGameResultItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatBossGameResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBossGameResultItemView(Context context) {
        super(context);
    }

    @Override
    public View createView(ChatAdapterHelper chatItem, boolean isLeftMsg) {
        // One layout serves both sides, so isLeftMsg and chatItem are not used.
        inflateLayout(R.layout.boss_game_result_layout);
        holder = new GridItemViewHolder(this);
        GridItemViewHolder.setGridView(holder, (GridView) findViewById(R.id.gv_boss_result_item));
        GridItemViewHolder.setTitleText(holder, (TextView) findViewById(R.id.msg_award_tv1));
        adapter = new ChatBossResultAdapter(getContext());
        GridItemViewHolder.getGridView(holder).setAdapter(adapter);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeftMsg) {
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int viewType, ChatMessage message) {
        setBossResultData(message);
        return holder;
    }

    private void setBossResultData(ChatMessage message) {
        Log.e(tag, String.valueOf(message.getContent()));
        // Null or empty content leaves the title and grid as they were.
        if (!TextUtils.isEmpty(message.getContent())) {
            List<CurrencyAmount> itemList = new ArrayList<CurrencyAmount>();
            try {
                JSONObject jsonObject = new JSONObject(message.getContent());
                String temp1 = "";
                String temp2 = "";
                String bossName = "";
                // "killed" is compared with the strings "1" and "0"; any other value sets neither
                // the grid nor the title.
                if (jsonObject.get("killed").equals("1")) {
                    temp1 = "这次战斗打败 ";
                    temp2 = " 所有参与者共获得以下奖励，真是太厉害了！";
                    bossName = jsonObject.getString("boss_name");

                    GridItemViewHolder.getGridView(holder).setVisibility(View.VISIBLE);
                    // Each award entry needs name, icon and item_num. A missing key throws a
                    // JSONException, which ends the method before setItems, so the adapter keeps
                    // its previous items.
                    JSONArray jsonArray = new JSONArray(jsonObject.get("award").toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                        RewardItem rewardItem = new RewardItem(jsonObject1.getString("name"));
                        rewardItem.setExtraInfo(jsonObject1.getString("icon"));
                        // item_num is read as any JSON value and parsed from its text, so both 3
                        // and "3" give a count of 3.
                        int count = Integer.parseInt("" + jsonObject1.get("item_num"));
                        rewardItem.setCount(count);
                        itemList.add(rewardItem);
                    }
                    adapter.setItems(itemList);
                    adapter.notifyDataSetChanged();

                } else if (jsonObject.get("killed").equals("0")) {
                    temp1 = "很可惜，这次没有打败 ";
                    temp2 = " 下次大家要加油啊！";
                    bossName = jsonObject.getString("boss_name");
                    // On a loss the grid is hidden, but its adapter keeps whatever items an
                    // earlier message set.
                    GridItemViewHolder.getGridView(holder).setVisibility(View.GONE);
                }
                // The span offsets follow the format order of prefix, boss name and suffix. For
                // example, a 5-character prefix and a 3-character name give the c2 colour on 0..5,
                // the c1 colour on 5..8 and the c2 colour again from 8 to the end.
                if (jsonObject.get("killed").equals("1") || jsonObject.get("killed").equals("0")) {
                    int leng1 = temp1.length();
                    int leng2 = temp2.length();
                    int leng3 = bossName.length();
                    SpannableString spannableString = new SpannableString(String.format("%s%s%s", temp1, bossName, temp2));
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_c2)), 0, leng1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_c1)), leng1, leng1 + leng3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_c2)), leng1 + leng3, leng1 + leng3 + leng2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    GridItemViewHolder.getTitleText(holder).setText(spannableString);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
