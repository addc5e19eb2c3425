/*
 * Back button on the description editor: hides the soft keyboard, then runs the activity's back
 * handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelfDescEditFrament;

public class DescBackClickListener implements View.OnClickListener {

    final SelfDescEditFrament owner;

    public DescBackClickListener(SelfDescEditFrament that) {
        owner = that;
    }

    @Override
    public void onClick(final View v) {
        // The keyboard is hidden first, while the input view is still attached and has a window
        // token.
        SelfDescEditFrament.getInputManager(owner).hideSoftInputFromWindow(SelfDescEditFrament.getInputView(
                owner).getWindowToken(), 0);
        owner.getActivity().onBackPressed();
    }
}
