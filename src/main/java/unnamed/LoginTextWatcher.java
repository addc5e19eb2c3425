/*
 * Text watcher that checks the password field on every text change. When that field is empty it
 * resets the QQ login flag and hides the clear button; when the field has text and holds focus it
 * shows the button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valnetec.coco.activity.LoginActivity;

public class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;

    public LoginTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(LoginActivity.getPasswordInput(this.activity).getText().toString())) {
            LoginActivity.setQqLoginFlag(this.activity, false);
            LoginActivity.getClearPasswordView(this.activity).setVisibility(View.INVISIBLE);
        } else if (LoginActivity.getPasswordInput(this.activity).hasFocus()) {
            LoginActivity.getClearPasswordView(this.activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
