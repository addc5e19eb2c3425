package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.chooseimg.PreviewImgFragment;

/**
 * The preview's back button returns to the grid; the picks made here stay.
 */
public class PreviewBackClickListener implements View.OnClickListener {
    final PreviewImgFragment fragment;

    public PreviewBackClickListener(PreviewImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
