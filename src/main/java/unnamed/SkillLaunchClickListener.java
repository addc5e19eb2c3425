/*
 * Opens the skill launch panel for the shown contact and wires in SkillLaunchListener, so a
 * successful launch opens the chat.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.common.skill.SkillLaunchPanelFragment;

public class SkillLaunchClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public SkillLaunchClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Does nothing until the contact is loaded, since the uid, name and avatar are read from
        // it.
        if (ContactDetailFragment.getContact(this.fragment) != null) {
            SkillLaunchPanelFragment panelFragment = SkillLaunchPanelFragment.newInstance(ContactDetailFragment.getContact(this.fragment).getUid(), ContactDetailFragment.getContact(this.fragment).getShowName(), ContactDetailFragment.getContact(this.fragment).getHeadImgUrl());
            panelFragment.setSkillResultListener(new SkillLaunchListener(this));
            // The panel is shown through the fragment's manager under the detail fragment's tag.
            panelFragment.show(this.fragment.getFragmentManager(), "ContactDetailFragment");
        }
    }
}
