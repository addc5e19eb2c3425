/*
 * Click listener that returns the login activity to its home page on every click, keeping no state
 * besides the activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.RegistLoginActivity;

public class LoginClickListener2 implements View.OnClickListener {

    final RegistLoginActivity activity;

    public LoginClickListener2(RegistLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showHomePage();
    }
}
