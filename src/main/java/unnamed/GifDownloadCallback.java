/*
 * Handles the result of a GIF download started by a GifLoadTask. On success it decodes the
 * downloaded temp file, shows the GIF through the task, stores the drawable in the engine's memory
 * cache and copies the bytes into the disk cache under the same key. The task supplies the view
 * and listener, both held weakly. Every branch ends with task.finishTask(), so the listener's
 * onLoadFinished is posted once per response. A notified flag keeps a failure from being reported
 * after success was already shown.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

class GifDownloadCallback extends ResponseCallback<String> {

    /**
     * Disk and memory cache key that the task computed from the URL; the task also used it in the
     * temp file name.
     */
    final String key;

    final GifLoadTask               task;

    GifDownloadCallback(GifLoadTask newgifloadtask, String cacheKey) {
        task = newgifloadtask;
        key = cacheKey;
    }

    @Override
    public void onResponse(BaseWxRequest<String> request, int errorCode, String errorMsg, String filePath)
    {
        Logger2.log("GifEngine", "gif download onResult,errorCode = " + errorCode + ",errorMsg = " + errorMsg + ",filePath = " + filePath);
        GifImageView gifImageView = task.viewRef.get();
        Logger2.log("GifEngine", new StringBuilder().append("gifImageView WeakRef == null ? ").append(gifImageView == null).toString());
        // The view was collected while the download ran, so nothing is shown and only the finish
        // callback is posted.
        if (gifImageView == null)
        {
            task.finishTask();
        }
        else if (errorCode == 0)
        {
            // An errorCode of 0 means the download succeeded and filePath holds the downloaded
            // file.
            FileInputStream inputstream = null;
            OutputStream outputstream = null;
            boolean notified = false;
            try
            {
                GifDrawable gifDrawable = null;
                inputstream = new FileInputStream (filePath);
                byte[] fileData = StreamUtils.readBytes(inputstream);
                Logger2.log("GifEngine", new StringBuilder().append("file inputStream to fileData,byteArray.length= ").append(fileData == null ? "0,is null" : Integer.valueOf(fileData.length)).toString());
                if (fileData != null && fileData.length > 0)
                {
                    gifDrawable = new GifDrawable(fileData);
                    boolean drawableIsRecycled = gifDrawable.isRecycled();
                    Logger2.log("GifEngine", "drawableIsRecycled = " + drawableIsRecycled);
                    if (!drawableIsRecycled)
                    {
                        // Success is posted before caching, so a later disk-cache write problem
                        // leaves the shown GIF in place and is not reported as a failure.
                        task.notifySuccess(gifImageView, gifDrawable, false);
                        notified = true;
                        task.engine.memoryCache.put(key, gifDrawable);
                        Logger2.log("GifEngine", "load success from network,download success,fileDataLength = " + fileData.length + ",gifDrawable.getAllocationByteCount() = " + gifDrawable.getAllocationByteCount() + ",cacheKey = " + key);
                        DiskCacheEditor editor = task.engine.diskCache.edit(key);
                        if (editor != null)
                        {
                            // Value index 0, since the disk cache is opened with one value per
                            // entry.
                            outputstream = editor.newOutputStream(0);
                            StreamUtils.writeBytes(fileData, outputstream);
                            editor.commit();
                            // The bytes now live in the disk cache, so the temp download file is
                            // removed.
                            FileUtils2.deleteFile(filePath);
                            Logger2.log("GifEngine", "download success , put diskCache : fileDataLength = " + fileData.length + ",cacheKey = " + key);
                            // The finally block still runs on this return, closing both streams
                            // and posting finishTask.
                            return;
                        }
                        else
                        {
                            Logger2.logError("GifEngine", "download success , put diskCache failure!editor = " + editor + ",cacheKey = " + key);
                        }
                    }
                }
                // Reached when the file was empty, the decode was recycled, or no editor was
                // available. The view is told it failed only if the GIF was not already shown.
                Logger2.log("GifEngine", "LoadTask download file,display failure,filePath = " + filePath);
                if (!notified)
                {
                    task.notifyFailure(gifImageView);
                }
                FileUtils2.deleteFile(filePath);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                Logger2.log("GifEngine", "use network download gif file onResult exception,e = " + e.toString());
                if (!notified)
                {
                    task.notifyFailure(gifImageView);
                }
            }
            catch (Throwable t)
            {
                // Also catches errors thrown by the GifDrawable constructor, so a failure is
                // reported and the finish callback is still posted.
                t.printStackTrace();
                Logger2.log("GifEngine", "use network download gif file onResult Throwable,t= " + t.toString());
                if (!notified)
                {
                    task.notifyFailure(gifImageView);
                }
            }
            finally
            {
                StreamUtils.closeQuietly(inputstream);
                StreamUtils.closeQuietly(outputstream);
                task.finishTask();
            }
        }
        else
        {
            // A nonzero errorCode goes straight to failure, and filePath is not read.
            task.notifyFailure(gifImageView);
            task.finishTask();
        }
    }
}
