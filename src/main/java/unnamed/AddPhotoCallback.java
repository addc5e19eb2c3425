package unnamed;

import com.valnetec.common.photo.AddPhotoActivity;

/**
 * The add-photo chooser's callback: confirming, or adding a camera shot, uploads the images
 * selected so far.
 */
public class AddPhotoCallback implements ChooseCallback {
	final AddPhotoActivity activity;

	public AddPhotoCallback(AddPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddPhoto() {
		AddPhotoActivity.startUpload(activity, ServiceLocator2.get(ImagePickerService.class).getSelectedImages());
	}

	@Override
	public void onPhotosChanged() {
		onAddPhoto();
	}
}
