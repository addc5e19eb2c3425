/*
 * Binder that holds the SDK service it was made for; the public constructor ignores its listener
 * argument and delegates to the private one.
 */
package unnamed;

import android.os.Binder;

import com.valnetec.common.sdk.CocoSdkService;

public class SdkServiceBinder
        extends Binder
{
    final CocoSdkService service;

    private SdkServiceBinder(CocoSdkService service)
    {
        this.service = service;
    }

    public SdkServiceBinder(CocoSdkService cocoSdkService, SdkLoginStatusListener sdkLoginStatusListener)
    {
        this(cocoSdkService);
    }
}
