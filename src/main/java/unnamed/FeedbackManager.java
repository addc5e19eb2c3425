/*
 * Sends user feedback by one of two routes: a FeedbackHandler request sent at once, or an
 * ImageUploadTask2 that uploads the photos before it submits. The RPC hooks do nothing:
 * getFunctions returns no functions, buildRpcParams returns null, and the response and error
 * handlers are empty.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class FeedbackManager extends BaseManager implements DownloadApi {
    @Override
    public void startDownload(int feedbackType, int activityType, String content, String activityLink, ResultCallback3 callback) {
        // FeedbackListener routes this handler's response back to this manager's notifyResult.
        FeedbackHandler handler = new FeedbackHandler(feedbackType, activityType, content, activityLink, new FeedbackListener(this));
        sendRequest(handler, callback);
    }

    @Override
    public void queueDownloads(int feedbackType, String feedbackContent, List<String> photoPaths, ResultCallback3<Long> callback) {
        ImageUploadTask2 imageUploadTask2 = new ImageUploadTask2(this, feedbackType, feedbackContent, photoPaths, callback);
        // The callback is passed on to the task and is used only when the task sends its final
        // submit.
        imageUploadTask2.execute(new Void[0]);
    }

    @Override
    protected void onRegistered() {

    }

    @Override
    protected void onUnregistered() {

    }

    @Override
    public Map buildRpcParams(short i, String s, Map map) {
        return null;
    }

    @Override
    public void onRpcResponse(RpcResponse rpcResponse, Object o, ResultCallback3 resultCallback) {

    }

    @Override
    public RpcFunction[] getFunctions() {
        return new RpcFunction[0];
    }

    @Override
    public void notifyError() {

    }
}
