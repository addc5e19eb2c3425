/*
 * Click handler that asks the password fragment to submit the password change; the fragment builds
 * and sends the request.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.PasswdSetFragment;

public class PasswdSubmitListener implements View.OnClickListener {
    final PasswdSetFragment passwdFragment;

    public PasswdSubmitListener(PasswdSetFragment passwdFragment) {
        this.passwdFragment = passwdFragment;
    }

    @Override
    public void onClick(View view) {
        this.passwdFragment.submitPasswordChangeFor();
    }
}
