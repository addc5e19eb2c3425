/*
 * Opens the image chooser in single-selection mode, launched from the activity's finish root, so
 * the user can pick one image.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyCreateActivity;
import com.valnetec.common.photo.ImageChooserActivity;

public class FamilyIconPickListener implements View.OnClickListener {
    final FamilyCreateActivity activity;

    public FamilyIconPickListener(FamilyCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageChooserActivity.launch(activity.getFinishRoot(), "single", false);
    }
}
