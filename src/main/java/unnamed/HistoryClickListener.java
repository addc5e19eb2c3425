package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.activity.ReminderMyHistoryActivity;
import com.valnetec.coco.team_topic.fragment.ReminderMyHistoryClearAllFragment;

/**
 * The history title bar: the right word (清空) asks to clear the whole history, the left one closes.
 */
public class HistoryClickListener implements View.OnClickListener {
    final ReminderMyHistoryActivity activity;

    public HistoryClickListener(ReminderMyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_right_textview) {
            new ReminderMyHistoryClearAllFragment().show(activity.getSupportFragmentManager(), "clear_all_history");
        } else {
            activity.finish();
        }
    }
}
