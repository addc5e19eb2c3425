/*
 * Save action for the family description editor: reads the description input's current text and
 * passes it to the fragment's update routine.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyDescModifyFragment;

public class FamilyDescSaveClickListener implements View.OnClickListener {
    final FamilyDescModifyFragment fragment;

    public FamilyDescSaveClickListener(FamilyDescModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String desc = FamilyDescModifyFragment.readDescInput(fragment).getText().toString();

        FamilyDescModifyFragment.callSendDescUpdate(fragment, desc);
    }
}
