/*
 * Event listener that reloads the family detail in the manager activity on any event, ignoring the
 * name and payload.
 */
package unnamed;

import com.valnetec.coco.family.FamilyManagerActivity;

public class ManagerRefreshListener implements EventListener
{
    final FamilyManagerActivity activity;
    public ManagerRefreshListener(FamilyManagerActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onEvent(String name, Object value)
    {
        FamilyManagerActivity.loadFamilyDetail(activity);
    }
}
