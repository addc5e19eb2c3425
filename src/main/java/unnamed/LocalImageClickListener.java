package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.activity.SingleImageActivity;
import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * Opens an image of the edited text in the image viewer. The viewer can delete it, and answers request 2001 with its path under "delete_img_path".
 */
public class LocalImageClickListener implements View.OnClickListener {
    final TopicEditActivity activity;
    final String path;

    public LocalImageClickListener(TopicEditActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SingleImageActivity.class);
        intent.putExtra("from_type", 1);
        intent.putExtra("img_local_path", path);
        activity.startActivityForResult(intent, 2001);
    }
}
