/*
 * Shows a picture-and-link card on top of the normal card layout. createViewHolder fills the
 * parent's holder from the JSON in the message content, then returns the holder the parent builds.
 * The JSON supplies the title, body, image URL and link URL, plus type, interfaceStr and menuType,
 * which go to the click listener.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.valnetec.common.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatMessageViewHolder;
import unnamed.ChatMessage;
import unnamed.ImageLoadHelper;
import unnamed.WebCardClickListener;

/**
 * Description：图文链接卡片
 */
public class ChatWebCardItemView extends ChatNormalCardItemView {

    public ChatWebCardItemView(Context context) {
        super(context);
    }

    public ChatWebCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatWebCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isSender) {
        super.bindMessage(message, isSender);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int viewType, ChatMessage message) {
        setWebCardView(message);
        // The web fields are written before the parent's createViewHolder runs, and its returned
        // holder is passed on.
        return super.createViewHolder(viewType, message);
    }

    /**
     * Empty content leaves the holder untouched; malformed JSON is printed and also leaves the
     * remaining fields unset.
     */
    private void setWebCardView(ChatMessage message) {
        String content = message.getContent();
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);
                holder.titleText.setText("链接");
                holder.nameText.setText(object.optString("title", ""));
                holder.contentText.setText(object.optString("body"));
                String interfaceStr = object.optString("interfaceStr","");
                String type = object.optString("type","");
                // menuType is 0 when the key is missing.
                int menuType = object.optInt("menuType");
                ImageLoadHelper.displayHeadImage(object.optString("imageUrl"), holder.cardHeadImage, R.drawable.pic_activity_240);
                String linkUrl = object.optString("linkUrl");
                // A listener is attached only when linkUrl is non-empty; this method does not
                // clear a listener left from an earlier bind.
                if(!TextUtils.isEmpty(linkUrl)){
                    holder.cardLayout.setOnClickListener(new WebCardClickListener(this,linkUrl,type,interfaceStr,menuType));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
