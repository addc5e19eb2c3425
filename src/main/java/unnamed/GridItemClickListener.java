package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.ImagePreviewActivity;
import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

/**
 * A cell of the picker grid: the first cell takes a photo; an image opens the preview in "muti"
 * and "add_photo" modes, or is the pick itself in "single" mode.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseImgFragment fragment;

    public GridItemClickListener(ChooseImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String type = ChooseImgFragment.getChooseType(fragment);
        ImageGridAdapter adapter = ChooseImgFragment.getImageAdapter(fragment);
        if (position == 0) {
            ChooseImgFragment.startCamera(fragment);
        } else if (type.equals("muti") || type.equals("add_photo")) {
            ServiceLocator.get(ChooseImgConfig.class).setPreview(adapter.getData(), position - 1);
            ImagePreviewActivity.start(fragment);
        } else if (type.equals("single")) {
            ServiceLocator.get(ChooseImgConfig.class).addSelected(adapter.getImage(position - 1));
            fragment.getActivity().setResult(Activity.RESULT_OK, new Intent());
            fragment.getActivity().finish();
        }
    }
}
