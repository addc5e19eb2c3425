/*
 * View holder for a history message row; bindViews looks up its single text view by id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;

public class HistoryMsgViewHolder extends ChatMessageViewHolder {

    public TextView historyText;

    public HistoryMsgViewHolder(View containerView) {
        super(containerView);
    }

    @Override
    protected void bindViews() {
        historyText = (TextView) findView(R.id.chat_item_history_msg_text);
    }
}
