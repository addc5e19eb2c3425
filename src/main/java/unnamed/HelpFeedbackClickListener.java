/*
 * Click handler that opens the help and feedback screen, using the host activity of the settings
 * fragment captured at construction as the launch context.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.HelpFeedBackActivity;
import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class HelpFeedbackClickListener implements View.OnClickListener {
    final SystemSetMainFragment fragment;
    public HelpFeedbackClickListener(SystemSetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HelpFeedBackActivity.launch(fragment.getActivity());
    }
}
