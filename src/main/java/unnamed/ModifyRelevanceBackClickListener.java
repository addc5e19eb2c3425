/*
 * The title bar's back button behaves like the system back key, going through the host activity's
 * onBackPressed so that its own back handling applies.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.ModifyGroupTeamRelevanceFragment;

/**
 * Title bar back on the group's team relevance screen.
 */
public class ModifyRelevanceBackClickListener implements View.OnClickListener {
    final ModifyGroupTeamRelevanceFragment fragment;

    public ModifyRelevanceBackClickListener(ModifyGroupTeamRelevanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
