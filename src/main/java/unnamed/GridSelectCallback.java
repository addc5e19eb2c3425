package unnamed;

import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

/**
 * A tap on an image's tick: selects it (at most eight), or deselects it if it was selected, then
 * refreshes the grid marks and the count on the confirm button.
 */
public class GridSelectCallback implements ImageSelectCallback {
    private static final int MAX_COUNT = 8;
    final ChooseImgFragment fragment;

    public GridSelectCallback(ChooseImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageSelected(ChatMessage image) {
        ChooseImgConfig config = ServiceLocator.get(ChooseImgConfig.class);
        if (config.isSelected(image)) {
            config.removeSelected(image);
        } else if (config.getSelectedCount() >= MAX_COUNT) {
            ToastUtil.showToast("最多只能选择" + MAX_COUNT + "张图片");
        } else {
            config.addSelected(image);
        }
        if (ChooseImgFragment.getImageAdapter(fragment) != null) {
            ChooseImgFragment.getImageAdapter(fragment).notifyDataSetChanged();
        }
        ChooseImgFragment.refreshCount(fragment);
    }
}
