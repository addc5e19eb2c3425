package unnamed;

import com.valnetec.coco.family.FamilyManagerActivity;

public class FinishActivityListener implements EventListener {
    final FamilyManagerActivity activity;
    public FinishActivityListener(FamilyManagerActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Any event closes the activity; name and payload are ignored.
     */
    @Override
    public void onEvent(String s, Object o)
    {
        activity.finish();
    }
}
