package unnamed;

import android.os.Binder;

import com.valnetec.common.sdk.CocoSdkService;

public class SdkServiceBinder
        extends Binder
{
    final CocoSdkService service;

    private SdkServiceBinder(CocoSdkService paramCocoSdkService)
    {
        service = paramCocoSdkService;
    }

    /**
     * The listener argument is accepted but never stored.
     */
    public SdkServiceBinder(CocoSdkService paramCocoSdkService, SdkLoginStatusListener paramSdkLoginStatusListener)
    {
        this(paramCocoSdkService);
    }
}
