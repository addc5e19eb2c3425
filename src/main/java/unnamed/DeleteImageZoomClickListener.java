/*
 * Closes the image preview by finishing the fragment's activity when the view is tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.DeleteImageFragment;

/**
 * A tap on the image closes the preview.
 */
public class DeleteImageZoomClickListener implements View.OnClickListener {
    final DeleteImageFragment fragment;

    public DeleteImageZoomClickListener(DeleteImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped when the fragment no longer has an activity.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
