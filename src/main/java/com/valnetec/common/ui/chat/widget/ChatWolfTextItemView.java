/*
 * Renders a player's text line in the werewolf game chat. createView inflates a single left layout
 * and creates a titled text holder. createViewHolder builds the text from an optional seat prefix
 * and the message content, replaces emoji codes, adds link spans and enables link taps.
 * bindMessage does nothing and setSelectionMode only delegates.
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
import unnamed.TitledTextViewHolder;

public class ChatWolfTextItemView extends AbstractChatItemView implements ChatItemFactory {
    public static final String TAG = ChatWolfTextItemView.class.getSimpleName();

    private ChatAdapterHelper message;

    /**
     * Created in createView and used by createViewHolder, so the two calls must come in that
     * order.
     */
    private TitledTextViewHolder holder;

    public ChatWolfTextItemView(Context context) {
        super(context);
    }

    public ChatWolfTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatWolfTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createView(ChatAdapterHelper message, boolean isSender) {
        this.message = message;
        inflateLayout(R.layout.chat_wolf_item_text_layout_left);
        holder = new TitledTextViewHolder(this);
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
        // Empty content skips all text updates, so a recycled view keeps its previous text.
        if (!TextUtils.isEmpty(message.getContent())) {
            // The description becomes a seat tag: description "3" and content "hi" give "[3号]：hi".
            // An empty description gives no prefix.
            String prefix = TextUtils.isEmpty(message.getDescription()) ? "" : "[" + message.getDescription() + "号]：";
            String content = prefix + message.getContent();
            SpannableString spParsed = EmojiParser.getInstance().parse(getContext(), content);
            SpannableString spLinked = SpanTextHelper.linkify(getContext(), spParsed, holder.contentText);

            holder.contentText.setText(spLinked);
            // Needed for the link spans added by linkify to respond to taps.
            holder.contentText.setMovementMethod(LinkClickMovement.getInstance());
        }
        return holder;
    }
}
