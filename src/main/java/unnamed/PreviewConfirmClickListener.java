package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnetec.coco.fragment.chooseimg.PreviewImgFragment;

import java.util.List;

/**
 * The preview's confirm button: with nothing picked the image on show becomes the pick; the
 * preview then returns RESULT_OK (the grid closes in turn).
 */
public class PreviewConfirmClickListener implements View.OnClickListener {
    final PreviewImgFragment fragment;

    public PreviewConfirmClickListener(PreviewImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChooseImgConfig config = ServiceLocator.get(ChooseImgConfig.class);
        List<ChatMessage> photos = PreviewImgFragment.getPhotos(fragment);
        int index = PreviewImgFragment.getCurrentIndex(fragment);
        if (config.getSelectedCount() == 0 && index >= 0 && index < photos.size()) {
            config.addSelected(photos.get(index));
        }
        fragment.getActivity().setResult(Activity.RESULT_OK, new Intent());
        fragment.getActivity().finish();
    }
}
