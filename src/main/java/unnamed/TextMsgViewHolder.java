/*
 * Text message view holder that, after the base bindings, looks up the content text view and also
 * assigns it to the base class's extraSpace field.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;

public class TextMsgViewHolder extends ChatMessageViewHolder {

    public TextView contentText;

    public TextMsgViewHolder(View containerView) {
        super(containerView);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        contentText = (TextView) findView(R.id.chat_text_content_text);
        extraSpace  = contentText;
    }

}
