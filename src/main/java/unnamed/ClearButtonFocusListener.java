/*
 * Focus listener that keeps the password clear button in step with focus: the button is shown only
 * while focus is held and the password field holds text.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.activity.LoginActivity;

public class ClearButtonFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    public ClearButtonFocusListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus hides the button whatever the field holds, so it never stays visible after
        // focus leaves.
        if (!hasFocus) {
            LoginActivity.getClearPasswordView(this.activity).setVisibility(View.INVISIBLE);
        } else if (TextUtils.isEmpty(LoginActivity.getPasswordInput(this.activity).getText().toString())) {
            LoginActivity.getClearPasswordView(this.activity).setVisibility(View.INVISIBLE);
        } else {
            LoginActivity.getClearPasswordView(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
