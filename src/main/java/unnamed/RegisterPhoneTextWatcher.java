/*
 * Does for the account field what the password watcher does for the password. After each edit the
 * clear-account icon is visible only while text exists, the next button is re-evaluated, and the
 * trimmed number becomes the activity's phone number, so " 138 " is stored as "138".
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep1Fragment;

public class RegisterPhoneTextWatcher extends SimpleTextWatcher {
    final RegisterStep1Fragment fragment;
    public RegisterPhoneTextWatcher(RegisterStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        if (s.length() > 0) {
            RegisterStep1Fragment.getClearAccountIcon(fragment).setVisibility(View.VISIBLE);
        } else {
            RegisterStep1Fragment.getClearAccountIcon(fragment).setVisibility(View.GONE);
        }

        RegisterStep1Fragment.refreshNextButton(fragment);
        RegisterStep1Fragment.getRegisterActivity(fragment).setPhoneNum(
                RegisterStep1Fragment.getAccountEdit(fragment).getText().toString()
                        .trim());
    }
}
