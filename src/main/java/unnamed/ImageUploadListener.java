/*
 * Handles each image upload result for ImageUploadTask2 and moves the task's upload chain forward
 * by one image on each success.
 */
package unnamed;

class ImageUploadListener extends ResponseCallback<String>
{

    ImageUploadListener(ImageUploadTask2 imageuploadtask2)
    {
        task = imageuploadtask2;
    }

    @Override
    public void onResponse(BaseWxRequest<String> request, int code, String msg, String url)
    {
        // Code 0 means success; url is the uploaded image's URL.
        if(code == 0)
        {
            task.uploadedUrls.add(url);
            Logger.info(task.feedbackManager.tag, (new StringBuilder()).append("\u53CD\u9988\u95EE\u9898\u65F6\u4E0A\u4F20\u56FE\u7247\u6210\u529F,url:").append(url).append(",mImgUrlList=").append(task.uploadedUrls).append(",mImgLocalPathList.size()=").append(task.localImagePaths.size()).append(",mImgUrlList.size()=").append(task.uploadedUrls.size()).toString());
            // Example with 3 local paths: after the first URL the sizes are 3 and 1, so the path
            // at index 1 is uploaded next. After the third URL, 3 <= 3, and the feedback is
            // submitted.
            if(task.localImagePaths.size() <= task.uploadedUrls.size())
            {
                task.status = code;
                task.submitWithUrls();
            } else
            {
                task.uploadImage(task.localImagePaths.get(task.uploadedUrls.size()));
            }
        } else
        {
            Logger.info(task.feedbackManager.tag, (new StringBuilder()).append("\u53CD\u9988\u95EE\u9898\u65F6\u4E0A\u4F20\u56FE\u7247\u5931\u8D25,code:").append(code).append(",reason=").append(msg).toString());
            // On failure only status records the code; no further upload and no submit is started.
            task.status = code;
        }
    }

    final ImageUploadTask2 task;
}
