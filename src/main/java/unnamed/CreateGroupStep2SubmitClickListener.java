/*
 * Click handler on the second creation step that opens a chooser through the fragment's static
 * launchChooser helper.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.group.CreateGroupStep2Fragment;

public class CreateGroupStep2SubmitClickListener implements View.OnClickListener {

    final CreateGroupStep2Fragment fragment;

    public CreateGroupStep2SubmitClickListener(final CreateGroupStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Unlike the next button, this handler calls nothing on the creating activity and stays
        // within the fragment.
        CreateGroupStep2Fragment.launchChooser(this.fragment);
    }
}
