/*
 * Pops the activity's fragment back stack when the attached view in a PersonDescFragment is
 * clicked, returning to the previous fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.PersonDescFragment;

public class BackClickListener5 implements View.OnClickListener {
    final PersonDescFragment fragment;

    public BackClickListener5(PersonDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().getFragmentManager().popBackStack();
    }
}
