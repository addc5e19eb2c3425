/*
 * Event listener that runs after a group-category change. It reloads the group named by the
 * event's groupId from the group API, then redraws the category views.
 */
package unnamed;

import com.valnetec.coco.fragment.group.EditGroupDetailFragment;

public class EditGroupDetailCategoryListener implements EventListener {

    final EditGroupDetailFragment fragment;

    public EditGroupDetailCategoryListener(EditGroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        handleCategoryEvent(eventName, (GroupCategoryEvent) data);
    }

    public void handleCategoryEvent(String eventName, GroupCategoryEvent data) {

        // The event must carry a groupId; calling intValue() on a null one throws.
        fragment.setGroup(ServiceLocator2.get(GroupApi.class).getGroupItem(data.groupId.intValue()));
        Logger2.log("EditGroupDetailFragment", "从更新群类别返回-->");
        fragment.updateTypeViews();
    }
}
