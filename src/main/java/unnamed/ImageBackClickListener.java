package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.SlidableImageFragment;

/**
 * Finishes the hosting activity when the image viewer's back view is clicked, closing the viewer
 * instead of only leaving the fragment.
 */
public class ImageBackClickListener implements View.OnClickListener {
    final SlidableImageFragment fragment;

    public ImageBackClickListener(SlidableImageFragment slidableImageFragment) {
        this.fragment = slidableImageFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
