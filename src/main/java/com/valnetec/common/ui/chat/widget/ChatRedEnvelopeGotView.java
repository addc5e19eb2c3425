/*
 * Builds the one-line notice shown when a red envelope is claimed. setRedEnvelopeGotView reads the
 * sender and receiver ids and names from the JSON content. It compares the ids with the current
 * user's id from UserManager, picks one of several sentence templates and writes the result to the
 * holder's single text view. Each name is looked up through ContactService using the id and the
 * name from the message, then shortened with ChatMessageBinder.truncateText before formatting.
 * createView must have run first so that holder exists.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import org.json.JSONObject;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageBinder;
import unnamed.ChatMessageViewHolder;
import unnamed.ContactService;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.RedEnvelopeGotViewHolder;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * 红包领取结果提醒
 */
public class ChatRedEnvelopeGotView extends AbstractChatItemView implements ChatItemFactory {

    private RedEnvelopeGotViewHolder holder;

    public ChatRedEnvelopeGotView(Context context) {
        super(context);
    }

    public ChatRedEnvelopeGotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRedEnvelopeGotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper message, boolean isLeft) {
        //inflate layout here
        inflateLayout(R.layout.chat_item_red_envelope_got_layout);
        holder = new RedEnvelopeGotViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeft) {
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int position, ChatMessage chatMessage) {
        setRedEnvelopeGotView(chatMessage);
        return holder;
    }

    private void setRedEnvelopeGotView(ChatMessage msg) {
        String src = msg.getContent();
        // These defaults matter. If parsing throws, both ids stay 0 and both names stay empty, and
        // the branch choice below still runs on those values. A parsed object that lacks an id key
        // yields -1 instead.
        int sndUid = 0, rcvUid = 0;
        String sndName = "", rcvName = "";
        try {
            JSONObject jsonObject = JsonUtils.parseObject(src);
            sndUid = JsonUtils.getInt(jsonObject, "send_id", -1);
            rcvUid = JsonUtils.getInt(jsonObject, "receive_id", -1);
            sndName = JsonUtils.getString(jsonObject, "send_name");
            rcvName = JsonUtils.getString(jsonObject, "receive_name");
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.d("ChatRedEnvelopeGotView", "setRedEnvelopeGotView msg failed");
        }

        int uid = ServiceLocator2.get(UserManager.class).getUserId();
        String result;

        // Conversation type 1 has only two templates, chosen by whether the current user sent the
        // envelope. The other party's name gets a limit of 9.
        if (msg.getConversationType() == 1) {
            if (sndUid == uid) {
                // 名字过长自动隐藏
                String truncateName = ChatMessageBinder.truncateText(ServiceLocator2.get(ContactService.class).getDisplayName(rcvUid, rcvName), 9);
                result = String.format("%s领取了你发的", truncateName);
            } else {
                // 名字过长自动隐藏
                String truncateName = ChatMessageBinder.truncateText(ServiceLocator2.get(ContactService.class).getDisplayName(sndUid, sndName), 9);
                result = String.format("你领取了%s发的", truncateName);
            }
        } else {
            // Other conversation types split four ways. With current user 5, sender 5 and receiver
            // 8, the second branch runs and formats the receiver's name. With sender 8 and
            // receiver 9, the last branch runs.
            if (uid == sndUid && uid == rcvUid) {
                result = "你领取了自己发的";
            } else if (uid == sndUid) {
                // 名字过长自动隐藏
                String truncateName = ChatMessageBinder.truncateText(ServiceLocator2.get(ContactService.class).getDisplayName(rcvUid, rcvName), 9);
                result = String.format("%s领取了你的", truncateName);
            } else if (uid == rcvUid) {
                // 名字过长自动隐藏
                String truncateName = ChatMessageBinder.truncateText(ServiceLocator2.get(ContactService.class).getDisplayName(sndUid, sndName), 9);
                result = String.format("你领取了%s的", truncateName);
            } else {// 名字过长自动隐藏
                // When the current user is neither party, both names share one line, so each gets
                // the tighter limit of 4. The receiver's name fills the first placeholder and the
                // sender's name fills the second.
                String truncateSndName= ChatMessageBinder.truncateText(ServiceLocator2.get(ContactService.class).getDisplayName(sndUid, sndName), 4);
                String truncateRcvName = ChatMessageBinder.truncateText(ServiceLocator2.get(ContactService.class).getDisplayName(rcvUid, rcvName), 4);
                result = String.format("%s领取了%s的", truncateRcvName, truncateSndName);
            }
        }
        holder.gotText.setText(result);

    }

}
