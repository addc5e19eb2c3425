/*
 * Finishes the activity that hosts the family search fragment when its back view is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilySearchFragment;

public class SearchBackClickListener2 implements View.OnClickListener {
    final FamilySearchFragment fragment;

    public SearchBackClickListener2(FamilySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
