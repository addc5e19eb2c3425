/*
 * Closes the whole hosting activity when the feedback page's back control is clicked, so the user
 * leaves the activity instead of popping a single fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.QuestionFeedBackFragment;

/**
 * 接受用户建议返回键点击监听器
 *
 */
public class FeedbackBackClickListener implements View.OnClickListener {
    final QuestionFeedBackFragment fragment;

    public FeedbackBackClickListener(QuestionFeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 点击返回键时，返回之前的界面
        fragment.getActivity().finish();
    }
}
