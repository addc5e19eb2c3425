package unnamed;

/**
 * Handles the final suggestion response.
 */
class FeedbackUploadCallback extends ResponseCallback
{

    FeedbackUploadCallback(ImageUploadTask2 imageuploadtask2)
    {
        task = imageuploadtask2;
    }

    @Override
    public void onResponse(BaseWxRequest httprequest2, int i, String s, Object obj)
    {
        // The server's payload is replaced with 0L, so callers always receive 0 on this path.
        task.feedbackManager.notifyResult(httprequest2, i, s, Long.valueOf(0L));
    }

    final ImageUploadTask2 task;
}
