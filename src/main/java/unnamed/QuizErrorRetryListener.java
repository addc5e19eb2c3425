package unnamed;

import android.view.View;

import com.valnetec.coco.welfare.QuizActivity;

/** A tap on the quiz's error view asks for the quiz page again. */
public class QuizErrorRetryListener implements View.OnClickListener {
    final QuizActivity activity;

    public QuizErrorRetryListener(QuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuizActivity.reloadQuiz(activity);
    }
}
