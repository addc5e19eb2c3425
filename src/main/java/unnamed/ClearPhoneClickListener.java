/*
 * Click handler that empties the account field of the first registration fragment, reached through
 * that fragment's static getAccountEdit accessor.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep1Fragment;

public class ClearPhoneClickListener implements View.OnClickListener {
    final RegisterStep1Fragment fragment;
    public ClearPhoneClickListener(RegisterStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RegisterStep1Fragment.getAccountEdit(fragment).setText("");
    }
}
