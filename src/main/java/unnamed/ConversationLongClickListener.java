/*
 * On a long press in the conversation list, opens an options dialog wired to a callback that
 * carries the pressed row's position back to the fragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.fragment.ConversationListFragment;
import com.valnetec.coco.ui.dialog.ConversationLongClickDialogFragment;

/**
 * Long-click listener for the conversation list; shows the options dialog for the clicked conversation.
 */
public class ConversationLongClickListener implements AdapterView.OnItemLongClickListener {

    final ConversationListFragment fragment;

    public ConversationLongClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        ConversationLongClickDialogFragment dialog = new ConversationLongClickDialogFragment();
        // The callback reaches the fragment through this listener and keeps the position.
        dialog.setActionListener(new ConversationLongClickCallback(this, position));
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "");
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
