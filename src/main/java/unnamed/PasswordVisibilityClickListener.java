/*
 * Toggles whether the first registration fragment's password field shows its characters, using the
 * hint icon's selected state to hold the current mode.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep1Fragment;

public class PasswordVisibilityClickListener implements View.OnClickListener {
    final RegisterStep1Fragment fragment;
    public PasswordVisibilityClickListener(RegisterStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A selected icon means the text is currently visible, so a click masks it again with the
        // password transformation; otherwise the icon is selected and the text revealed.
        if (RegisterStep1Fragment.getHintIcon(fragment).isSelected()) {
            RegisterStep1Fragment.getHintIcon(fragment).setSelected(false);
            RegisterStep1Fragment.getPasswordEdit(fragment).setTransformationMethod(
                    PasswordTransformationMethod.getInstance());
        } else {
            RegisterStep1Fragment.getHintIcon(fragment).setSelected(true);
            RegisterStep1Fragment.getPasswordEdit(fragment).setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance());
        }

        // The caret is placed after the last character, so after toggling an 8-character password
        // the cursor sits at position 8.
        RegisterStep1Fragment.getPasswordEdit(fragment).setSelection(
                RegisterStep1Fragment.getPasswordEdit(fragment).getText().length());
    }
}
