/*
 * Discards all three callback events. It is used for requests whose result is not needed, such as
 * the role data upload in ZenvoNoPaySDK.
 */
package com.zenvono.pay;

import com.zenvono.pay.http.ResponseCallback;

class SilentCallback implements ResponseCallback
{

    SilentCallback( ZenvoNoPaySDK theOwner)
    {
        sdk = theOwner;
    }
    final ZenvoNoPaySDK sdk;
    @Override
    public void onFailure(String path, int code, String exceptionMsg)
    {
    }
    @Override
    public void onStart(String path)
    {
    }
    @Override
    public void onSuccess(String path, String responseString)
    {
    }
}
