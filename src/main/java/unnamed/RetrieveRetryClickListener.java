/*
 * Click handler for the reset-success dialog: through the owning RetrieveResetCallback it reaches
 * the fragment's activity and asks it to show phone login.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.RetrievePwdFragment;

class RetrieveRetryClickListener implements View.OnClickListener {

    final RetrieveResetCallback owner;

    RetrieveRetryClickListener(RetrieveResetCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        RetrievePwdFragment.accessGetActivity(owner.fragment).showPhoneLogin();
    }
}
