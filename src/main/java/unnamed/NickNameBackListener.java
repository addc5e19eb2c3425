/*
 * Back handler for the nickname screen that hides the soft keyboard, then runs the activity's
 * normal back-press handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.NickNameFragment;

public class NickNameBackListener implements View.OnClickListener {
    final NickNameFragment nickNameFragment;

    public NickNameBackListener(NickNameFragment nickNameFragment) {
        this.nickNameFragment = nickNameFragment;
    }

    @Override
    public void onClick(View view) {
        // The title action view's window token tells InputMethodManager which window's keyboard to
        // hide; flag 0 sets no special hide condition.
        this.nickNameFragment.getInputMethod().hideSoftInputFromWindow(this.nickNameFragment.getTitleActionView().getWindowToken(), 0);
        this.nickNameFragment.getActivity().onBackPressed();
    }
}
