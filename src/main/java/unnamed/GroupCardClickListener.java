/*
 * Opens group details for a group card. It can be built from either the card view or a message
 * adapter, and each constructor sets only one of the two fields, leaving the other null.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatGroupCardItemView;

public class GroupCardClickListener implements View.OnClickListener {

    final ChatGroupCardItemView view;
    final ChatMessageAdapter    adapter;
    final int                   index;

    public GroupCardClickListener(ChatGroupCardItemView view, int index) {
        this.view  = view;
        this.adapter = null;
        this.index = index;
    }

    GroupCardClickListener(ChatMessageAdapter adapter, int index) {
        this.view  = null;
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        final DifferenceActionModule diffAction = DifferenceHandler.getHandler(DifferenceActionModule.class);
        // Takes the context from the view when one is set, otherwise from adapter.context. The
        // index is passed on together with an empty final string.
        diffAction.openGroupDetail(view != null ? view.getActivityContext() : adapter.context, index, "");
    }
}
