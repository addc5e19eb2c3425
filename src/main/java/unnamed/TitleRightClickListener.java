package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * The share icon of the topic screen's title bar.
 */
public class TitleRightClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    public TitleRightClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareTopic();
    }
}
