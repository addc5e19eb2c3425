package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.chooseimg.PreviewImgFragment;

import java.util.List;

/**
 * The preview's original control: the image on show is sent at full size, or compressed again.
 */
public class OriginalClickListener implements View.OnClickListener {
    final PreviewImgFragment fragment;

    public OriginalClickListener(PreviewImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<ChatMessage> photos = PreviewImgFragment.getPhotos(fragment);
        int index = PreviewImgFragment.getCurrentIndex(fragment);
        if (index < 0 || index >= photos.size()) {
            return;
        }
        ChatMessage item = photos.get(index);
        item.setOriginal(!item.isOriginal());
        PreviewImgFragment.updateOriginal(fragment, item);
    }
}
