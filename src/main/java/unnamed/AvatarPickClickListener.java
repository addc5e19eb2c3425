/*
 * Click handler with the same body as AvatarChooseClickListener: it launches the image chooser for
 * the third registration fragment with mode "single" and flag false.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep3Fragment;
import com.valnetec.common.photo.ImageChooserActivity;

public class AvatarPickClickListener implements View.OnClickListener {
    final RegisterStep3Fragment fragment;
    public AvatarPickClickListener(RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ImageChooserActivity.launch(fragment, "single", false);
    }
}
