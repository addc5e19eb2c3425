/*
 * Keeps the first registration step in step with the password field. After every edit it shows the
 * clear icon only while text is present, re-evaluates the next button, and copies the trimmed
 * password to the register activity, so "  ab " is stored as "ab".
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep1Fragment;

public class RegisterPasswordTextWatcher extends SimpleTextWatcher {
    final RegisterStep1Fragment fragment;
    public RegisterPasswordTextWatcher(RegisterStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        if (s.length() > 0) {
            RegisterStep1Fragment.getClearPasswordIcon(fragment).setVisibility(View.VISIBLE);
        } else {
            RegisterStep1Fragment.getClearPasswordIcon(fragment).setVisibility(View.GONE);
        }

        RegisterStep1Fragment.refreshNextButton(fragment);
        RegisterStep1Fragment.getRegisterActivity(fragment).setPassword(
                RegisterStep1Fragment.getPasswordEdit(fragment).getText().toString().trim());
    }
}
