package unnamed;

import com.valnetec.coco.fragment.group.EditGroupDetailFragment;

/**
 * Replaces the group with the one carried in a detail event for the same group and rebinds the
 * view.
 */
public class EditGroupDetailRefreshListener implements EventListener {

    final EditGroupDetailFragment fragment;

    public EditGroupDetailRefreshListener(EditGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        handleDetailEvent(eventName, (GroupInfoEvent) data);
    }

    public void handleDetailEvent(String eventName, GroupInfoEvent data) {
        // data.group is assigned as is, so the event must carry a group; other groups' updates are
        // ignored.
        if (data.group.getGroup_uid() == fragment.getGroup().getGroup_uid()) {
            fragment.setGroup(data.group);
            fragment.bindData();
        }
    }
}
