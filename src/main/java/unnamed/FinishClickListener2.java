/*
 * Closes the whole host activity of a PersonDescFragment when clicked, unlike BackClickListener5,
 * which pops only one fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.PersonDescFragment;

public class FinishClickListener2 implements View.OnClickListener {
    final PersonDescFragment fragment;

    public FinishClickListener2(PersonDescFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
