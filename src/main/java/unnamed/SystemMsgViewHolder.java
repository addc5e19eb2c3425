/*
 * View holder for a system message row; after the base class binds its views it looks up the
 * message text view by id.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;

public class SystemMsgViewHolder extends ChatMessageViewHolder {

    public TextView msgText;

    public SystemMsgViewHolder(View containerView) {
        super(containerView);
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        msgText = (TextView) findView(R.id.chat_item_system_msg_text);
    }

}
