/*
 * Shared click handler for the male and female rows of the third registration step. It records the
 * chosen gender on the fragment and selects the matching check view.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.register.RegisterStep3Fragment;

public class GenderToggleListener implements View.OnClickListener {
    final RegisterStep3Fragment fragment;

    public GenderToggleListener(RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutMale:
                // The male row stores gender 1 and the female row stores 2. SaveAuthHeaderTask
                // later passes this value to register.
                this.fragment.setGender(1);
                // Both check views are set on every click, so exactly one stays selected.
                this.fragment.getMaleCheck().setSelected(true);
                this.fragment.getFemaleCheck().setSelected(false);
                return;
            case R.id.layoutFemale:
                this.fragment.setGender(2);
                this.fragment.getMaleCheck().setSelected(false);
                this.fragment.getFemaleCheck().setSelected(true);
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
