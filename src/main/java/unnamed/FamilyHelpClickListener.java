/*
 * Click handler that submits the family-creation form on FamilyCreateActivity when the view is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyCreateActivity;

public class FamilyHelpClickListener implements View.OnClickListener {
    final FamilyCreateActivity activity;

    public FamilyHelpClickListener(FamilyCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FamilyCreateActivity.callSubmitForm(activity);
    }
}
