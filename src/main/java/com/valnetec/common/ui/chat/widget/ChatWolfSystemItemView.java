/*
 * Renders a werewolf game system line in chat. createView inflates a single left layout and
 * creates the text holder. createViewHolder prefixes the content with "[系统]：", replaces emoji
 * codes, turns links into spans and sets it on the text view. bindMessage does nothing and
 * setSelectionMode only delegates.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageViewHolder;
import unnamed.EmojiParser;
import unnamed.LinkClickMovement;
import unnamed.SpanTextHelper;
import unnamed.TextNoActionViewHolder;

public class ChatWolfSystemItemView extends AbstractChatItemView implements ChatItemFactory {
    public static final String TAG = ChatWolfSystemItemView.class.getSimpleName();

    private ChatAdapterHelper message;

    /**
     * Created in createView and read by createViewHolder, so createView must be called first.
     */
    private TextNoActionViewHolder holder;

    public ChatWolfSystemItemView(Context context) {
        super(context);
    }

    public ChatWolfSystemItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatWolfSystemItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createView(ChatAdapterHelper message, boolean isSender) {
        this.message = message;
        inflateLayout(R.layout.chat_wolf_item_system_layout_left);
        holder = new TextNoActionViewHolder(this);
        return this;
    }

    @Override
    public void setSelectionMode(boolean showSelection) {
        super.setSelectionMode(showSelection);
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isSender) {
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int viewType, ChatMessage message) {
        // Empty content leaves whatever text the reused view showed before.
        if (!TextUtils.isEmpty(message.getContent())) {
            // Emoji are parsed first, and links are added to the already parsed spannable.
            SpannableString spParsed = EmojiParser.getInstance().parse(getContext(), "[系统]：" + message.getContent());
            SpannableString spLinked = SpanTextHelper.linkify(getContext(), spParsed, holder.contentText);

            holder.contentText.setText(spLinked);
            // Without this movement method the link spans would not react to taps.
            holder.contentText.setMovementMethod(LinkClickMovement.getInstance());
        }
        return holder;
    }
}
