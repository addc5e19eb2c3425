/*
 * Click handler for the second creation step's next button that asks the creating activity to move
 * on to step three.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.CreateGroupStep2Fragment;

public class CreateGroupStep2NextClickListener implements View.OnClickListener {

    final CreateGroupStep2Fragment fragment;

    public CreateGroupStep2NextClickListener(final CreateGroupStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // No check runs here, so any validation before the move is left entirely to goToStep3.
        CreateGroupStep2Fragment.getCreateActivity(this.fragment).goToStep3();
    }
}
