package unnamed;

import com.valnetec.coco.task.activity.TaskMainActivity;

/**
 * Moves the experience bar to its end at the top level.
 */
public class ProgressEndListener extends LevelUpProgressListener {
    public ProgressEndListener(TaskMainActivity activity) {
        super(activity);
    }
}
