/*
 * Turns a tapped position in the coco welfare grid into the screen it opens. The position is the
 * only key, so reordering the grid's entries means changing these cases to match.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.welfare.WelfareActivity;
import com.valnetec.coco.welfare.DialAwardActivity;
import com.valnetec.coco.welfare.LevelRewardActivity;
import com.valnetec.coco.welfare.SignInActivity;
import com.valnetec.common.me.welfare.TaskMainActivity;

/**
 * Opens the entry tapped in the coco welfare grid, in the grid's order: sign-in, tasks, level
 * rewards, the lucky dial.
 */
public class WelfareGridClickListener implements AdapterView.OnItemClickListener {
    final WelfareActivity activity;

    public WelfareGridClickListener(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions above 3, or any other value, open nothing.
        switch (position) {
            case 0:
                SignInActivity.start(activity);
                break;
            case 1:
                // Tasks open through a launch method of a screen in another package, not through a
                // start method like the others.
                TaskMainActivity.launch(activity);
                break;
            case 2:
                LevelRewardActivity.start(activity);
                break;
            case 3:
                DialAwardActivity.start(activity);
                break;
            default:
                break;
        }
    }
}
