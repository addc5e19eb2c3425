/*
 * Forwards each feedback request's response to FeedbackManager.notifyResult unchanged, with the
 * same request, code, message and result.
 */
package unnamed;

class FeedbackListener extends ResponseCallback
{

    FeedbackListener(FeedbackManager feedbackmanager)
    {
        manager = feedbackmanager;
    }

    @Override
    public void onResponse(BaseWxRequest request, int code, String msg, Object result)
    {
        manager.notifyResult(request, code, msg, result);
    }

    final FeedbackManager manager;
}
