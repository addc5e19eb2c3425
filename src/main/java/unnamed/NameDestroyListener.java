package unnamed;

import com.valnetec.coco.team_topic.activity.TeamCreateStep1Activity;

/**
 * The team was created: the first creation step closes.
 */
public class NameDestroyListener implements EventListener<Object> {
    final TeamCreateStep1Activity activity;

    public NameDestroyListener(TeamCreateStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        activity.finish();
    }
}
