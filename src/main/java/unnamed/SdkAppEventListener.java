/*
 * Event listener that, on any event, asks MainApi to fetch a named pair by a fixed key.
 */
package unnamed;

import com.valnetec.common.sdk.CocoSdkApp;

public class SdkAppEventListener
        implements EventListener
{
    final CocoSdkApp app;

    public SdkAppEventListener(CocoSdkApp app)
    {
        this.app = app;
    }

    public void onEvent(String type, Object data)
    {
        // EnterVoiceRoomCallback handles the result, with the app context as its owner object.
        ServiceLocator2.get(MainApi.class).fetchNamedPair("1adbc1d674914ac9b597cad3744537eb", (String) null, new EnterVoiceRoomCallback(this, app.appContext));
    }
}
