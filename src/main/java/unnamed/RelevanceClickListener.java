package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.fragment.TeamGroupOpFragment;
import com.valnetec.coco.group.activity.SelectGroupActivity;

/**
 * "Link a group": the user picks one of the groups; the pick comes back to the page as request
 * code 100 with the group uid as the result code.
 */
public class RelevanceClickListener implements View.OnClickListener {
    final TeamGroupOpFragment fragment;

    public RelevanceClickListener(TeamGroupOpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        pickGroup(fragment, 100);
    }

    static void pickGroup(TeamGroupOpFragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SelectGroupActivity.class);
        intent.putExtra("EXTRA_TYPE", 1);
        fragment.startActivityForResult(intent, requestCode);
    }
}
