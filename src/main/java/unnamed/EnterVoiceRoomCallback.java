/*
 * Result callback for the MainApi request made by SdkAppEventListener; it casts the result data to
 * VoiceRoomInfo and logs one line.
 */
package unnamed;

class EnterVoiceRoomCallback extends ResultCallback3
{
    final SdkAppEventListener parent;

    EnterVoiceRoomCallback(SdkAppEventListener param1SdkAppEventListener, Object param1Object)
    {
        super(param1Object);
        parent = param1SdkAppEventListener;
    }

    public void onResult(int code, String message, Object data)
    {
        logEnterResult(code, message, (VoiceRoomInfo) data);
    }

    public void logEnterResult(int code, String message, VoiceRoomInfo info)
    {
        // The same fixed line is logged whatever code and message arrive.
        Logger2.log("CocoSdkApp", "enterVoiceRoom ok");
    }
}
