package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamLogoActivity;
import com.valnetec.common.photo.ImageChooserActivity;

/**
 * The upload row of the logo editor: picks one picture (then it is cropped).
 */
public class UploadClickListener implements View.OnClickListener {
    final TeamLogoActivity activity;

    public UploadClickListener(TeamLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageChooserActivity.launch(activity, "single", false);
    }
}
