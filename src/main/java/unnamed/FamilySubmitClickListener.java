/*
 * Click handler that tells FamilyCreateActivity to leave for the family list through its
 * callExitToList hook.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyCreateActivity;

public class FamilySubmitClickListener implements View.OnClickListener {
    final FamilyCreateActivity activity;

    public FamilySubmitClickListener(FamilyCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FamilyCreateActivity.callExitToList(activity);
    }
}
