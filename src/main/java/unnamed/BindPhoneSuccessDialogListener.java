/*
 * Confirm-button handler for the bind-success dialog: it reaches the step's activity through the
 * owning BindPhoneResultCallback and opens SystemSetActivity with startClearTop.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.SystemSetActivity;

class BindPhoneSuccessDialogListener implements View.OnClickListener {

    final BindPhoneResultCallback bindResultCallback;

    BindPhoneSuccessDialogListener(BindPhoneResultCallback bindphoneresultcallback) {
        bindResultCallback = bindphoneresultcallback;
    }


    @Override
    public void onClick(View view) {
        SystemSetActivity.startClearTop(bindResultCallback.step.getActivity());
    }
}
