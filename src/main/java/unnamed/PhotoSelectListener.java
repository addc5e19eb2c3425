/*
 * Copies the selected paths into a new list, sends them and closes the photo popup.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class PhotoSelectListener implements PhotoSelectionListener {

    final ChatViewController chatView;

    PhotoSelectListener(ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    @Override
    public void onPhotosSelected(List<String> imagePathList) {
        List<String> mImagePathList = new ArrayList<String>();
        mImagePathList.addAll(imagePathList);
        chatView.sendImages(mImagePathList);
        chatView.dismissMediaPopup();
    }
}
