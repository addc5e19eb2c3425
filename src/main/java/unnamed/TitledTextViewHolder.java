/*
 * Text row holder with both a title view and a content view. The content view is also assigned to
 * extraSpace. Both canShowNameLayout and canShowSendTime return false, so it reports that neither
 * the name layout nor the send time can be shown.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;

public class TitledTextViewHolder extends ChatMessageViewHolder {

    public TextView contentText;
    public TextView titleText;

    public TitledTextViewHolder(View containerView) {
        super(containerView);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        contentText = (TextView) findView(R.id.chat_text_content_text);
        titleText   = (TextView) findView(R.id.title);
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
