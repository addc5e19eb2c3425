package unnamed;

import android.util.Log;

import com.valnetec.common.sdk.CocoSdkService;

public class SdkLoginStatusListener
        implements EventListener
{
    final CocoSdkService service;

    public SdkLoginStatusListener(CocoSdkService paramCocoSdkService)
    {
        service = paramCocoSdkService;
    }

    public void onEvent(String paramString, Object paramObject)
    {
        dispatchLoginStatus(paramString, (IndexedValue) paramObject);
    }

    /**
     * The value must be an Integer, or the switch unboxing throws.
     */
    public void dispatchLoginStatus(String paramString, IndexedValue paramIndexedValue)
    {
        Log.d("CocoSdkService", new StringBuilder().append("code ").append(paramIndexedValue.index).append(" data ").append(paramIndexedValue.value).toString());
        int i = -1;
        int j;
        int k;
        int[] arrayOfInt;
        switch ((Integer) paramIndexedValue.value)
        {
            // Only code 2 fills in the uid. Codes 4, 5 and 6 post -1 in that slot.
            case 2:
                i = ((UserManager) ServiceLocator2.get(UserManager.class)).getUid();
                // falls through
            case 4:
            case 5:
            case 6:
                j = ((Integer) paramIndexedValue.value).intValue();
                k = paramIndexedValue.index;
                // The array holds the status, the index and the uid, in that order.
                arrayOfInt = new int[]{j, k, i};
                EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_SDK_LOGIN_STATUS_CHANGED", new IndexedValue(0, arrayOfInt));
                return;
            // Code 3 and any unknown code are dropped without posting.
            case 3:
            default:
                return;
        }
    }
}
