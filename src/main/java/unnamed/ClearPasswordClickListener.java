/*
 * Click handler that empties the password field of the first registration fragment, reached
 * through that fragment's static getPasswordEdit accessor.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep1Fragment;

public class ClearPasswordClickListener implements View.OnClickListener {
    final RegisterStep1Fragment fragment;
    public ClearPasswordClickListener(RegisterStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RegisterStep1Fragment.getPasswordEdit(fragment).setText("");
    }
}
