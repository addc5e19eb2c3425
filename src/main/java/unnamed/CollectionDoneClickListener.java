package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.ReminderMyCollectionActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

/**
 * "完成" on my collections: the list leaves edit mode and the title bar shows "编辑" again.
 */
public class CollectionDoneClickListener implements View.OnClickListener {
    final ReminderMyCollectionActivity activity;
    final CommonTitleBar titleBar;

    public CollectionDoneClickListener(ReminderMyCollectionActivity activity, CommonTitleBar titleBar) {
        this.activity = activity;
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        ReminderMyCollectionActivity.getAdapter(activity).setEditMode(false);
        titleBar.setRightTvText("编辑");
        titleBar.setRightTvClickListener(new CollectionRightClickListener(activity, titleBar));
    }
}
