/*
 * Click handler that opens CreateGroupActivity from the GroupFragment's activity directly, without
 * the limit check that CreateGroupCallback makes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.activity.group.CreateGroupActivity;
import com.valnetec.coco.fragment.contact.GroupFragment;

public class CreateGroupClickListener implements View.OnClickListener {

    final GroupFragment fragment;

    public CreateGroupClickListener(GroupFragment groupFragment) { this.fragment = groupFragment; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), CreateGroupActivity.class);
        // Started through the fragment, so the fragment must be attached when clicked.
        fragment.startActivity(intent);
    }
}
