/*
 * Renders a single public-account card from a JSON object with a title, a time, an icon address, a
 * description and a link. createView inflates the layout and builds the holder once.
 * createViewHolder calls setPublicSingleView on each bind, which fills the title, a month/day
 * line, the image and the description. The detail area and a row-wide click handler appear only
 * when a link is present. Empty content only resets the image to the placeholder.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import com.valnetec.common.R;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageViewHolder;
import unnamed.ImageLoadHelper;
import unnamed.PublicSingleClickListener;
import unnamed.PublicSingleViewHolder;
import unnamed.TimeUtils;

public class ChatPublicSingleItemView extends AbstractChatItemView implements ChatItemFactory {

    private PublicSingleViewHolder holder;

    public ChatPublicSingleItemView(Context context) {
        super(context);
    }

    public ChatPublicSingleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPublicSingleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View createView(ChatAdapterHelper message, boolean isLeft) {
        //inflate layout here
        inflateLayout(R.layout.chat_item_public_single_layout);
        holder = new PublicSingleViewHolder(this);
        return this;
    }

    @Override
    public void bindMessage(ChatMessage message, boolean isLeft) {
    }

    @Override
    public ChatMessageViewHolder createViewHolder(int position, ChatMessage chatMessage) {
        setPublicSingleView(chatMessage);
        return holder;
    }

    /**
     * Any exception in the try block is caught and printed, whether from a missing key, an
     * unparsable time or a resource lookup. All keys are read before the first setText, so a
     * failure there leaves every text field showing the previous message.
     */
    private void setPublicSingleView(ChatMessage msg) {
        if (TextUtils.isEmpty(msg.getContent())) {
            holder.image.setImageResource(R.drawable.img__replace);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(msg.getContent());
                String title = jsonObject.getString("title");
                String time = jsonObject.getString("time");
                long timeStamp = TimeUtils.parseTime(time, "yyyy-MM-dd HH:mm:ss");
                Date date = new Date(timeStamp);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Calendar.MONTH is zero-based, so the +1 turns index 2 into 3. The month and the
                // day of month then fill the string resource's two placeholders in that order.
                String content = getActivityContext().getResources().getString(R.string.ps_msg_m_d, (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.DAY_OF_MONTH));

                String url = jsonObject.getString("iconurl");
                String contentText = jsonObject.getString("desc");
                String detailUrl = jsonObject.getString("url");
                holder.titleText.setText(title);
                holder.dateText.setText(content);

                // Only addresses matching Patterns.WEB_URL go to the image loader. Anything else,
                // such as an empty string, shows the placeholder drawable.
                if (url != null && Patterns.WEB_URL.matcher(url).matches()) {
                    ImageLoadHelper.displayMediumImage(url, holder.image, R.drawable.img__replace);
                } else {
                    holder.image.setImageResource(R.drawable.img__replace);
                }
                holder.contentText.setText(contentText);
                if (!TextUtils.isEmpty(detailUrl)) {
                    holder.detailView.setVisibility(View.VISIBLE);
                    // The listener is set on the whole row, not on detailView, and is removed
                    // when a later message has no link.
                    setOnClickListener(new PublicSingleClickListener(this, detailUrl));
                } else {
                    holder.detailView.setVisibility(View.GONE);
                    setOnClickListener(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
