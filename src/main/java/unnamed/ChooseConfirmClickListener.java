package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valnetec.coco.fragment.chooseimg.ChooseImgFragment;

/**
 * The picker's confirm button: with images picked, "add_photo" mode tells its listener and any
 * other mode returns RESULT_OK and closes; with none picked it does nothing.
 */
public class ChooseConfirmClickListener implements View.OnClickListener {
    final ChooseImgFragment fragment;

    public ChooseConfirmClickListener(ChooseImgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ServiceLocator.get(ChooseImgConfig.class).getSelectedCount() <= 0) {
            return;
        }
        if ("add_photo".equals(ChooseImgFragment.getChooseType(fragment))) {
            if (ChooseImgFragment.getChooseListener(fragment) != null) {
                ChooseImgFragment.getChooseListener(fragment).onPhotoAdded();
            }
        } else {
            fragment.getActivity().setResult(Activity.RESULT_OK, new Intent());
            fragment.getActivity().finish();
        }
    }
}
