package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.ReminderMyCollectionActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

/**
 * The edit icon of my collections: the list enters edit mode (a tap drops a row) and the title bar
 * shows "完成" instead of the icon.
 */
public class CollectionRightClickListener implements View.OnClickListener {
    final ReminderMyCollectionActivity activity;
    final CommonTitleBar titleBar;

    public CollectionRightClickListener(ReminderMyCollectionActivity activity, CommonTitleBar titleBar) {
        this.activity = activity;
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        ReminderMyCollectionActivity.getAdapter(activity).setEditMode(true);
        titleBar.setRightImageVisible(View.GONE);
        titleBar.setRightTvVisible(View.VISIBLE);
    }
}
