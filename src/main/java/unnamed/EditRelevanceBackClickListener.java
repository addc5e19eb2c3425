package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.EditGroupTeamRelevanceFragment;

/**
 * Title bar back on the team search of the relevance editor.
 */
public class EditRelevanceBackClickListener implements View.OnClickListener {
    final EditGroupTeamRelevanceFragment fragment;

    public EditRelevanceBackClickListener(EditGroupTeamRelevanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
