/*
 * Click handler that launches the account security screen, using the settings fragment given at
 * construction to obtain the host activity as launch context.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.AccountSecurityActivity;
import com.valnetec.coco.fragment.meset.SystemSetMainFragment;

public class AccountSecurityClickListener implements View.OnClickListener {
    final SystemSetMainFragment fragment;

    public AccountSecurityClickListener(SystemSetMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AccountSecurityActivity.launch(this.fragment.getActivity());
    }
}
