/*
 * Click handler that closes the settings fragment's host activity; the fragment must be attached,
 * because its activity is used without a check.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class FinishClickListener implements View.OnClickListener {
    final SystemSetMainFragment fragment;
    public FinishClickListener(SystemSetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
