/*
 * Click handler for reloading the content. With no network it only shows a toast; otherwise it
 * asks the fragment to load its content again.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.welfare.SignAndDialAwardFragment;

public class SignAndDialRefreshListener implements View.OnClickListener {
    final SignAndDialAwardFragment fragment;

    public SignAndDialRefreshListener(SignAndDialAwardFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (!NetworkConfig.isNetworkAvailable(this.fragment.getActivity())) {
            ToastDialogUtil.showToast("网络不可用");
        } else {
            SignAndDialAwardFragment.triggerLoadContent(this.fragment);
        }
    }
}
