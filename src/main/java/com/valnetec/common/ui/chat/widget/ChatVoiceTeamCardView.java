/*
 * Builds the chat card for a voice room or team-up invitation. createView picks a layout and a
 * fallback background by side and creates cardHolder. bindMessage then loads the card background
 * and padding. createViewHolder fills the text, image, plan time and status from the message. Type
 * 8 messages are parsed as room cards and all others as team messages. backgroundRes is shared
 * state written by createView and setSelectionMode and read by bindMessage, so those calls must
 * come before bindMessage.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import com.valnetec.common.R;

import java.util.Date;

import org.json.JSONObject;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessageBinder;
import unnamed.ChatMessageViewHolder;
import unnamed.ContactInfo;
import unnamed.ChatMessage;
import unnamed.ImageLoadHelper;
import unnamed.LeaderTeam;
import unnamed.Logger2;
import unnamed.MainApi;
import unnamed.MessageJson;
import unnamed.DensityUtil;
import unnamed.JsonUtils;
import unnamed.ServiceLocator2;
import unnamed.VoiceRoomInfo;
import unnamed.VoiceTeamClickListener;
import unnamed.VoiceTeamViewHolder;

/**
 * 语音开黑房卡片item
 */
public class ChatVoiceTeamCardView extends AbstractChatItemView implements ChatItemFactory {
    /**
     * Created in createView; bindMessage and createViewHolder both dereference it, so createView
     * must run first.
     */
    private VoiceTeamViewHolder cardHolder;

    public ChatVoiceTeamCardView(Context context) {
        super(context);
    }

    public ChatVoiceTeamCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatVoiceTeamCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createView(ChatAdapterHelper helper, boolean isSender) {
        // isSender true picks the left layout with the come-in background; backgroundRes is only
        // stored here and is used later by bindMessage as the fallback for loadBackground.
        if (isSender) {
            inflateLayout(R.layout.chat_item_voice_team_card_layout_left);
            backgroundRes = R.drawable.bg_chat_card_come_in;
        } else {
            inflateLayout(R.layout.chat_item_voice_team_card_layout_right);
            backgroundRes = R.drawable.dialogbox_im_card_bg;
        }
        cardHolder = new VoiceTeamViewHolder(this);
        return this;
    }

