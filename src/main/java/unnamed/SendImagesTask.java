/*
 * Background task that wraps each path in an ImageInfo and sends the images through the chat view
 * one by one, in list order. It returns nothing and has no completion step.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.List;

class SendImagesTask extends AsyncTask<Void, Void, Void> {

    final ChatViewController chatView;

    final List<String> files;

    SendImagesTask(ChatViewController view, List<String> files) {
        this.chatView = view;
        this.files = files;
    }

    protected Void doInBackground(Void... none) {
        for (String path : files) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setPath(path);
            chatView.sendImage(imageInfo);
        }
        return null;
    }
}
