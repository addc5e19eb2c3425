package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.register.RegisterStep3Fragment;

/**
 * Keeps the gender value and the two check views in step, with 1 for male and 2 for female.
 */
public class GenderToggleListener implements View.OnClickListener {
    final RegisterStep3Fragment fragment;

    public GenderToggleListener(RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_step3_male_check_text_view /* 2131430758 */:
                RegisterStep3Fragment.setGender(this.fragment, 1);
                // Exactly one view is selected after each click, so the two behave as a radio
                // pair.
                RegisterStep3Fragment.getMaleCheck(this.fragment).setSelected(true);
                RegisterStep3Fragment.getFemaleCheck(this.fragment).setSelected(false);
                return;
            case R.id.register_step3_female_check_text_view /* 2131430760 */:
                RegisterStep3Fragment.setGender(this.fragment, 2);
                RegisterStep3Fragment.getMaleCheck(this.fragment).setSelected(false);
                RegisterStep3Fragment.getFemaleCheck(this.fragment).setSelected(true);
                return;
            default:
                return;
        }
    }
}
