package unnamed;

import com.valnetec.coco.activity.AddPhotoActivity;

/**
 * The picker in "add_photo" mode has photos: they are uploaded to the user's album.
 */
public class AddPhotoChooseListener implements OnPhotoAddedListener {
    final AddPhotoActivity activity;

    public AddPhotoChooseListener(AddPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoAdded() {
        AddPhotoActivity.doUploadImages(activity, ServiceLocator.get(ChooseImgConfig.class).getSelectedImages());
    }
}
