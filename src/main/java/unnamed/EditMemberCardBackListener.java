/*
 * Back handler for the member-card screen. It hides the soft keyboard before passing the click to
 * the activity's back press, so the keyboard does not stay open after leaving.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.group.EditMemberCardFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

public class EditMemberCardBackListener implements View.OnClickListener {

    final EditMemberCardFragment fragment;
    final CommonTitleBar titleBar;

    public EditMemberCardBackListener(EditMemberCardFragment fragment, CommonTitleBar titleBar) {
        this.fragment = fragment;

        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        // Any attached view in the window gives the same window token; the title bar's middle text
        // is simply the view used to reach it.
        TextView title = ((TextView) titleBar.findViewById(R.id.middle_text));
        fragment.getInputMethodManager().hideSoftInputFromWindow(title.getWindowToken(), 0);

        fragment.getActivity().onBackPressed();
    }
}
