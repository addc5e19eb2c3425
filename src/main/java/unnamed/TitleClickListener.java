package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.activity.ReminderReplyMeActivity;
import com.valnetec.coco.team_topic.fragment.ReminderReplyMeClearAllFragment;

/**
 * The replies-to-me title bar: the right word (清空) asks to clear them all, the left one closes.
 */
public class TitleClickListener implements View.OnClickListener {
    final ReminderReplyMeActivity activity;

    public TitleClickListener(ReminderReplyMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_right_textview) {
            new ReminderReplyMeClearAllFragment().show(activity.getSupportFragmentManager(),
                    ReminderReplyMeClearAllFragment.getLogTag());
        } else {
            activity.finish();
        }
    }
}
