/*
 * Callback of the last guide step. When the guide is dismissed, it opens the group chat of the
 * family the main fragment has loaded, using that family's group uid.
 */
package unnamed;

import com.valnetec.coco.activity.group.GroupChatActivity;
import com.valnetec.coco.family.FamilyMainFragment;

class GuideActionListener implements GuideStepListener {

    final GuideRunnable parent;
    GuideActionListener(GuideRunnable parent)
    {
        this.parent = parent;
    }

    @Override
    public void onDismiss()
    {
        GroupChatActivity.start(parent.parent.fragment.getActivity(), FamilyMainFragment.getFamilyInfo(parent.parent.fragment).getFamilyGroupInfo().getGroup_uid());
    }
}
