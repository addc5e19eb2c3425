package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

/**
 * 这是一个卡片消息的 {@link ChatMessageViewHolder}。卡片消息包含标题、头像、名字、内容在它自己的 {@link #cardLayout} 里。
 */
public class ChatCardViewHolder extends ChatMessageViewHolder {

    public ViewGroup cardLayout;
    public TextView titleText;
    public View titleLine;
    public ImageView cardHeadImage;
    public TextView nameText;
    public TextView contentText;

    public ChatCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        // The card views are looked up after super.bindViews so that the base bindings exist
        // first.
        cardLayout = (ViewGroup) findView(R.id.chat_card_layout);
        titleText = (TextView) findView(R.id.chat_card_title_text);
        titleLine = findView(R.id.chat_card_title_line);
        cardHeadImage = (ImageView) findView(R.id.chat_card_head_image);
        nameText = (TextView) findView(R.id.chat_card_name_text);
        contentText = (TextView) findView(R.id.chat_card_content_text);
        // The card layout is used as the extra space, so subclasses that rebind it must set
        // extraSpace again.
        extraSpace = cardLayout;
    }
}
