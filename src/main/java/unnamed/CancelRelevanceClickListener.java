/*
 * Leaves the relevance screen through the host activity's back handling, so nothing is sent, and
 * the activity's back stack decides where the user lands.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.ModifyGroupTeamRelevanceFragment;

/**
 * Cancel on the group's team relevance screen: leaves it unchanged.
 */
public class CancelRelevanceClickListener implements View.OnClickListener {
    final ModifyGroupTeamRelevanceFragment fragment;

    public CancelRelevanceClickListener(ModifyGroupTeamRelevanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
