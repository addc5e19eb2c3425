/*
 * Relays the response to the final feedback submit to FeedbackManager.notifyResult, always with
 * Long 0 as the result.
 */
package unnamed;

class FeedbackUploadCallback extends ResponseCallback
{

    FeedbackUploadCallback(ImageUploadTask2 imageuploadtask2)
    {
        task = imageuploadtask2;
    }

    @Override
    public void onResponse(BaseWxRequest request, int code, String msg, Object result)
    {
        task.feedbackManager.notifyResult(request, code, msg, Long.valueOf(0L));
    }

    final ImageUploadTask2 task;
}
