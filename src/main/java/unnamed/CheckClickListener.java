/*
 * Toggles whether the image the preview shows is picked, in the shared ChooseImgConfig, capping
 * the pick at MAX_COUNT; afterwards the fragment redraws the tick for that image and the picked
 * count.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.chooseimg.PreviewImgFragment;

import java.util.List;

/**
 * The preview's tick: picks the image on show (at most eight), or drops it if it was picked.
 */
public class CheckClickListener implements View.OnClickListener {
    private static final int MAX_COUNT = 8;
    final PreviewImgFragment fragment;

    public CheckClickListener(PreviewImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<ChatMessage> photos = PreviewImgFragment.getPhotos(fragment);
        int index = PreviewImgFragment.getCurrentIndex(fragment);
        // An index outside the photo list, such as -1 or one past the end, ends the click with
        // nothing changed.
        if (index < 0 || index >= photos.size()) {
            return;
        }
        ChatMessage item = photos.get(index);
        ChooseImgConfig config = ServiceLocator.get(ChooseImgConfig.class);
        if (config.isSelected(item)) {
            config.removeSelected(item);
        } else if (config.getSelectedCount() >= MAX_COUNT) {
            ToastUtil.showToast("最多只能选择" + MAX_COUNT + "张图片");
            return;
        } else {
            config.addSelected(item);
        }
        PreviewImgFragment.updateCheck(fragment, item);
        PreviewImgFragment.refreshCount(fragment);
    }
}
