/*
 * Uploads a feedback's images one at a time, then sends the feedback with the uploaded URLs.
 * startUpload runs on the AsyncTask background thread and either uploads the first path or, when
 * there are none, submits at once. ImageUploadListener appends each returned URL and starts the
 * next upload until every path has a URL, then calls submitWithUrls. The task shares its lists and
 * its status field with that listener, and the size of uploadedUrls is the index of the next path
 * to upload.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageUploadTask2 extends AsyncTask
{

    public ImageUploadTask2(FeedbackManager feedbackmanager, int i, String s, List list, ResultCallback3 resultcallback)
    {
        // Zero means no failure so far; startUpload does nothing unless status is still 0.
        status = 0;
        uploadListener = new ImageUploadListener(this);
        feedbackManager = feedbackmanager;
        feedbackType = i;
        feedbackContent = s;
        callback = resultcallback;
        localImagePaths = new ArrayList<>();
        // Copies the caller's paths into a list that this task owns.
        localImagePaths.addAll(list);
        uploadedUrls = new ArrayList<>();
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return startUpload((Void[])aobj);
    }

    protected void finish(Void void1)
    {
        super.onPostExecute(void1);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        finish((Void)result);
    }

    // Uploads the first image; the remaining ones are chained from the upload listener.
    protected Void startUpload(Void avoid[])
    {
        if(status == 0)
            if(localImagePaths.size() > 0)
                uploadImage(localImagePaths.get(0));
            else
                submitWithUrls();
        return null;
    }

    void submitWithUrls()
    {
        // Joins the URLs with commas; with no images, this is built from an empty list.
        String s = StringUtils.joinWithComma(uploadedUrls);
        Logger.info(feedbackManager.tag, (new StringBuilder()).append("\u53CD\u9988\u610F\u89C1\u65F6\u4E0A\u4F20\u56FE\u7247\u7684url\uFF1A").append(s).append(",mImgUrlList=").append(uploadedUrls).toString());
        SuggestHandler suggesthandler = new SuggestHandler(feedbackType, feedbackContent, s, new FeedbackUploadCallback(this));
        feedbackManager.sendRequest(suggesthandler, callback);
    }

    void uploadImage(String path)
    {
        FileUploadHandler fileuploadhandler;
        // A file longer than 0x32000 bytes is uploaded as the bytes returned by
        // BitmapUtil.loadScaledJpeg; a smaller file is passed by path only.
        if((new File(path)).length() > 0x32000L)
        {
            byte abyte0[] = BitmapUtil.loadScaledJpeg(path);
            fileuploadhandler = new FileUploadHandler(path, 3, abyte0, uploadListener);
        } else
        {
            fileuploadhandler = new FileUploadHandler(path, 3, uploadListener);
        }
        fileuploadhandler.startUpload();
    }

    private ResultCallback3<Long> callback;
    private String feedbackContent;
    final FeedbackManager feedbackManager;
    private int feedbackType;
    List<String> localImagePaths;
    int status;
    private ResponseCallback<String> uploadListener;
    List<String> uploadedUrls;
}
