package unnamed;

final class StaticDataUploadTask implements Runnable
{
    final RemoteServiceManager owner;
    final Request request;

    StaticDataUploadTask(RemoteServiceManager paramRemoteServiceManager, Request paramRequest)
    {
        owner = paramRemoteServiceManager;
        request = paramRequest;
    }

    /**
     * Stores the outcome in a shared static field rather than returning it. Any throwable becomes
     * a failed Response with the stack trace in its message.
     */
    public final void run()
    {
        try
        {
            RemoteServiceManager.response = owner.pushService.upload(request);
        }
        catch (Throwable localThrowable)
        {
            RemoteServiceManager.response = new Response();
            RemoteServiceManager.response.success = false;
            RemoteServiceManager.response.message = ("static data rpc upload error, " + StringUtil.getStackTraceString(localThrowable));
            StringUtil.getStackTraceString(localThrowable);
        }
    }
}
