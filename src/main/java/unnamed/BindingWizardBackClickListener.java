/*
 * Handles the binding wizard's back button. It first closes the soft keyboard, then passes the
 * press to the host activity's back handling, so the keyboard is not left open over the screen the
 * user returns to.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valnetec.coco.fragment.group.GroupBindingTWizFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

/**
 * Title bar back on the binding wizard: hides the keyboard and leaves.
 */
public class BindingWizardBackClickListener implements View.OnClickListener {
    final GroupBindingTWizFragment fragment;
    final CommonTitleBar titleBar;

    public BindingWizardBackClickListener(GroupBindingTWizFragment fragment, CommonTitleBar titleBar) {
        this.fragment = fragment;
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the title bar, which is in the same window as the text
        // input. The keyboard therefore closes whichever view holds focus. Flag 0 asks for no
        // special hiding condition.
        imm.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
        fragment.getActivity().onBackPressed();
    }
}
