/*
 * Renders a red-envelope message as a card titled with the envelope text, where a tap hands the
 * envelope id and the message to RedEnvelopeClickListener. createView only picks the side layout
 * and builds the ChatCardViewHolder, setting no backgroundRes, and bindMessage is empty, so all
 * data is applied in createViewHolder after parsing the content JSON.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import org.json.JSONObject;

import unnamed.ChatAdapterHelper;
import unnamed.ChatCardViewHolder;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageViewHolder;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.RedEnvelopeClickListener;

public class ChatItemRedEnvelopeView extends AbstractChatItemView implements ChatItemFactory {
    private ChatCardViewHolder holder;

    public ChatItemRedEnvelopeView(Context context) {
        super(context);
    }

    public ChatItemRedEnvelopeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatItemRedEnvelopeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper chatAdapterHelper, boolean isLeft) {
        if (isLeft) {
            inflateLayout(R.layout.chat_item_red_envelope_layout_left);
        } else {
            inflateLayout(R.layout.chat_item_red_envelope_layout_right);
        }
        holder = new ChatCardViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isRight) {

    }

    @Override
    public ChatMessageViewHolder createViewHolder(int key, ChatMessage chatMessage) {
        setRedEnvelopeView(chatMessage);
        return holder;
    }

    private void setRedEnvelopeView(ChatMessage message) {
        // Both stay empty if parsing throws, leaving a blank title and a listener with an empty
        // id.
        String id = "";
        String msg = "";
        String content = message.getContent();
        try {
            JSONObject obj = JsonUtils.parseObject(content);
            JsonUtils.getInt(obj, "type", -1);
            id = JsonUtils.getString(obj, "id");
            msg = JsonUtils.getString(obj, "msg");
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.d("ChatItemRedEnvelopeView", "parseRedEnvelope msg failed");
        }
        // The title is the envelope's msg text, not a fixed label.
        holder.titleText.setText(msg);
        // The listener is attached even when parsing failed.
        holder.cardLayout.setOnClickListener(new RedEnvelopeClickListener(this, id, message));
    }

}
