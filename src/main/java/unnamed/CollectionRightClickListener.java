package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.ReminderMyCollectionActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

/**
 * 编辑 on my collections: the list enters edit mode (a tap drops a row) and the title bar
 * shows "完成" instead of "编辑".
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
        titleBar.setRightTvText("完成");
        titleBar.setRightTvClickListener(new CollectionDoneClickListener(activity, titleBar));
    }
}
