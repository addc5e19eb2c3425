/*
 * Finishes the preview fragment's host activity on click.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.DeleteImageFragment;

/**
 * The back button closes the preview without deleting.
 */
public class DeleteImageBackClickListener implements View.OnClickListener {
    final DeleteImageFragment fragment;

    public DeleteImageBackClickListener(DeleteImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity is null once the fragment is detached, so a late click does nothing instead
        // of throwing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
