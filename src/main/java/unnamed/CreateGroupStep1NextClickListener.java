/*
 * Click handler for the first creation step's next button that asks the creating activity to
 * validate the group name.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.CreateGroupStep1Fragment;

public class CreateGroupStep1NextClickListener implements View.OnClickListener {

    final CreateGroupStep1Fragment fragment;

    public CreateGroupStep1NextClickListener(final CreateGroupStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Nothing is passed here, because the name reaches the activity separately through
        // setGroupName in the step's text watcher.
        CreateGroupStep1Fragment.getCreateActivity(this.fragment).validateGroupName();
    }
}
