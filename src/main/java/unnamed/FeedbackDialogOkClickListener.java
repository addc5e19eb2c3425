/*
 * Handles the OK button of the thank-you dialog shown after a successful submit by refreshing the
 * layout of the feedback fragment that the submit callback holds.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.QuestionFeedBackFragment;

class FeedbackDialogOkClickListener implements
        View.OnClickListener {
final FeedbackSubmitCallback parent;

FeedbackDialogOkClickListener(FeedbackSubmitCallback parent) {
    this.parent = parent;
}

@Override
           

   public void onClick(View v) {
    QuestionFeedBackFragment.refreshLayout(parent.fragment);
}
}
