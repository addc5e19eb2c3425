/*
 * Renders a skill-battle chat message as a card with an animation, a highlighted title and up to
 * two action buttons. createView inflates the left or right layout, picks a fallback card
 * background and builds the BattleViewHolder that the later steps write into, so it must run
 * before bindMessage or createViewHolder. bindMessage applies the message's own card box
 * background with a 5dp inset. createViewHolder parses the message JSON, looks up the matching
 * SkillConfigInfo and fills the text, visibility, animation and click listeners from it.
 * backgroundRes is shared state: createView and setSelectionMode set it, and bindMessage reads it
 * as the fallback.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import org.json.JSONObject;

import unnamed.BattleRejectClickListener;
import unnamed.BattleSkillClickListener;
import unnamed.BattleViewHolder;
import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessageBinder;
import unnamed.ChatMessageViewHolder;
import unnamed.DensityUtil;
import unnamed.ChatMessage;
import unnamed.FriendManager;
import unnamed.GifEngine;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.ServiceLocator;
import unnamed.SkillConfigInfo;
import unnamed.SkillService;
import unnamed.TextSpanUtils;

/**
 * 技能对战消息的显示视图
 *
 */
public class ChatBattleItemView extends AbstractChatItemView implements ChatItemFactory {

    /**
     * Built in createView and null until then, so every other method here depends on createView
     * having run first.
     */
    private BattleViewHolder holder;

    public ChatBattleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatBattleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBattleItemView(Context context) {
        super(context);
    }

    /**
     * Chooses the layout and the fallback background by side: left messages get the incoming card
     * drawable and right messages the outgoing one.
     */
    @Override
    public View createView(ChatAdapterHelper chatItem, boolean isLeftMsg) {
        if (isLeftMsg) {
            inflateLayout(R.layout.chat_item_battle_layout_left);
            this.backgroundRes = R.drawable.bg_chat_card_come_in;
        } else {
            inflateLayout(R.layout.chat_item_battle_layout_right);
            this.backgroundRes = R.drawable.dialogbox_im_card_bg;
        }
        holder = new BattleViewHolder(this);
        return this;
    }

    /**
     * Replaces the fallback background chosen in createView; the new value shows only when
     * bindMessage runs again, since that is where backgroundRes is applied.
     */
    @Override
    public void setSelectionMode(boolean isSelectionMode) {
        super.setSelectionMode(isSelectionMode);
        if (!isSelectionMode) {
            this.backgroundRes = R.drawable.chat_to_my_card;
        } else {
            this.backgroundRes = R.drawable.bg_chat_card_come_in;
        }
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeftMsg) {
        // Uses the message's left or right card box to match the side, with backgroundRes as the
        // fallback drawable.
        ChatMessageBinder.loadBackground(isLeftMsg ? message.getLeftCardBox() : message.getRightCardBox(),
                holder.extraSpace, backgroundRes);
        // The padding is converted from 5dp, so the inset scales with screen density.
        int padding = DensityUtil.dp2px(5.0F);
        holder.extraSpace.setPadding(padding, padding, padding, padding);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int viewType, ChatMessage message) {
        // Fills the holder from the message content before returning it; the holder itself was
        // built in createView.
        setBattleView(message);
        return holder;
    }

