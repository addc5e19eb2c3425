/*
 * Shows a contact card message using the layout of ChatNormalCardItemView, filled with the
 * contact's head image, name and summary. createViewHolder fills the inherited holder from the
 * JSON content first, then returns the parent's holder. A tap on the card goes to a
 * ContactCardClickListener built with the contact uid.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valnetec.common.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatMessageViewHolder;
import unnamed.ContactCardClickListener;
import unnamed.ChatMessage;
import unnamed.ImageLoadHelper;
import unnamed.JsonUtils;
import unnamed.Logger;

/**
 * 联系人名片的显示视图
 *
 */
public class ChatContactCardItemView extends ChatNormalCardItemView {

    public ChatContactCardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatContactCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatContactCardItemView(Context context) {
        super(context);
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeftMsg) {
        super.bindMessage(message, isLeftMsg);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int viewType, ChatMessage message) {
        setContactCardView(message);
        return super.createViewHolder(viewType, message);
    }

    /**
     * Null content leaves the card untouched. Content that is not valid JSON still fills the card,
     * using the defaults of uid 0 and empty texts.
     */
    private void setContactCardView(ChatMessage message) {
        String content = message.getContent();
        if (content != null) {
            int uid = 0;
            String name = "";
            String headUrl = "";
            String info = "";
            try {
                JSONObject json = new JSONObject(content);
                // Valid JSON without "uid" gives -1, which is passed to the click listener
                // unchanged.
                uid = JsonUtils.getInt(json, "uid", -1);
                name = JsonUtils.getString(json, "name");
                headUrl = JsonUtils.getString(json, "head_url");
                info = JsonUtils.getString(json, "summary");
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.d("ChatContactCardItemView", "parse card msg failed");
            }

            holder.titleText.setText("个人名片");
            holder.nameText.setText(name);
            holder.contentText.setText(info);
            // The unknown-head drawable is the placeholder while the contact's head image loads.
            ImageLoadHelper.displayThumbnail(headUrl, holder.headImage, R.drawable.head_unkonw_r);
            holder.cardLayout.setOnClickListener(new ContactCardClickListener(this, uid));
        }
    }
}
