package unnamed;

import android.view.View;

import com.valnetec.common.ui.chat.widget.ChatGroupCardItemView;

/**
 * Opens the group card for a fixed index captured when the listener was built, passing an empty
 * string as the last argument.
 */
public class GroupCardClickListener implements View.OnClickListener {

    final ChatGroupCardItemView view;
    final int                   index;

    public GroupCardClickListener(ChatGroupCardItemView view, int index) {
        this.view  = view;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        final DifferenceActionModule diffAction = DifferenceHandler.getHandler(DifferenceActionModule.class);
        diffAction.openGroupDetail(view.getActivityContext(), index, "");
    }
}
