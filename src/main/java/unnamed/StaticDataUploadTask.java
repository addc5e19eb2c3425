/*
 * Runnable that uploads a request through the owner's push service and stores the reply in the
 * static RemoteServiceManager.response.
 */
package unnamed;

final class StaticDataUploadTask implements Runnable
{
    final RemoteServiceManager owner;
    final Request request;

    StaticDataUploadTask(RemoteServiceManager owner, Request request)
    {
        this.owner = owner;
        this.request = request;
    }

    public final void run()
    {
        try
        {
            RemoteServiceManager.response = owner.pushService.upload(request);
        }
        catch (Throwable e)
        {
            // Any throwable becomes a failed Response whose message carries the stack trace, so
            // the shared response is replaced on failure as well.
            RemoteServiceManager.response = new Response();
            RemoteServiceManager.response.success = false;
            RemoteServiceManager.response.message = ("static data rpc upload error, " + StringUtil.getStackTraceString(e));
            StringUtil.getStackTraceString(e);
        }
    }
}
