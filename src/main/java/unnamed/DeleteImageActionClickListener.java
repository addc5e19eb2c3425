package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.DeleteImageFragment;

/**
 * The title bar's delete button: the photo is removed from the user's album and, once done, the
 * preview closes.
 */
public class DeleteImageActionClickListener implements View.OnClickListener {
    final DeleteImageFragment fragment;

    public DeleteImageActionClickListener(DeleteImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showLoading(fragment.getActivity());
        ServiceLocator2.get(UserManager.class).deleteUserPhoto(DeleteImageFragment.getImageId(fragment),
                new DeletePhotoResultCallback(fragment));
    }
}
