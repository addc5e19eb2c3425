/*
 * Opens the team relevance editor for the wizard's group. It builds the editor's arguments from
 * the group uid, turns its hint off, and asks the wizard fragment to show it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.fragment.group.EditGroupTeamRelevanceFragment;
import com.valnetec.coco.fragment.group.GroupBindingTWizFragment;

/**
 * The start button of the binding wizard: opens the team search for the group.
 */
public class BindingWizardConfirmClickListener implements View.OnClickListener {
    final GroupBindingTWizFragment fragment;

    public BindingWizardConfirmClickListener(GroupBindingTWizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditGroupTeamRelevanceFragment editor = new EditGroupTeamRelevanceFragment();
        Bundle args = new Bundle();
        // The editor takes the group under the key "id". The uid is read at click time, so the
        // wizard's group info must already be set.
        args.putInt("id", fragment.getGroupInfo().getGroup_uid());
        args.putBoolean("showHint", false);
        editor.setArguments(args);
        fragment.showFragment(editor);
    }
}
