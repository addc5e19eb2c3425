package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.meset.QuestionFeedBackFragment;

/**
 * The feedback text: the submit button looks active (full opacity) once the text is long enough
 * to be sent (15 characters after trimming), half transparent before.
 */
public class FeedbackTextWatcher extends SimpleTextWatcher {
    final QuestionFeedBackFragment fragment;

    public FeedbackTextWatcher(QuestionFeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        QuestionFeedBackFragment.getSubmitButton(fragment).setAlpha(s.toString().trim().length() >= 15 ? 1.0f : 0.5f);
    }
}
