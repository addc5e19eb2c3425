/*
 * Item-click handler for rows of a public multi-article list. It opens the clicked model's link
 * using the context of the outer chat item view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatPublicMultiItemView;

public class PublicMultiItemClickListener implements OnItemClickListener<PublicMultiData> {

    final ChatPublicMultiItemView view;

    public PublicMultiItemClickListener(ChatPublicMultiItemView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(View view, int position, PublicMultiData model) {
        if (!TextUtils.isEmpty(model.link)) {
            // this.view is required here because the parameter named view hides the field.
            ChatMessageBinder.openPage(this.view.getContext(), model.link);
        }
    }
}
