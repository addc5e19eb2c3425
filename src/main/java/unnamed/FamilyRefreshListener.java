/*
 * Event listener with two roles chosen by the constructor. Built with a family service, it clears
 * that service's family state on any event; built with the main fragment, it redraws the
 * fragment's unread dot.
 */
package unnamed;

import com.valnetec.coco.family.FamilyMainFragment;

public class FamilyRefreshListener implements EventListener
{
    final FamilyMainFragment fragment;
    final FamilyService clanManager;

    public FamilyRefreshListener(FamilyMainFragment fragment)
    {
        this.fragment = fragment;
        this.clanManager = null;
    }

    FamilyRefreshListener(FamilyService familyService)
    {
        this.fragment = null;
        this.clanManager = familyService;
    }

    @Override
    public void onEvent(String event, Object data)
    {
        if (clanManager != null) {
            clanManager.clearFamilyState();
            return;
        }
        // The payload is cast to IntResult, but the redraw does not read it.
        IntResult unreadEvent = (IntResult)data;
        onRefreshEvent(event, unreadEvent);
    }

    public void onRefreshEvent(String event, IntResult unreadEvent)
    {
      FamilyMainFragment.refreshUnreadDot(fragment);
    }
}
