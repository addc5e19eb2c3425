/*
 * Listener that FollowManager registers for the first-public-token event. When the event fires, it
 * logs and asks the manager to fetch the server's follow version.
 */
package unnamed;

class FirstTokenListener3
        implements EventListener
{

    FirstTokenListener3(FollowManager followmanager)
    {
        manager = followmanager;
    }

    @Override
    public void onEvent(String type, Object data)
    {
        // The payload is cast to LoginEvent, so a payload of any other type throws
        // ClassCastException.
        onFirstTokenEvent(type, (LoginEvent)data);
    }

    public void onFirstTokenEvent(String s, LoginEvent loginevent)
    {
        Logger.debug("FollowManager", "mFirstGetTokenListener ,onEvent");
        manager.requestFollowVersion();
    }

    final FollowManager manager;
}
