/*
 * Event listener that passes each group event to the recruit group list fragment so the selected
 * group is applied there.
 */
package unnamed;

import com.valnetec.coco.fragment.find.RecruitGroupListFragment;

public class RecruitGroupEventListener implements EventListener {

    final RecruitGroupListFragment fragment;

    public RecruitGroupEventListener(final RecruitGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(final String eventName, final Object data) {
        // A payload that is not a GroupEvent throws ClassCastException before anything is applied.
        onGroupChanged(eventName, (GroupEvent)data);
    }

    public void onGroupChanged(final String eventName, final GroupEvent groupEvent) {
        // The event name is ignored, and the whole event object goes to applySelectedGroup.
        RecruitGroupListFragment.applySelectedGroup(this.fragment, groupEvent);
    }
}
