package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.ModifyGroupTeamRelevanceFragment;

/**
 * The current team row: opens the team search to pick another team.
 */
public class ModifyRelevanceClickListener implements View.OnClickListener {
    final ModifyGroupTeamRelevanceFragment fragment;

    public ModifyRelevanceClickListener(ModifyGroupTeamRelevanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ModifyGroupTeamRelevanceFragment.openEditor(fragment, false);
    }
}
