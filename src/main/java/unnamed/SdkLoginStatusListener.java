/*
 * Reposts SDK login status events as one app-wide event. The status code is the IndexedValue's
 * value. Statuses 2, 4, 5 and 6 are posted on with the index and a user id, and every other status
 * is dropped.
 */
package unnamed;

import android.util.Log;

import com.valnetec.common.sdk.CocoSdkService;

public class SdkLoginStatusListener
        implements EventListener
{
    final CocoSdkService service;

    public SdkLoginStatusListener(CocoSdkService service)
    {
        this.service = service;
    }

    public void onEvent(String type, Object data)
    {
        dispatchLoginStatus(type, (IndexedValue) data);
    }

    public void dispatchLoginStatus(String type, IndexedValue value)
    {
        Log.d("CocoSdkService", new StringBuilder().append("code ").append(value.index).append(" data ").append(value.value).toString());
        int i = -1;
        int j;
        int k;
        int[] arrayOfInt;
        // A null value fails unboxing here with NullPointerException.
        switch ((Integer) value.value)
        {
            case 2:
                // Only status 2 reads the uid; statuses 4 to 6 send -1.
                i = ServiceLocator2.get(UserManager.class).getUid();
                // falls through
            case 4:
            case 5:
            case 6:
                j = ((Integer) value.value).intValue();
                k = value.index;
                // Order is status, index, uid: status 5 at index 7 posts [5, 7, -1].
                arrayOfInt = new int[]{j, k, i};
                EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_SDK_LOGIN_STATUS_CHANGED", new IndexedValue(0, arrayOfInt));
                return;
            case 3:
            default:
                return;
        }
    }
}
