/*
 * Makes the four category buttons behave as a single-choice group. A click stores the category
 * number, 1 to 4, in the fragment and marks only the matching button as selected. The submit
 * listener checks this stored number and sends it.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.fragment.meset.QuestionFeedBackFragment;

/**
 * 接受用户建议项单击监听器
 *
 */
public class FeedbackTypeClickListener implements View.OnClickListener {
    final QuestionFeedBackFragment fragment;

    public FeedbackTypeClickListener(QuestionFeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 点击建议类型按钮时触发
        switch (v.getId()) {
            // Each case sets the index first and then writes all four selection flags. That way
            // exactly one button ends up selected, whatever was selected before.
            case R.id.feedback_category_one_tv:
                QuestionFeedBackFragment.setCurrentIndex(fragment, 1);
                QuestionFeedBackFragment.getCategoryOne(fragment).setSelected(true);
                QuestionFeedBackFragment.getCategoryTwo(fragment).setSelected(false);
                QuestionFeedBackFragment.getCategoryThree(fragment).setSelected(false);
                QuestionFeedBackFragment.getCategoryFour(fragment).setSelected(false);
                break;
            case R.id.feedback_category_two_tv:
                QuestionFeedBackFragment.setCurrentIndex(fragment, 2);
                QuestionFeedBackFragment.getCategoryOne(fragment).setSelected(false);
                QuestionFeedBackFragment.getCategoryTwo(fragment).setSelected(true);
                QuestionFeedBackFragment.getCategoryThree(fragment).setSelected(false);
                QuestionFeedBackFragment.getCategoryFour(fragment).setSelected(false);
                break;
            case R.id.feedback_category_three_tv:
                QuestionFeedBackFragment.setCurrentIndex(fragment, 3);
                QuestionFeedBackFragment.getCategoryOne(fragment).setSelected(false);
                QuestionFeedBackFragment.getCategoryTwo(fragment).setSelected(false);
                QuestionFeedBackFragment.getCategoryThree(fragment).setSelected(true);
                QuestionFeedBackFragment.getCategoryFour(fragment).setSelected(false);
                break;
            // A click from a view whose id matches none of the four cases changes neither the
            // index nor the selection.
            case R.id.feedback_category_four_tv:
                QuestionFeedBackFragment.setCurrentIndex(fragment, 4);
                QuestionFeedBackFragment.getCategoryOne(fragment).setSelected(false);
                QuestionFeedBackFragment.getCategoryTwo(fragment).setSelected(false);
                QuestionFeedBackFragment.getCategoryThree(fragment).setSelected(false);
                QuestionFeedBackFragment.getCategoryFour(fragment).setSelected(true);
                break;
        }
    }
}
