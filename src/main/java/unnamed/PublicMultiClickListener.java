/*
 * Opens the link of a public multi-article entry through ChatMessageBinder.openPage when the entry
 * is clicked.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatPublicMultiItemView;

public class PublicMultiClickListener implements View.OnClickListener {

    final ChatPublicMultiItemView view;
    final PublicMultiData         message;

    public PublicMultiClickListener(ChatPublicMultiItemView view, PublicMultiData message) {
        this.view    = view;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // A null or empty link makes the click do nothing.
        if (!TextUtils.isEmpty(message.link)) {
            ChatMessageBinder.openPage(view.getContext(), message.link);
        }
    }
}
