/*
 * Text message holder that binds the content text view and assigns it to extraSpace. It overrides
 * both canShowNameLayout and canShowSendTime to return false, so it reports that neither the name
 * layout nor the send time can be shown for its rows.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;

public class TextNoActionViewHolder extends ChatMessageViewHolder {

    public TextView contentText;

    public TextNoActionViewHolder(View containerView) {
        super(containerView);
    }
    @Override
    protected void bindViews() {
        super.bindViews();

        contentText = (TextView) findView(R.id.chat_text_content_text);
        extraSpace  = contentText;
    }

    @Override
    public boolean canShowNameLayout() {
        return false;
    }

    @Override
    public boolean canShowSendTime() {
        return false;
    }
}
