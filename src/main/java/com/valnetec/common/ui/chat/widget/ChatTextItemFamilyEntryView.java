/*
 * Shows a text message that ends with a coloured call-to-action and opens a target when tapped.
 * createView picks the left or right text layout and the default bubble. bindMessage loads the box
 * background and sets the text colour and padding. createViewHolder parses JSON content with type,
 * text and uid, builds the coloured sentence, and attaches click and long-click listeners that
 * receive the type, the uid or the message. setSelectionMode changes backgroundRes and the text
 * colour; later bindMessage calls use that drawable as the fallback and may set the colour again.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageBinder;
import unnamed.ChatMessageViewHolder;
import unnamed.DensityUtil;
import unnamed.FamilyEntryClickListener2;
import unnamed.FamilyEntryLongClickListener;
import unnamed.LinkClickMovement;
import unnamed.TextMsgViewHolder;

/**
 * 带跳转的文本消息
 */
public class ChatTextItemFamilyEntryView extends AbstractChatItemView implements ChatItemFactory {
    public static final String TAG = ChatTextItemFamilyEntryView.class.getSimpleName();

    private TextMsgViewHolder holder;

    private ChatAdapterHelper message;

    private Context context;

    public ChatTextItemFamilyEntryView(Context context) {
        super(context);
        this.context = context;
    }

    public ChatTextItemFamilyEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTextItemFamilyEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper message, boolean isLeft) {
        this.message = message;

        if (isLeft) {
            inflateLayout(R.layout.chat_item_text_layout_left);
            backgroundRes = R.drawable.chat_from_bg1;
        } else {
            inflateLayout(R.layout.chat_item_text_layout_right);
            backgroundRes = R.drawable.chat_to_bg1;
        }
        holder = new TextMsgViewHolder(this);
        return this;
    }

    @Override
    public void setSelectionMode(boolean mode) {
        super.setSelectionMode(mode);
        if (!mode) {
            // Mode false gives the yellow drawable and one text colour; mode true gives the
            // from-side drawable and another.
            backgroundRes = R.drawable.chat_to_my_yellow;
            holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c10));
        } else {
            backgroundRes = R.drawable.chat_from_bg1;
            holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
        }
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeft) {
        String url;
        if (isLeft) {
            url = message.getLeftBox();
        } else {
            url = message.getRightBox();
        }
        ChatMessageBinder.loadBackground(url, holder.extraSpace, backgroundRes);

        // Colour precedence: a colour carried by the message wins, otherwise isComMsg chooses
        // between two resource colours. The string goes through Color.parseColor, which reads
        // forms such as "#RRGGBB".
        if (!TextUtils.isEmpty(message.getColor())) {// 消息有设置颜色则设为相应的颜色值
            holder.contentText.setTextColor(Color.parseColor(message.getColor()));
        } else {
            if (message.isComMsg()) {
                holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c16));
            } else {
                holder.contentText.setTextColor(getActivityContext().getResources().getColor(R.color.new_c10));
            }
        }
        int padding = DensityUtil.dipToPx(14);
        holder.contentText.setPadding(padding, padding, padding, padding);
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int position, ChatMessage chatMessage) {
        // The long-click listener is bound before the content check, so it is replaced with one
        // for the current message even when the content is empty.
        bindLongClickListener(holder.contentText, chatMessage);
        if (!TextUtils.isEmpty(chatMessage.getContent())) {
            try {
                JSONObject msgjson = new JSONObject(chatMessage.getContent());
                String type = msgjson.getString("type");
                String text = msgjson.getString("text");
                String uid = msgjson.getString("uid");
                SpannableString clickablePoem = null;
                // Types "1" and "2" differ only in the four-character phrase appended after a
                // full-width comma. For text "abc" of length 3, the string has 8 characters, s is
                // 4 and e is 8, so exactly the four characters after the comma are coloured. Any
                // other type leaves clickablePoem null, which clears the text.
                if (type.equals("1")) {
                    clickablePoem = new SpannableString(text + "，前往处理");
                    int s = text.length() + 1;
                    int e = text.length() + 5;
                    clickablePoem.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_c1)), s, e,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (type.equals("2")) {
                    clickablePoem = new SpannableString(text + "，点击前往");
                    int s = text.length() + 1;
                    int e = text.length() + 5;
                    clickablePoem.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.new_c1)), s, e,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.contentText.setText(clickablePoem);
                // LinkClickMovement is set so that taps on the text reach its handling.
                holder.contentText.setMovementMethod(LinkClickMovement.getInstance());
                // uid is read from the JSON as a string and converted with Integer.parseInt before
                // it is passed to the click listener together with the type.
                bindClickListener(holder.contentText, type, Integer.parseInt(uid));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return holder;
    }

    private void bindClickListener(TextView view, String type, int uid) {
        view.setOnClickListener(new FamilyEntryClickListener2(this, type, uid));
    }

    private void bindLongClickListener(TextView view, ChatMessage message) {
        view.setOnLongClickListener(new FamilyEntryLongClickListener(this, message, view));
    }

}