    /**
     * The locals are preset so a parse failure still leaves values to work with: on an unparseable
     * body every id and level stays 0, the gold change stays 0, and the config lookup runs with
     * skill 0, level 0 and sublevel 0.
     */
    private void setBattleView(ChatMessage message) {
        String msgExt = message.getContent();
        int skill_level = 0;
        int subLevel = 0;
        int red_uid = 0;
        int user_skillid = 0;
        int performance = 0;
        int receive_uid = 0;
        String receive_nickname = "";
        String nickname = "";
        int target_gold_change = 0;
        try {
            JSONObject json = JsonUtils.toJsonObject(msgExt);
            // Keys missing from otherwise valid JSON come back as -1 instead; for example, a
            // missing "performance" gives -1, which takes the failure branch below because only 1
            // counts as success.
            user_skillid = JsonUtils.getInt(json, "skillid", -1);
            red_uid = JsonUtils.getInt(json, "targetuid", -1);
            performance = JsonUtils.getInt(json, "performance", -1);
            // The attacker id goes into receive_uid and the target id into red_uid; incoming
            // messages name the attacker and own messages name the target.
            receive_uid = JsonUtils.getInt(json, "attacker", -1);
            JsonUtils.getString(json, "attacker_headimgurl");
            JsonUtils.getString(json, "target_headimgurl");
            receive_nickname = JsonUtils.getString(json, "target_nickname");
            nickname = JsonUtils.getString(json, "attacker_nickname");
            skill_level = JsonUtils.getInt(json, "skilllevel", -1);
            subLevel = JsonUtils.getInt(json, "sublevel", -1);
            target_gold_change = JsonUtils.getInt(json, "target_gold_change", -1);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d("ChatBattleItemView", "battle msg failed");
        }
        // The title shows the gold change without its sign, so a change of -30 is shown as 30.
        final int gold_coins_num = Math.abs(target_gold_change);
        // The config is keyed by skill id, level and sublevel; when no entry matches, nothing in
        // the holder is updated and any text and listeners it already had stay in place.
        SkillConfigInfo configInfo = ServiceLocator.get(SkillService.class).getSkillConfig(user_skillid, skill_level, subLevel);
        if (configInfo != null) {
            String url;

            // Incoming messages get the reject button and a retaliate button; outgoing messages
            // get only the follow-up button.
            if (message.isComMsg()) {
                if (performance == 1) {

                    holder.beggingText.setOnClickListener(new BattleRejectClickListener(this, message));
                    holder.sendText.setText("不爽，动他");
                    // The title comes from the target-side success template, with the attacker's
                    // friend name (falling back to the nickname from the JSON) and the coin amount
                    // highlighted.
                    SpannableString spannableString = TextSpanUtils.buildHighlightedText(getActivityContext(),
                            configInfo.getMsgSucTarget(),
                            ServiceLocator.get(FriendManager.class).getFriendName(receive_uid, nickname),
                            gold_coins_num);
                    holder.titleText.setText(spannableString);
                    url = configInfo.getSourceChatSuc();
                } else {
                    // A failed attack offers no reject button; the skill type check below keeps it
                    // hidden.
                    holder.beggingText.setVisibility(View.GONE);
                    holder.sendText.setText("照样报仇");
                    SpannableString spannableString = TextSpanUtils.buildHighlightedText(getActivityContext(),
                            configInfo.getMsgFailedTarget(),
                            ServiceLocator.get(FriendManager.class).getFriendName(receive_uid, nickname),
                            gold_coins_num);
                    holder.titleText.setText(spannableString);
                    url = configInfo.getSourceChatFailed();
                }
                // Type 1 skills hide both buttons whatever the outcome; other types show the send
                // button and show the reject button only after a successful attack.
                if (configInfo.getType() == 1) {
                    holder.beggingText.setVisibility(View.GONE);
                    holder.sendText.setVisibility(View.GONE);
                } else {
                    holder.beggingText.setVisibility(performance == 1 ? View.VISIBLE : View.GONE);
                    holder.sendText.setVisibility(View.VISIBLE);
                }

            } else {
                if (performance == 1) {
                    holder.sendText.setText("爽，接着玩Ta");
                    // The own-side templates name the target, resolved through the friend list
                    // with the target nickname from the JSON as the fallback.
                    SpannableString spannableString = TextSpanUtils.buildHighlightedText(getActivityContext(),
                            configInfo.getMsgSucSelf(),
                            ServiceLocator.get(FriendManager.class).getFriendName(red_uid, receive_nickname),
                            gold_coins_num);
                    holder.titleText.setText(spannableString);
                    url = configInfo.getSourceChatSuc();
                } else {
                    holder.sendText.setText("再发一招");
                    SpannableString spannableString = TextSpanUtils.buildHighlightedText(getActivityContext(),
                            configInfo.getMsgFailedSelf(),
                            ServiceLocator.get(FriendManager.class).getFriendName(red_uid, receive_nickname),
                            gold_coins_num);
                    holder.titleText.setText(spannableString);
                    url = configInfo.getSourceChatFailed();
                }
            }
            // Loads the success or failure animation chosen in the branches above, with a
            // transparent placeholder.
            GifEngine.getInstance().display(holder.gifImage, url, R.color.transparent);
            // The send listener is attached in every configured case, including when type 1 has
            // hidden the button.
            holder.sendText.setOnClickListener(new BattleSkillClickListener(this, message));
        }
    }
}