    @Override
    public void setSelectionMode(boolean showSelection) {
        // Overwrites the background chosen in createView; it takes effect only for bindMessage
        // calls made after it.
        super.setSelectionMode(showSelection);
        if (!showSelection) {
            backgroundRes = R.drawable.chat_to_my_card;
        } else {
            backgroundRes = R.drawable.bg_chat_card_come_in;
        }
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isSender) {
        // The card frame image URL comes from the message side matching the layout, with
        // backgroundRes as the resource fallback.
        String cardUrl = isSender ? message.getLeftCardBox() : message.getRightCardBox();
        ChatMessageBinder.loadBackground(cardUrl, cardHolder.cardLayout, backgroundRes);

        // Final padding is 16dp left, 14dp top, 19dp right and 19dp bottom, converted to pixels
        // for the current density.
        int paddingHorizontal = DensityUtil.dp2px(16.0F);
        int paddingTop = DensityUtil.dp2px(14.0F);
        int paddingBottom = DensityUtil.dp2px(19f);
        int paddingRight = DensityUtil.dp2px(19f);
        cardHolder.cardLayout.setPadding(paddingHorizontal, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int viewType, ChatMessage message) {
        setVoiceTeamView(message);
        return cardHolder;
    }

    /**
     * Collects the display fields from one of two parsers into locals with empty or zero defaults.
     * It writes them into cardHolder, then decides the status label and whether the card is
     * clickable.
     */
    private void setVoiceTeamView(ChatMessage message) {
        String title = "";
        String subtitle = "";
        String host = "";
        String gameName = "";
        String imgUrl = "";
        // Stays 0 on the type 8 path, so room cards never show the plan time row.
        long date = 0;
        String rid = "";
        int hasPwd = 0;

        if (message.getMsgType() == 8) {
            // 开黑房名片推荐消息
            VoiceRoomInfo roomInfo = MessageJson.parseCardMessage(message);
            title = roomInfo.getTitle();
            host = roomInfo.getNickName();
            gameName = roomInfo.getGameName();
            imgUrl = roomInfo.getHeadImgUrl();
            rid = roomInfo.getRid();
            hasPwd = roomInfo.getHasPwd();
            subtitle = "房间名片";
            // Sub kind 2 replaces the default subtitle with the werewolf invite text.
            if (roomInfo.getSubKind() == 2) {
                subtitle = "邀请你玩狼人杀";
            }
        } else {
            // 开黑组队消息
            LeaderTeam voiceTeamMessage = MessageJson.parseGroupMessage(message);
            title = voiceTeamMessage.getmTitleName();
            ContactInfo contactInfo = voiceTeamMessage.getmTeamLeaderInfo();
            // With no leader info, host stays "" and the leader line still shows its label with an
            // empty name.
            if (contactInfo != null) {
                host = contactInfo.getNickname();
            }
            gameName = voiceTeamMessage.getmGameName();
            imgUrl = voiceTeamMessage.getmGameLogoURL();
            rid = voiceTeamMessage.getmVoiceTeamID();
            date = voiceTeamMessage.getmPlanTime();
            subtitle = "房间名片";
        }

        cardHolder.titleText.setText(subtitle);
        cardHolder.nameText.setText(title);
        cardHolder.leader.setText(String.format("房主: %s", host));
        if (!TextUtils.isEmpty(gameName)) {
            cardHolder.game.setVisibility(VISIBLE);
            cardHolder.game.setText(String.format("主玩游戏: %s", gameName));
        } else {
            cardHolder.game.setVisibility(GONE);
        }

        // A remote thumbnail is loaded only for a non-empty string that matches Patterns.WEB_URL;
        // anything else shows the placeholder head image.
        if (!TextUtils.isEmpty(imgUrl) && Patterns.WEB_URL.matcher(imgUrl).matches()) {
            ImageLoadHelper.displayThumbnail(imgUrl, cardHolder.cardHeadImage, R.drawable.head_unkonw_r);
        } else {
            cardHolder.cardHeadImage.setImageResource(R.drawable.head_unkonw_r);
        }
        // The room id from these settings is compared with the card's rid below to decide the
        // joined state.
        MainApi userService = ServiceLocator2.getService(MainApi.class);
        VoiceRoomInfo info = userService.getSettings();
        boolean hasDismiss = false;
        boolean hasOverdue = false;
        // Both flags default to false when ext is empty or lacks the keys.
        if (!TextUtils.isEmpty(message.getExt())) {
            JSONObject object = JsonUtils.parseObject(message.getExt());
            hasDismiss = JsonUtils.getBoolean(object, "has_dissolve", false);
            hasOverdue = JsonUtils.getBoolean(object, "has_overdue", false);
        }

        // The plan time shows only for type 21 with a positive time; every other case hides the
        // row.
        if (date > 0 && message.getMsgType() == 21) {
            try {
                Date planTime = new Date(date);
                // message.getDate() is parsed as a long; a non-numeric value throws, is logged
                // below, and leaves the row's visibility as it was.
                Date messageTime = new Date(Long.valueOf(message.getDate()));
                // Day-of-week difference: plan Monday vs message Sunday gives 1, so a gap of
                // 1 or more says "次日"; a week wrap such as Sunday vs Saturday gives -6 and shows
                // no "次日".
                int day = planTime.getDay() - messageTime.getDay();
                // Hours are unpadded and minutes are zero-padded, so a plan at 9:05 on a later
                // weekday renders as "时间: 次日 9:05".
                String planContent = day > 0 ? String.format("时间: 次日 %d:%02d", planTime.getHours(), planTime.getMinutes()) :
                        String.format("时间: %d:%02d", planTime.getHours(), planTime.getMinutes());
                cardHolder.planTimeText.setVisibility(VISIBLE);
                cardHolder.planTimeText.setText(planContent);
            } catch (Exception e) {
                Logger2.e("ChatVoiceTeamCardView", "set plan time Exception", e);
            }
        } else {
            cardHolder.planTimeText.setVisibility(GONE);
        }

        // The view is reused across messages, so status and click are reset first; the early
        // returns below leave the card with no listener.
        cardHolder.status.setVisibility(GONE);
        cardHolder.cardLayout.setOnClickListener(null);
        // Matching needs a non-empty settings rid. This branch skips the dissolve and overdue
        // checks and falls through to the type check, so a joined type 8 card still gets the join
        // listener.
        if (info != null && !TextUtils.isEmpty(info.getRid()) && info.getRid().equals(rid)) {
            // 已加入或自己的房间
            cardHolder.status.setVisibility(VISIBLE);
            cardHolder.status.setText(R.string.tg_joined_group);
            cardHolder.arrow.setVisibility(GONE);
        } else {
            // Dissolved is checked before overdue; each return skips the click binding below.
            if (hasDismiss) {
                cardHolder.status.setVisibility(VISIBLE);
                cardHolder.status.setText(R.string.voice_team_msg_dissolve);// 房间已解散
                cardHolder.arrow.setVisibility(GONE);
                return;
            }
            if (hasOverdue) {
                cardHolder.status.setVisibility(VISIBLE);
                cardHolder.status.setText(R.string.voice_team_msg_expire);// 房间已过期
                cardHolder.arrow.setVisibility(GONE);
                return;
            }
        }
        // Only type 8 cards become clickable; any other type reaching this point shows the expire
        // label without an arrow.
        if (message.getMsgType() == 8) {
            bindJoinClick(rid, hasPwd, title, cardHolder.cardLayout, message);
        } else {
            cardHolder.status.setVisibility(VISIBLE);
            cardHolder.status.setText(R.string.voice_team_msg_expire);
            cardHolder.arrow.setVisibility(GONE);
        }
    }

    /**
     * Replaces the null listener set earlier with one carrying this view, the room id and the
     * password flag.
     */
    private void bindJoinClick(String rid, int hasPwd, String title, View container, ChatMessage message) {
        container.setOnClickListener(new VoiceTeamClickListener(this, rid, hasPwd));
    }

}
