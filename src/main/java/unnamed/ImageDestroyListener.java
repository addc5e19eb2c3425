package unnamed;

import com.valnetec.coco.team_topic.activity.TeamCreateStep2Activity;

/**
 * The team was created: the second creation step closes.
 */
public class ImageDestroyListener implements EventListener<Object> {
    final TeamCreateStep2Activity activity;

    public ImageDestroyListener(TeamCreateStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        activity.finish();
    }
}
