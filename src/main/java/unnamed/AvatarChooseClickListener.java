/*
 * Click handler that opens the image chooser from the third registration fragment, passing the
 * fragment itself, the "single" mode string and false.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep3Fragment;
import com.valnetec.common.photo.ImageChooserActivity;

public class AvatarChooseClickListener implements View.OnClickListener {
    final RegisterStep3Fragment fragment;
    public AvatarChooseClickListener(RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ImageChooserActivity.launch(fragment, "single", false);
    }
}
