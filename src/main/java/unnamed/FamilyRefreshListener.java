package unnamed;

import com.valnetec.coco.family.FamilyMainFragment;

public class FamilyRefreshListener implements EventListener
{
    final FamilyMainFragment fragment;
    public FamilyRefreshListener(FamilyMainFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onEvent(String event, Object data)
    {
        IntResult unreadEvent = (IntResult)data;
        onRefreshEvent(event, unreadEvent);
    }

    /**
     * The unread payload is ignored; any event just refreshes the unread dot.
     */
    public void onRefreshEvent(String event, IntResult unreadEvent)
    {
      FamilyMainFragment.refreshUnreadDot(fragment);
    }
}
