package unnamed;

/**
 * Relays the upload response to the owning manager unchanged.
 */
class FeedbackListener extends ResponseCallback
{

    FeedbackListener(FeedbackManager feedbackmanager)
    {
        manager = feedbackmanager;
    }

    @Override
    public void onResponse(BaseWxRequest httprequest2, int i, String s, Object obj)
    {
        // The result object is passed through as is, without conversion.
        manager.notifyResult(httprequest2, i, s, obj);
    }

    final FeedbackManager manager;
}
