/*
 * Finishes the guard activity when the back view is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.activity.FamilyGuardActivity;

public class GuardBackClickListener implements View.OnClickListener {
    final FamilyGuardActivity activity;

    public GuardBackClickListener(FamilyGuardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
