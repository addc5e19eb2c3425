package unnamed;

import android.view.View;

import com.valnetec.common.photo.ImageChooserActivity;
import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * The picture button of the topic editor: picks several images (they come back as request 1000).
 */
public class PicButtonClickListener implements View.OnClickListener {
    final TopicEditActivity activity;

    public PicButtonClickListener(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageChooserActivity.launch(activity, "multi", true);
    }
}
