/*
 * Click handler on the help and feedback screen that opens QuestionFeedBackActivity from the
 * fragment's hosting activity through its static start method.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.QuestionFeedBackActivity;
import com.valnetec.coco.fragment.meset.HelpFeedBackFragment;

public class QuestionFeedBackClickListener implements View.OnClickListener {

    final HelpFeedBackFragment fragment;

    public QuestionFeedBackClickListener(HelpFeedBackFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        QuestionFeedBackActivity.start(fragment.getActivity());
    }
}
