/*
 * Turns a group-card message into a normal card by writing its fields into the inherited
 * ChatCardViewHolder before the parent returns it. Layout, background and padding all come from
 * ChatNormalCardItemView. createViewHolder parses the content JSON for uid, name, head URL and
 * summary, sets a fixed title, loads the thumbnail and attaches a GroupCardClickListener carrying
 * the uid.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.valnetec.common.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatMessage;
import unnamed.ChatMessageViewHolder;
import unnamed.GroupCardClickListener;
import unnamed.ImageLoadHelper;
import unnamed.JsonUtils;
import unnamed.Logger2;

public class ChatGroupCardItemView extends ChatNormalCardItemView {

    public ChatGroupCardItemView(Context context) {
        super(context);
    }

    public ChatGroupCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatGroupCardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isRight) {
        // Adds nothing to the parent's binding.
        super.bindMessage(message, isRight);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int key, ChatMessage chatMessage) {
        setGroupCardView(chatMessage);
        return super.createViewHolder(key, chatMessage);
    }

    private void setGroupCardView(ChatMessage message) {
        // uid stays 0 if the JSON fails to parse, and uses the -1 default if it parses but has no
        // "uid"; the strings stay empty on a parse failure.
        int uid = 0;
        String name = "";
        String headUrl = "";
        String summary = "";
        String content = message.getContent();
        try {
            // The JSONObject constructor is used directly, so malformed content throws
            // JSONException and the catch keeps the defaults.
            JSONObject obj = new JSONObject(content);
            uid = JsonUtils.getInt(obj, "uid", -1);
            name = JsonUtils.getString(obj, "name");
            headUrl = JsonUtils.getString(obj, "head_url");
            summary = JsonUtils.getString(obj, "summary");
        } catch (JSONException e) {
            e.printStackTrace();
            Logger2.d("ChatGroupCardItemView", "parse card msg failed");
        }

        holder.titleText.setText("群组名片");
        holder.nameText.setText(name);
        String temp = summary;
        // The summary goes into the content line under the group name.
        holder.contentText.setText(temp);
        // head_group02 is passed as the drawable argument for the thumbnail load.
        ImageLoadHelper.displayThumbnail(headUrl, holder.cardHeadImage, R.drawable.head_group02);
        // The listener gets the parsed uid, which may be the 0 or -1 default.
        holder.cardLayout.setOnClickListener(new GroupCardClickListener(this, uid));
    }

}
