/*
 * Shows an image chat message whose tap and long press are handled on a mask view laid over the
 * picture. createView keeps the adapter helper and inflates a side-specific layout.
 * createViewHolder then wires both listeners and loads the picture. The static getters let code
 * that holds the view reach its holder and helper, and bindMessage does nothing for this type.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import org.json.JSONObject;

import unnamed.BitmapClickListener;
import unnamed.BitmapLongClickListener;
import unnamed.BitmapViewHolder;
import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessageViewHolder;
import unnamed.ChatMessage;
import unnamed.ImageLoadHelper;
import unnamed.JsonUtils;

/**
 * 图片消息的显示视图
 *
 */
public class ChatBitmapItemView extends AbstractChatItemView implements ChatItemFactory {

    private BitmapViewHolder holder;
    /**
     * The adapter helper passed to createView, kept so outside code can read it through
     * getChatItem.
     */
    private ChatAdapterHelper chatItem;

    /**
     * Returns the helper stored by createView, which is null if createView has not run.
     */
    public static ChatAdapterHelper getChatItem(ChatBitmapItemView view) {
        return view.chatItem;
    }

    public static BitmapViewHolder getHolder(ChatBitmapItemView view) {
        return view.holder;
    }

    public ChatBitmapItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatBitmapItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatBitmapItemView(Context context) {
        super(context);
    }

    @Override
    public View createView(ChatAdapterHelper chatItem, boolean isLeftMsg) {
        this.chatItem = chatItem;
        if (isLeftMsg) {
            inflateLayout(R.layout.chat_item_bitmap_layout_left);
        } else {
            inflateLayout(R.layout.chat_item_bitmap_layout_right);
        }
        holder = new BitmapViewHolder(this);
        return this;
    }

    @Override
    public void setSelectionMode(boolean isSelectionMode) {
        super.setSelectionMode(isSelectionMode);
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeftMsg) {

    }

    @Override
    public ChatMessageViewHolder createViewHolder(int viewType, ChatMessage message) {
        setBitmapMaskClickEvent(message);
        setBitmapLongClickEvent(message);
        bindImage(message);
        return holder;
    }

    private void setBitmapMaskClickEvent(ChatMessage message) {
        // Taps are attached to maskView, not bitmapImage, and the listener receives both this view
        // and the message.
        holder.maskView.setOnClickListener(new BitmapClickListener(this, message));
    }

    private void setBitmapLongClickEvent(ChatMessage message) {
        holder.maskView.setOnLongClickListener(new BitmapLongClickListener(this, message));
    }

    /**
     * The plain loader is used when ext is empty or not JSON, and the scaled loader only when ext
     * gives both a non-zero width and a non-zero height. For example, {"width":640,"height":480}
     * passes those sizes on, while {"width":640} falls back because the missing height defaults to
     * 0.
     */
    private void bindImage(ChatMessage message) {
        if (TextUtils.isEmpty(message.getExt())
                || JsonUtils.toJsonObject(message.getExt()) == null) {
            ImageLoadHelper.displayMessageImage(message.getPath(), holder.bitmapImage);
        } else {
            // Parses ext a second time; the first parse above served only as the validity check.
            JSONObject json = JsonUtils.toJsonObject(message.getExt());
            int width = JsonUtils.getInt(json, "width", 0);
            int height = JsonUtils.getInt(json, "height", 0);
            if (width == 0 || height == 0) {
                ImageLoadHelper.displayMessageImage(message.getPath(), holder.bitmapImage);
            } else {
                ImageLoadHelper.displayScaledImage(
                        getActivityContext(),
                        message.getPath(),
                        holder.bitmapImage,
                        width,
                        height);
            }
        }
    }
}
