/*
 * Back handler for the password screen that hides the soft keyboard, then runs the activity's
 * normal back-press handling.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valnetec.coco.fragment.meset.PasswdSetFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

public class PasswdBackListener implements View.OnClickListener {
    final PasswdSetFragment passwdFragment;
    final CommonTitleBar titleBar;

    public PasswdBackListener(PasswdSetFragment passwdFragment, CommonTitleBar titleBar) {
        this.passwdFragment = passwdFragment;
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        // The view is looked up by id inside the given title bar, and its window token tells
        // InputMethodManager which window's keyboard to hide.
        View titleActionView = (TextView) this.titleBar.findViewById(2131427736);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
        this.passwdFragment.getInputMethod().hideSoftInputFromWindow(titleActionView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.passwdFragment.getActivity().onBackPressed();
    }
}
