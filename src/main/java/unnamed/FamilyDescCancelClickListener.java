/*
 * Cancel action for the family description editor: hides the soft keyboard bound to the
 * description input's window, then finishes the host activity without saving.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyDescModifyFragment;

public class FamilyDescCancelClickListener implements View.OnClickListener {
    final FamilyDescModifyFragment fragment;

    public FamilyDescCancelClickListener(FamilyDescModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FamilyDescModifyFragment.readInputMethodManager(fragment).
                hideSoftInputFromWindow(FamilyDescModifyFragment.readDescInput(fragment)
                        .getWindowToken(), 0);
        fragment.getActivity().finish();
    }
}
