package unnamed;

/**
 * Starts the follow sync when the first public token event arrives.
 */
class FirstTokenListener3
        implements EventListener
{

    FirstTokenListener3(FollowManager followmanager)
    {
        manager = followmanager;
    }

    @Override
    public void onEvent(String s, Object obj)
    {
        // The cast assumes the event payload is a LoginEvent.
        onFirstTokenEvent(s, (LoginEvent)obj);
    }

    public void onFirstTokenEvent(String s, LoginEvent loginevent)
    {
        Logger.debug("FollowManager", "mFirstGetTokenListener ,onEvent");
        manager.requestFollowVersion();
    }

    final FollowManager manager;
}
