package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.ModifyGroupTeamRelevanceFragment;

/**
 * The change button: opens the team search, filled with the current team's name.
 */
public class ChangeRelevanceClickListener implements View.OnClickListener {
    final ModifyGroupTeamRelevanceFragment fragment;

    public ChangeRelevanceClickListener(ModifyGroupTeamRelevanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ModifyGroupTeamRelevanceFragment.openEditor(fragment, true);
    }
}
