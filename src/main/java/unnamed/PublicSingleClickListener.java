/*
 * On click, gets the navigator module from DifferenceHandler and calls its isAvailable with the
 * item view's context and the stored content string.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatPublicSingleItemView;

public class PublicSingleClickListener implements View.OnClickListener {

    final ChatPublicSingleItemView view;
    final String                   content;

    public PublicSingleClickListener(ChatPublicSingleItemView view, String content) {
        this.view    = view;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        final NavigatorModule navi = DifferenceHandler.getHandler(NavigatorModule.class);
        navi.isAvailable(this.view.getContext(), content);
    }
}
