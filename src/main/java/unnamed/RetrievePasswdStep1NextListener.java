/*
 * Click handler for the first recovery step that asks the password-recovery activity to validate
 * the phone number. The check itself and any navigation are done by the activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep1Fragment;

public class RetrievePasswdStep1NextListener implements View.OnClickListener {
    final RetrievePasswdStep1Fragment fragment;

    public RetrievePasswdStep1NextListener(RetrievePasswdStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        RetrievePasswdStep1Fragment.getRetrieveActivity(this.fragment).validatePhone();
    }
}
