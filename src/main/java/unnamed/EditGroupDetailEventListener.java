/*
 * Event listener that rebinds the whole detail view on any event it receives. The payload must
 * cast to GroupMemberEvent but is otherwise unused.
 */
package unnamed;

import com.valnetec.coco.fragment.group.EditGroupDetailFragment;

public class EditGroupDetailEventListener implements EventListener {

    final EditGroupDetailFragment fragment;

    public EditGroupDetailEventListener(EditGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        handleRefreshEvent(eventName, (GroupMemberEvent) data);
    }

    public void handleRefreshEvent(String eventName, GroupMemberEvent data) {
        fragment.bindData();
    }
}
